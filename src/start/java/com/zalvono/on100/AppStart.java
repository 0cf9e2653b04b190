/*
 * Launches the app under Robolectric from its launch intent, starting with initActivity once
 * StubServer.ensureStarted has run. It then builds each activity that the current one starts,
 * until idleFor finds none. The decor view of the last activity is drawn into an ARGB_8888 bitmap
 * and written to target/start as a PNG named after the activity class, and the path is printed.
 */
package com.zalvono.on100;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubs.server.StubServer;

/**
 * The app's start on its host: Robolectric launches the manifest's launcher activity (initActivity)
 * with the server stand-in running, follows the screens it opens, and saves the last one as a PNG.
 * Run with: mvn test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        StubServer.ensureStarted();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() runs create, start and resume, so the activity can send its first requests.
        Activity shown = Robolectric.buildActivity(initActivity.class, launch).setup().get();
        Intent next;
        // Each newly started activity replaces the previous one as the screen to capture.
        while ((next = idleFor()) != null) {
            // The class comes from the intent's component, which idleFor guarantees is non-null.
            shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
        View root = shown.getWindow().getDecorView();
        // Uses the laid-out size of the decor view; a zero width or height makes createBitmap
        // throw.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File("target/start/" + shown.getClass().getSimpleName() + ".png");
        // Creates target/start if it is missing; the result of mkdirs is not checked.
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("On100 shows " + shown.getClass().getName() + " -> " + out.getAbsolutePath());
    }

    /** Lets the server's replies arrive on the main looper for a few seconds; returns the next screen started. */
    private static Intent idleFor() throws InterruptedException {
        // At most 100 rounds with a 30 ms sleep, roughly three seconds, before it returns null.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // An intent without a component is skipped and polling continues without sleeping.
            if (next != null && next.getComponent() != null) return next;
            if (next == null) Thread.sleep(30);
        }
        return null;
    }
}
