/*
 * Starts the app under Robolectric as the launcher would: it reads the launch intent from the
 * package manager and builds the named activity through its full setup. It then walks the view
 * tree printing each TextView's text, and draws the decor view into a PNG. Native graphics mode
 * makes the drawing produce real pixels.
 */
package com.mivorio.dev649829.app731293;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (see README), not a test: Robolectric, the host, creates the Application and
 * then the launcher activity that the manifest names, as Android does. This prints the texts that
 * the first screen shows and saves it as target/first-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
  @Test
  public void start() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    // The launcher class is looked up by the manifest's name, so renaming it needs no change here.
    Class<? extends Activity> launcher =
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    View screen = Robolectric.buildActivity(launcher, launch).setup().get().getWindow().getDecorView();
    print(screen);
    // The decor view has its size only after setup; createBitmap throws on a zero width or height.
    Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
    screen.draw(new Canvas(shot));
    // The target folder must exist, because FileOutputStream creates no directories.
    try (FileOutputStream out = new FileOutputStream("target/first-screen.png")) {
      shot.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Screenshot: target/first-screen.png");
  }

  private static void print(View view) {
    // TextView is checked first, so buttons, being TextViews, print their label and are not
    // descended into.
    if (view instanceof TextView) {
      System.out.println(((TextView) view).getText());
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
