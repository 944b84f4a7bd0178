/*
 * Fetches one game for a login, game id and bar code from the network and parses it. It then hands
 * the GameParser and a success flag to BarCodeActivity.LoadGameResult or StartActivity.SetGame,
 * depending on isBar. The network call runs on an InternetThreadAddGame thread that doInBackground
 * starts and joins, so the worker waits for that thread to finish before reading its result. A
 * non-cancelable SpotsDialog covers the whole load.
 */
package com.ralvitro.smarthistory.AsyncTask;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.ralvitro.smarthistory.BarCodeActivity;
import com.ralvitro.smarthistory.Dialog.CustomProgress.SpotsDialog;
import com.ralvitro.smarthistory.Initializator.GameParser;
import com.ralvitro.smarthistory.InternetThread.InternetThreadAddGame;
import com.ralvitro.smarthistory.StartActivity;

public class TaskLoadGame extends AsyncTask<Void, Void, Boolean> {

    private String mLogin;
    private int mGameId;
    private String mBarCode;
    /**
     * Stays null when joining or parsing throws, and the callback then receives null with result
     * false.
     */
    private GameParser mGameParser;
    private Context mContext;
    private boolean isBar;
    private SpotsDialog mProgress = null;


    public TaskLoadGame(String iLogin, int iGameId, String iBarCode, Context iContext, boolean isbar) {
        mContext = iContext;
        mLogin = iLogin;
        mGameId = iGameId;
        mBarCode = iBarCode;
        isBar = isbar;

        mProgress = new SpotsDialog(mContext);
        mProgress.setCancelable(false);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            mProgress.show();
        } catch (Exception e) {
            Log.e("ErrorLog", "Error = " + e.toString());
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        publishProgress();

        boolean mResult = false;
        InternetThreadAddGame internetThreadAddGame = new InternetThreadAddGame(mLogin, mGameId, mBarCode);
        internetThreadAddGame.start();

        try {
            internetThreadAddGame.join();
            // The result field is read only after join returns, so the value written by the other
            // thread is visible here.
            mGameParser = new GameParser(internetThreadAddGame.result, true);
            mResult = true;
        } catch (Exception e ){
            mResult = false;
        }

        return mResult;
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
        mProgress.show();
    }

    @Override
    protected void onPostExecute(final Boolean result) {
        super.onPostExecute(result);
        Log.e("ErrorLog", "TaskLoadGame = onPostExecute");
        try {
            mProgress.dismiss();
        } catch (Exception e) {
            Log.e("ErrorLog", "Error = " + e.toString());
        }


        if (isBar) {
            BarCodeActivity mActivity = (BarCodeActivity) mContext;
            mActivity.LoadGameResult(mGameParser, result);
        } else {
            StartActivity mActivity = (StartActivity) mContext;
            mActivity.SetGame( mGameParser, result);
        }
    }
}
