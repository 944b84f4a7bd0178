/*
 * Stores one Game through GameContext.AddGame in the background while a non-cancelable SpotsDialog
 * is shown, then reports the outcome to the activity that started the task. The isBar flag picks
 * the callback, either BarCodeActivity.GameToDBResult or StartActivity.AddGameDBResult. The
 * Context passed in must therefore be the matching activity type, or the cast fails.
 */
package com.ralvitro.smarthistory.AsyncTask;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.ralvitro.smarthistory.BarCodeActivity;
import com.ralvitro.smarthistory.Data.Game;
import com.ralvitro.smarthistory.Data.GameContext;
import com.ralvitro.smarthistory.Dialog.CustomProgress.SpotsDialog;
import com.ralvitro.smarthistory.R;
import com.ralvitro.smarthistory.StartActivity;

public class TaskGameToDB extends AsyncTask<Void, Void, Boolean> {

    private Context mContext;
    private Game mGame = null;
    private boolean isBar;
    private SpotsDialog mProgress = null;


    public TaskGameToDB(Context iContext, Game iGame, boolean isbar) {
        mContext = iContext;
        mGame = iGame;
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
        GameContext db = new GameContext(mContext);
        boolean mResult = false;
        try {
            // A thrown exception is treated the same as AddGame returning false.
            mResult = db.AddGame(mGame);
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
        Log.e("ErrorLog", "TaskGameToDB = onPostExecute");

        try {
            // Any error while dismissing is logged, so the result still reaches the activity.
            mProgress.dismiss();
        } catch (Exception e) {
            Log.e("ErrorLog", "Error = " + e.toString());
        }


        // The failure toast appears before the callback, and the callback runs whatever the
        // result.
        if (!result) Toast.makeText(mContext, mContext.getResources().getString(R.string.errorcodeupdate), Toast.LENGTH_LONG).show();

        if (isBar) {
            BarCodeActivity mActivity = (BarCodeActivity) mContext;
            mActivity.GameToDBResult(result);
        } else {
            StartActivity mActivity = (StartActivity) mContext;
            mActivity.AddGameDBResult(result);
        }
    }
}
