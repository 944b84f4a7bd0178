/*
 * Drives the start screen's two ways of adding a game against the test server: typing a code into
 * AddLevelDialog, and scanning one through BarCodeActivity, whose scanner result the test feeds in
 * by hand. ROME and EGYPT are codes the server knows and NOPE one it does not. The tests check the
 * stored games, the wheel, the toast and the kept login.
 */
package com.ralvitro.smarthistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.ralvitro.smarthistory.Data.GameContext;
import com.ralvitro.smarthistory.SpinnerWhell.AbstractWheel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AddGameTest extends AppTestSupport {

    private AbstractWheel mWheel;

    private Dialog OpenAddDialog() throws Exception {
        // The server has to be up before the launch, because StartActivity asks it for the game
        // list in onCreate.
        StartServer();
        StartActivity activity = LaunchStart();
        mWheel = activity.findViewById(R.id.wheel);
        // Waiting for the first adapter means the start-up load is over, so later item counts
        // follow from the added game.
        Await(() -> mWheel.getViewAdapter() != null);
        activity.findViewById(R.id.buttonAddGame).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private void TypeCode(String code) throws Exception {
        Dialog dialog = OpenAddDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText(code);
        dialog.findViewById(R.id.button).performClick();
    }

    @Test
    public void ATypedCodeAddsTheGameAndKeepsTheLogin() throws Exception {
        TypeCode("ROME");
        Await(() -> mWheel.getViewAdapter().getItemsCount() == 1);
        assertEquals("Ancient Rome", new GameContext(App()).ReadGames().get(0).getGameName());
        Await(() -> new File(App().getFilesDir(), "rome.png").isFile());
        assertEquals("user1", StartActivity.GetLogin(App()));

        // the next start-up asks for the kept login's games
        new GameContext(App()).DeleteGame();
        AbstractWheel wheel = LaunchStart().findViewById(R.id.wheel);
        Await(() -> wheel.getViewAdapter() != null);
        assertEquals(1, wheel.getViewAdapter().getItemsCount());
    }

    @Test
    public void AnUnknownCodeShowsAMessageAndAddsNothing() throws Exception {
        TypeCode("NOPE");
        Await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(App().getString(R.string.errorgamecode), ShadowToast.getTextOfLatestToast());
        assertEquals(0, new GameContext(App()).ReadGames().size());
        // StoreGame returns before its KeepLogin when the game did not load, so the unknown code
        // leaves no login.
        assertEquals("", StartActivity.GetLogin(App()));
    }

    private BarCodeActivity Scan(Dialog dialog, int resultCode, String code) {
        dialog.findViewById(R.id.button2).performClick();
        // Robolectric records started activities instead of launching them, so the test builds
        // BarCodeActivity from the intent StartActivity asked for. It then answers the scanner
        // intent that BarCodeActivity starts in onCreate.
        Intent barCode = shadowOf(mController.get()).getNextStartedActivityForResult().intent;
        BarCodeActivity activity = Robolectric.buildActivity(BarCodeActivity.class, barCode).setup().get();
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
        shadowOf(activity).receiveResult(scan, resultCode, new Intent().putExtra("SCAN_RESULT", code));
        return activity;
    }

    @Test
    public void AScannedQrCodeAddsTheGameThroughBarCodeActivity() throws Exception {
        BarCodeActivity activity = Scan(OpenAddDialog(), Activity.RESULT_OK, "EGYPT");
        Await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // BarCodeActivity's result is passed back to StartActivity by hand; its RESULT_OK is what
        // makes StartActivity reload the games from the database.
        shadowOf(mController.get()).receiveResult(new Intent(mController.get(), BarCodeActivity.class), Activity.RESULT_OK, null);
        Await(() -> mWheel.getViewAdapter().getItemsCount() == 1);
        assertEquals("Ancient Egypt", new GameContext(App()).ReadGames().get(0).getGameName());
    }

    @Test
    public void ACancelledScanOrAnUnknownQrCodeEndsWithNothingAdded() throws Exception {
        Dialog dialog = OpenAddDialog();
        // A cancelled scan finishes at once inside onActivityResult, so no wait is needed.
        assertTrue(Scan(dialog, Activity.RESULT_CANCELED, null).isFinishing());

        BarCodeActivity unknown = Scan(dialog, Activity.RESULT_OK, "NOPE");
        Await(unknown::isFinishing);
        assertEquals(App().getString(R.string.errorgamecode), ShadowToast.getTextOfLatestToast());
        assertEquals(0, new GameContext(App()).ReadGames().size());
    }
}
