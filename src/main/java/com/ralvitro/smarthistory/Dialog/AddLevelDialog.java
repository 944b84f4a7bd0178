/*
 * Modal dialog for adding a level, shown over the start screen. It offers three actions: typing a
 * game code, scanning one, or cancelling. The first two are handed back to the owning
 * StartActivity. Entering a code forwards the text and closes the dialog, while scanning leaves
 * the dialog open.
 */
package com.ralvitro.smarthistory.Dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.ralvitro.smarthistory.R;
import com.ralvitro.smarthistory.StartActivity;

public class AddLevelDialog extends Dialog {
    private StartActivity mActivity;
    public AddLevelDialog(StartActivity iActivity){
        super(iActivity);
        mActivity = iActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because requesting a window feature after content has
        // been added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_addlevel);
        final EditText codeText = findViewById(R.id.editText);
        Button buttonCode = findViewById(R.id.button);
        Button buttonScan = findViewById(R.id.button2);
        Button buttonCancel = findViewById(R.id.button3);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddLevelDialog.this.dismiss();
            }
        });
        buttonScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.StartQRActivity();
            }
        });
        buttonCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is passed exactly as typed, so an empty field still reaches
                // AddGameCode.
                mActivity.AddGameCode(codeText.getText().toString());
                AddLevelDialog.this.dismiss();
            }
        });
    }
}
