/*
 * Writes each game of a list into GameContext with AddGameOrUpdate in the background and reports
 * success to StartActivity.AddGameDBResult. Unlike the other tasks, this one builds its
 * SpotsDialog in onPreExecute, on the UI thread, and only when none exists yet.
 */
package com.ralvitro.smarthistory.AsyncTask;

import android.os.AsyncTask;
import android.util.Log;

import com.ralvitro.smarthistory.Data.Game;
import com.ralvitro.smarthistory.Data.GameContext;
import com.ralvitro.smarthistory.Dialog.CustomProgress.SpotsDialog;
import com.ralvitro.smarthistory.StartActivity;

import java.util.ArrayList;

public class UpdateGamesTask extends AsyncTask<Void, Void, Boolean> {

    private ArrayList<Game> mGameList;
    private StartActivity mContext;
    private SpotsDialog mProgress = null;

    public UpdateGamesTask(StartActivity iContext, ArrayList<Game> iGameList) {
        mGameList = iGameList;
        mContext = iContext;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Log.e("ErrorLog", "UpdateGamesTask = preExecute");
        if (mProgress == null) {
            Log.e("ErrorLog", "UpdateGamesTask = new Progress");
            mProgress = new SpotsDialog(mContext);
            mProgress.setCancelable(false);
        }
        try {
            mProgress.show();
        } catch (Exception e) {
            Log.e("ErrorLog", "Error = " + e.toString());
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        publishProgress();
        GameContext db = new GameContext(mContext);
        Boolean mResult = false;
        try {
            // An exception stops the loop and reports false, leaving the games before it already
            // written. An empty list reports true.
            for ( int i = 0; i < mGameList.size(); i++ ){
                db.AddGameOrUpdate(mGameList.get(i));
            }
            mResult = true;
        } catch (Exception e){
            mResult = false;
        }
        return mResult;
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
        // Relies on mProgress having been set in onPreExecute, which runs before doInBackground
        // can publish progress.
        mProgress.show();
    }

    @Override
    protected void onPostExecute(final Boolean result) {
        super.onPostExecute(result);

        Log.e("ErrorLog", "UpdateGamesTask = onPostExecute");

        try {
            mProgress.dismiss();
        } catch (Exception e) {
            Log.e("ErrorLog", "Error = " + e.toString());
        }

        // Uses the same callback as the non-bar path of TaskGameToDB, so StartActivity handles
        // both single adds and list updates there.
        mContext.AddGameDBResult(result);
    }
}
