/*
 * Reads the games list from GameContext on a background thread and hands it, with a success flag,
 * to StartActivity through ReadGamesDBResult. A non-cancelable SpotsDialog is shown in
 * onPreExecute, shown again through onProgressUpdate, and dismissed in onPostExecute before the
 * callback runs.
 */
package com.ralvitro.smarthistory.AsyncTask;

import android.os.AsyncTask;
import android.util.Log;

import com.ralvitro.smarthistory.Data.Game;
import com.ralvitro.smarthistory.Data.GameContext;
import com.ralvitro.smarthistory.Dialog.CustomProgress.SpotsDialog;
import com.ralvitro.smarthistory.StartActivity;

import java.util.ArrayList;

public class ReadGamesDBTask extends AsyncTask<Void, Void, Boolean> {

    private StartActivity mContext;
    /**
     * Starts as an empty list, so a failed read passes an empty list rather than null to the
     * callback.
     */
    private ArrayList<Game> mGameList;
    private SpotsDialog mProgress = null;

    public ReadGamesDBTask(StartActivity iContext) {
        mGameList = new ArrayList<Game>();
        mContext = iContext;
        mProgress = new SpotsDialog(mContext);
        mProgress.setCancelable(false);
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            mProgress.show();
        }catch (Exception e){
            Log.e("ErrorLog", "Error = " + e.toString() );
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // Makes the UI thread show the dialog again through onProgressUpdate.
        publishProgress();
        GameContext db = new GameContext(mContext);
        Boolean mResult = false;
        try {
            mGameList = db.ReadGames();
            mResult = true;
        } catch (Exception e){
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
        Log.e("ErrorLog", "ReadGamesDBTask = onPostExecute");

        try {
            // Any error while dismissing is logged, so the result still reaches the activity.
            mProgress.dismiss();
        }catch (Exception e){
            Log.e("ErrorLog", "Error = " + e.toString() );
        }

        mContext.ReadGamesDBResult( mGameList , result );
    }
}
