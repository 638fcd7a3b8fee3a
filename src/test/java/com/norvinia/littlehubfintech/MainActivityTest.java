/*
 * Robolectric tests of the app's launch setup and compiled resources. The first resolves the
 * launcher intent, checks the manifest's activity, splash theme and label, then builds the
 * activity and confirms it switched to AppTheme with the expected primary color. The second walks
 * each nested R class by reflection and checks every id against its type, entry name and content.
 */
package com.norvinia.littlehubfintech;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import java.io.DataInputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();
  /**
   * Single-attribute query, so index 0 of each styled result is colorPrimary.
   */
  private final int[] colorPrimary = {android.R.attr.colorPrimary};

  @Test
  public void launcherStartsMainActivityUnderSplashThenAppTheme() {
    var launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    var info = app.getPackageManager().resolveActivity(launch, 0).activityInfo;
    assertEquals(MainActivity.class.getName(), info.name);
    assertEquals(R.style.Theme_App_SplashScreen, info.theme);
    assertEquals("littlehubfintech", info.applicationInfo.loadLabel(app.getPackageManager()));
    var activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    assertEquals(R.style.AppTheme, (int) Shadows.shadowOf(activity).callGetThemeResId());
    assertEquals(0xff023c69, activity.obtainStyledAttributes(colorPrimary).getColor(0, 0));
  }

  @Test
  public void everyIdResolvesToItsResource() throws Exception {
    for (var type : R.class.getDeclaredClasses()) {
      var kind = type.getSimpleName();
      for (var field : type.getFields()) {
        int id = field.getInt(null);
        var name = field.getName();
        assertEquals(name, kind, res.getResourceTypeName(id));
        // Style fields use underscores where the resource names have dots, e.g. field
        // Theme_App_SplashScreen maps to entry Theme.App.SplashScreen.
        assertEquals(kind.equals("style") ? name.replace('_', '.') : name, res.getResourceEntryName(id));
        if (kind.equals("color")) assertNotEquals(name, 0, res.getColor(id, null));
        if (kind.equals("integer")) assertEquals(8081, res.getInteger(id));
        if (kind.equals("string")) assertFalse(name, res.getString(id).isEmpty());
        if (kind.equals("style")) assertEquals(0xff023c69, app.obtainStyledAttributes(id, colorPrimary).getColor(0, 0));
        if (kind.matches("drawable|mipmap")) assertNotNull(name, res.getDrawable(id, null));
        if (kind.equals("raw") && !name.equals("keep")) { // a TrueType font
          // readInt reads the first four bytes big-endian, which in a TrueType file hold the
          // version 0x00010000; the keep entry is exempt.
          assertEquals(name, 0x00010000, new DataInputStream(res.openRawResource(id)).readInt());
        }
      }
    }
  }
}
