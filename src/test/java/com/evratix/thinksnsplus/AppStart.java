/*
 * Robolectric run that boots the app from its manifest launcher and lets pending work settle. It
 * then prints the reserved nicknames fetched from the API server and every text and hint on
 * screen, and saves a screenshot. It relies on ApiStandInListener having pointed the API address
 * at a running server, and on native graphics mode for real drawing.
 */
package com.evratix.thinksnsplus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as Android does from its manifest (the application, then the launcher activity),
 * prints the texts on the screen and writes its picture to target/register-screen.png.
 * Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher comes from the manifest's launcher intent filter, so renaming the launcher
        // activity needs no change here.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("Application: " + app.getClass().getName());
        System.out.println("Launcher: " + launch.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // About one second of polling: sleeping lets background threads deliver, and idling runs
        // what they posted to the main looper.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Throws NullPointerException if the system config, its site or the list has not arrived
        // within that second.
        System.out.println("Reserved names from the API server: " + com.evratix.thinksnsplus.base.AppApplication
                .AppComponentHolder.getAppComponent().systemRepository().getSystemConfigBean().getSite().getReserved_nickname());
        View decor = activity.getWindow().getDecorView();
        printTexts(decor);
        // createBitmap throws when the decor has zero width or height, so the activity must have
        // been laid out by this point.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The target directory must already exist; PNG is lossless, so the quality value 100 has
        // no effect.
        try (FileOutputStream out = new FileOutputStream("target/register-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/register-screen.png");
    }

    private static void printTexts(View view) {
        // TextView is checked first because EditText and Button are TextViews; other views with no
        // children print nothing.
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println("  " + view.getClass().getSimpleName() + ": \"" + text.getText() + "\""
                    + (text.getHint() != null ? " (hint \"" + text.getHint() + "\")" : ""));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
