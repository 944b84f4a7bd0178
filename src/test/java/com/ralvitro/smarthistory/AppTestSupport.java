package com.ralvitro.smarthistory;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ralvitro.smarthistory.Data.GameContext;
import com.ralvitro.smarthistory.Initializator.GameParser;

import com.ralvitro.smarthistory.InternetThread.InternetThreadAddGame;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.function.BooleanSupplier;

import quizserver.QuizServer;

/**
 * Shared by the tests: the stand-in server, the launched start screen, and waiting for the app's
 * background tasks while the main looper runs.
 */
public abstract class AppTestSupport {
    protected QuizServer mServer;
    protected ActivityController<StartActivity> mController;

    protected void StartServer() throws Exception {
        // A new server is made per test, and StopServer ends it after each one.
        mServer = new QuizServer();
    }

    @After
    public void StopServer() {
        // This is null in tests that never start a server.
        if (mServer != null) {
            mServer.Stop();
        }
    }

    /**
     * Asks the stand-in for a game as the app would, and returns the reply.
     */
    protected static String RequestGame(String login, String code) throws InterruptedException {
        InternetThreadAddGame thread = new InternetThreadAddGame(login, 0, code);
        // The app's own request thread is joined, so result is set when it is read.
        thread.start();
        thread.join();
        return thread.result;
    }

    /**
     * Stores the stand-in's game for this code in the database, as adding it by code does.
     */
    protected static void StoreGame(String code) throws InterruptedException {
        // The login "" asks as a fresh install would.
        new GameContext(App()).AddGame(new GameParser(RequestGame("", code), true).GetGame());
    }

    protected static Context App() {
        return RuntimeEnvironment.getApplication();
    }

    protected StartActivity LaunchStart() {
        mController = Robolectric.buildActivity(StartActivity.class).setup();
        return mController.get();
    }

    /**
     * Runs the main looper until the condition holds (the tasks' results arrive through it).
     */
    protected static void Await(BooleanSupplier condition) throws InterruptedException {
        // Give up after 20 s.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // idle runs what the background tasks posted to the main looper. The sleep lets those
            // threads move on between checks.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    protected static void Touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with meta state 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    protected static void GiveSounds() {
        // Every sound is reported as 300 ms long with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }
}
