#!/bin/sh
# Packs the resources at R.java's ids. $1: android-all; $2: androidx.test:monitor's AAR.
set -e
mkdir -p target/monitor
(cd target/monitor && jar xf "$2" classes.jar)
gen=target/res
mkdir -p $gen/values $gen/raw $gen/drawable-mdpi
[ -d node_modules ] || npm ci --legacy-peer-deps
awk 'BEGIN { print "<resources>" } / class / { t = $5 }
  / int / { if (t == "style") gsub(/_/, ".", $4); sub(/;/, "", $6)
    print "<public type=\"" t "\" name=\"" $4 "\" id=\"" $6 "\"/>" }
  END { print "</resources>" }' src/main/java/com/norvinia/littlehubfintech/R.java > $gen/values/public.xml
a=node_modules/@react-navigation/elements/lib/module/assets
for f in node_modules/@expo/vector-icons/build/vendor/*/Fonts/*.ttf $a/*-icon.png $a/*-mask.png; do
  d=raw; [ ${f##*.} = png ] && d=drawable-mdpi
  # under the name React Native's bundler gives it
  cp $f $gen/$d/$(echo ${f%.*} | tr A-Z/ a-z_ | tr -cd a-z0-9_).${f##*.}
done
cp /usr/share/fonts/truetype/roboto/unhinted/RobotoTTF/Roboto-Medium.ttf $gen/raw/assets_fonts_robotomedium.ttf
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -S $gen --auto-add-overlay -I "$1" -F target/resources.ap_
