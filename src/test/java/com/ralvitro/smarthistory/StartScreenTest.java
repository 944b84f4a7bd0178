/*
 * Exercises StartActivity's wheel in three situations. With the server up, the games of the stored
 * login are fetched, stored and shown, and their images are saved. With the server down, the
 * stored games still appear once a non-cancelable spots dialog goes away. The last test records
 * the wheel's scroll, change and click events for a swipe followed by a tap.
 */
package com.ralvitro.smarthistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ralvitro.smarthistory.Data.GameContext;
import com.ralvitro.smarthistory.Dialog.CustomProgress.SpotsDialog;
import com.ralvitro.smarthistory.SpinnerWhell.AbstractWheel;
import com.ralvitro.smarthistory.SpinnerWhell.OnWheelChangedListener;
import com.ralvitro.smarthistory.SpinnerWhell.OnWheelScrollListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest extends AppTestSupport {

    @Test
    public void StartUpShowsTheLoginsGamesWithTheirImages() throws Exception {
        StartServer();
        RequestGame("tester", "ROME");
        RequestGame("tester", "EGYPT");
        // commit() writes the login synchronously, so the start screen sees it as soon as it
        // launches.
        App().getSharedPreferences("SmartHistory", Context.MODE_PRIVATE).edit().putString("login", "tester").commit();

        AbstractWheel wheel = LaunchStart().findViewById(R.id.wheel);
        Await(() -> wheel.getViewAdapter() != null);

        assertEquals(2, wheel.getViewAdapter().getItemsCount());
        assertEquals(2, new GameContext(App()).ReadGames().size());
        // The images of both games must be saved under the app's files directory.
        assertTrue(new File(App().getFilesDir(), "rome.png").isFile());
        assertTrue(new File(App().getFilesDir(), "egypt.png").isFile());
    }

    @Test
    public void WithTheServerDownTheStoredGamesShowBehindSpots() throws Exception {
        StartServer();
        // The game is stored while the server is up, then the server is stopped. From here on the
        // start screen can show only what is already stored.
        StoreGame("ROME");
        mServer.Stop();
        mServer = null;

        // Only create() runs at first, so the spots dialog must already be up during creation and
        // must not be cancelable.
        mController = Robolectric.buildActivity(StartActivity.class).create();
        Dialog spots = ShadowDialog.getLatestDialog();
        assertTrue(spots instanceof SpotsDialog);
        assertTrue(spots.isShowing());
        assertFalse(shadowOf(spots).isCancelable());
        mController.start().resume().visible();
        AbstractWheel wheel = mController.get().findViewById(R.id.wheel);
        Await(() -> wheel.getViewAdapter() != null);
        assertEquals(1, wheel.getViewAdapter().getItemsCount());
        // Once the stored game fills the wheel, both the spots dialog and whatever dialog is
        // latest must be closed.
        assertFalse(spots.isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        SpotsDialog moving = new SpotsDialog(mController.get());
        moving.show();
        // The first spot is the first child of the first child of the content view. After 400 ms
        // of looper time its X translation must differ by more than 0.1.
        View spot = ((ViewGroup) ((ViewGroup) moving.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        float start = spot.getTranslationX();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertNotEquals(start, spot.getTranslationX(), 0.1f);
    }

    @Test
    public void ASwipeMovesTheWheelAndATapReportsTheItem() throws Exception {
        StartServer();
        StoreGame("ROME");
        StoreGame("EGYPT");
        StartActivity activity = LaunchStart();
        AbstractWheel wheel = activity.findViewById(R.id.wheel);
        Await(() -> wheel.getViewAdapter() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The three listeners write into one list, so its order shows the order of the callbacks.
        List<String> events = new ArrayList<>();
        wheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(AbstractWheel w) {
                events.add("started");
            }

            @Override
            public void onScrollingFinished(AbstractWheel w) {
                events.add("finished");
            }
        });
        wheel.addChangingListener((OnWheelChangedListener) (w, oldValue, newValue) -> events.add(oldValue + ">" + newValue));
        wheel.addClickingListener((w, index) -> events.add("clicked " + index));
        float width = wheel.getWidth();
        float middle = wheel.getHeight() / 2f;

        // This drags leftward across 60 % of the wheel's width, from 80 % to 20 %. The wheel is
        // expected to move exactly one item forward, from 0 to 1.
        Touch(wheel, MotionEvent.ACTION_DOWN, width * 0.8f, middle);
        Touch(wheel, MotionEvent.ACTION_MOVE, width * 0.2f, middle);
        Touch(wheel, MotionEvent.ACTION_UP, width * 0.2f, middle);
        // The looper runs for 100 ms so the scroll can finish before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Touch(wheel, MotionEvent.ACTION_DOWN, width / 2, middle);
        Touch(wheel, MotionEvent.ACTION_UP, width / 2, middle);

        // The exact list also proves the swipe itself reports no click, and that the tap reports
        // the item it lands on, here 1.
        assertEquals(Arrays.asList("started", "0>1", "finished", "clicked 1"), events);
        assertEquals(1, wheel.getCurrentItem());
    }
}
