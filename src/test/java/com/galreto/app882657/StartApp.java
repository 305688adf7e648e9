/*
 * Launches whichever activity the package manager names as the launcher for com.galreto.app882657
 * and lays its window out at 480 by 800 px. It prints each visible, non-empty text, indented, and
 * draws the window to a PNG. For the dashboard it first waits for the icon loader thread and
 * drains the main looper, so the icons appear in the picture.
 */
package com.galreto.app882657;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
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
 * The README's start command: runs the app's launcher activity, prints what its screen shows and
 * saves a picture of it as target/launcher.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private static void printTexts(final View view) {
        // Stops at any view that is not VISIBLE, so nothing inside an invisible or gone parent is
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void start() throws Exception {
        final Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.galreto.app882657");
        // Loads the class the launch intent names. asSubclass throws if that class is not an
        // Activity.
        final Activity activity = Robolectric
                .buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        if (activity instanceof DashboardActivity) {
            ((DashboardActivity) activity).iconCache.loaderThread.join();
            shadowOf(Looper.getMainLooper()).idle();
        }
        final View screen = activity.getWindow().getDecorView();
        // EXACTLY specs fix the size whatever the content asks for, and layout places the window
        // at the origin.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        System.out.println("Screen: " + activity.getClass().getSimpleName() + ", title: " + activity.getTitle());
        printTexts(screen);
        final Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        // The NATIVE graphics mode on the class is what makes the drawing produce real pixels.
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder has to exist.
        final FileOutputStream out = new FileOutputStream("target/launcher.png");
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Picture: target/launcher.png");
    }
}
