/*
 * Loads the user's game data off the UI thread while a non-cancelable spinner dialog is shown. The
 * background step starts a separate network thread, waits for it, and wraps its response in a
 * GameParser. Back on the UI thread, the spinner is closed and the parser plus a success flag go
 * to StartActivity.SetGames.
 */
package com.ralvitro.smarthistory.Initializator;

import android.os.AsyncTask;
import android.util.Log;

import com.ralvitro.smarthistory.Dialog.CustomProgress.SpotsDialog;
import com.ralvitro.smarthistory.InternetThread.InternetThreadGetGames;
import com.ralvitro.smarthistory.StartActivity;

public class DownloadGameData extends AsyncTask<Void, Void, Boolean> {
    private StartActivity mContext;
    private String mLogin;
    private int mGameId;
    private GameParser mGameParser;
    private SpotsDialog mProgress = null;
    public DownloadGameData(String login, int gameId, StartActivity thisContext) {
        mContext = thisContext;
        mLogin = login;
        mGameId = gameId;
        mProgress =  new SpotsDialog(mContext);
        mProgress.setCancelable(false);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        mProgress.show();
    }
    @Override
    protected Boolean doInBackground(Void... params) {
        publishProgress();
        Log.e("ErrorLog", "DownloadGameData = doInBackground");
        InternetThreadGetGames thread = new InternetThreadGetGames(mLogin, mGameId);
        thread.start();
        boolean result;
        try {
            // Blocks this worker until the network thread ends. An interrupt or any exception from
            // the parser lands in the catch, giving a null parser and false.
            thread.join();
            mGameParser = new GameParser(thread.result);
            result = true;
        } catch (Exception e1) {
            mGameParser = null;
            result = false;
        }
        return result;
    }
    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
        mProgress.show();
    }
    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        Log.e("ErrorLog", "DownloadGameData = onPostExecute");
        try {mProgress.dismiss();}catch (Exception e1){Log.e("ErrorLog", "Error = "+e1.toString());}
        // A response that is not valid JSON does not reach the catch, since the list parser
        // absorbs it, so it arrives here as true with empty lists.
        mContext.SetGames(mGameParser, result);
    }
}
