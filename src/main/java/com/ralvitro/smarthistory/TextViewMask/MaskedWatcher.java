/*
 * Watches edits to an Android text field, logging the mask on creation and the text before and
 * during each change.
 */
package com.ralvitro.smarthistory.TextViewMask;

import android.text.Editable;
import android.text.TextWatcher;

public class MaskedWatcher implements TextWatcher {
    private String mMask;
    private String mResult = "";

    public MaskedWatcher(String mask) {
        this.mMask = mask;
        android.util.Log.e("Err", mask);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        android.util.Log.e("SSS", s.toString());
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Start is where the edit begins, before is how many characters were replaced and count
        // how many were inserted; typing one character after "ab" logs s 2 b 0 c 1.
        android.util.Log.e("SSS", s.toString()+" s "+start+" b "+before+" c "+count);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // mResult starts empty, so clearing the field returns here.
        if (s.toString().equals(mResult)) {
            return;
        }
    }

    private String lastResult;
}
