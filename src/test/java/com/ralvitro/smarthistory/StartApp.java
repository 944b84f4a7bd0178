package com.ralvitro.smarthistory;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.ralvitro.smarthistory.SpinnerWhell.AbstractWheel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command of the README (mvn test -Dtest=StartApp), left out of the test run: launches
 * the manifest's launcher activity with the stand-in server running, for a player who was given
 * three games before, lets the start-up tasks end and saves the window as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestSupport {

    @Test
    public void Start() throws Exception {
        StartServer();
        for (String code : new String[] {"ROME", "EGYPT", "GREECE"}) {
            RequestGame("player", code);
        }
        Context context = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the login is stored before the activity reads it at
        // start-up.
        context.getSharedPreferences("SmartHistory", Context.MODE_PRIVATE).edit().putString("login", "player").commit();
        // Launches whatever activity the manifest names as launcher, as a device would. It must
        // hold R.id.wheel.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        AbstractWheel wheel = activity.findViewById(R.id.wheel);
        Await(() -> wheel.getViewAdapter() != null);
        // One second of main-looper time lets the start-up tasks and animations end before the
        // picture is taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        View window = activity.getWindow().getDecorView();
        // setup() has laid out the decor view, so its size is not zero, and NATIVE graphics mode
        // draws real pixels into the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Start screen saved to " + png);
    }
}
