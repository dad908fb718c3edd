/*
 * Runs as a JUnit test only so Robolectric builds the Android environment; it asserts nothing, so
 * it passes whenever the app starts and the image can be written.
 */
package com.veltemex.fstips;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric as Android does (MyApplication, then the manifest's launcher
 * activity), prints what the screen shows and writes it to target/screen.png. Not a test:
 * mvn -q test -Dtest=Start [-Durl=URL]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // An empty -Durl counts as absent, so the launch carries no "url" extra.
        String url = System.getProperty("url");
        if (url != null && !url.isEmpty()) {
            launch.putExtra("url", url);
        }
        // The activity class comes from the manifest's launcher intent, so a change of launcher
        // activity is followed without editing this code.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        WebView webView = activity.findViewById(R.id.webView);
        boolean logo = activity.findViewById(R.id.imgLogo).getVisibility() == View.VISIBLE;
        System.out.println("Loaded URL: " + shadowOf(webView).getLastLoadedUrl());
        System.out.println("Header: " + (logo ? "logo" : "back button"));
        // Only the first outside activity is reported, such as the viewer started for a link on
        // another host.
        Intent external = shadowOf(activity).getNextStartedActivity();
        if (external != null) {
            System.out.println("Opened outside the app: " + external.getDataString());
        }

        View decor = activity.getWindow().getDecorView();
        // The decor view has its size after setup() laid it out; a zero width or height would make
        // createBitmap throw IllegalArgumentException, and NATIVE graphics mode gives real pixels
        // when drawing.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so target/ must already exist or
        // FileOutputStream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: target/screen.png");
    }
}
