/*
 * Click listener that forwards every tap on its view to setLocale on the start activity it was
 * given.
 */
package com.ralvitro.smarthistory.Listeners;

import android.view.View;

import com.ralvitro.smarthistory.StartActivity;

public class LLanguageButton implements View.OnClickListener {

	private StartActivity mActivity;
	public LLanguageButton(StartActivity iActivity)
	{
		mActivity = iActivity;
	}
	
	
	@Override
	public void onClick(View v) {
		mActivity.setLocale();
	}

}
