/*
 * Click listener that calls StartBattle on the history activity passed to its constructor whenever
 * its view is tapped.
 */
package com.ralvitro.smarthistory.Listeners;

import android.view.View;

import com.ralvitro.smarthistory.HistoryActivity;

public class LStartBattle implements View.OnClickListener    {

	private HistoryActivity mActivity;
	
	public LStartBattle(HistoryActivity iActivity)
	{
		mActivity = iActivity;
	}
	
	
	@Override
	public void onClick(View v) {
		mActivity.StartBattle();
	}

}
