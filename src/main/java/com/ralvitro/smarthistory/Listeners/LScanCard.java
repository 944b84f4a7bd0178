/*
 * Click listener that hands every tap on its view to StartScan on the history activity given at
 * construction.
 */
package com.ralvitro.smarthistory.Listeners;

import android.view.View;

import com.ralvitro.smarthistory.HistoryActivity;

public class LScanCard implements View.OnClickListener   {

	private HistoryActivity mActivity;
	
	public LScanCard(HistoryActivity iActivity)
	{
		mActivity = iActivity;
	}
	
	@Override
	public void onClick(View v) {
		mActivity.StartScan();		
	}

}
