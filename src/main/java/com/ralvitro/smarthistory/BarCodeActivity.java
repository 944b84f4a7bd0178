package com.ralvitro.smarthistory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ralvitro.smarthistory.AsyncTask.TaskLoadGame;
import com.ralvitro.smarthistory.Initializator.GameParser;

/**
 * Adds a game from its QR code: asks the bar-code scanner app for the code, loads the game and
 * stores it, then ends with RESULT_OK. A cancelled scan or an unknown code ends it with nothing
 * added.
 */
public class BarCodeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartActivity.ApplyLocale(this);
        // The screen shows nothing of its own. It exists only to receive the scanner's result.
        startActivityForResult(new Intent(StartActivity.SCAN), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            new TaskLoadGame(StartActivity.GetLogin(this), 0, data.getStringExtra(StartActivity.SCAN_RESULT), this, true).execute();
        } else {
            // A cancelled scan finishes without setting a result, so the caller gets
            // RESULT_CANCELED and reloads nothing.
            finish();
        }
    }

    public void LoadGameResult(GameParser iParser, boolean iResult) {
        // StoreGame has already shown its message on failure. On success the screen stays open
        // until GameToDBResult arrives.
        if (!StartActivity.StoreGame(this, iParser, iResult, true)) {
            finish();
        }
    }

    public void GameToDBResult(boolean iResult) {
        // Only RESULT_OK makes StartActivity read its games again.
        setResult(iResult ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
