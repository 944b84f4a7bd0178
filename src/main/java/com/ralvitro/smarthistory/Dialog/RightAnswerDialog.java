/*
 * Result dialog shown after a correct answer. It shows the answer text and, when the answer has
 * one, its image, and it plays the win sound. Its button either moves the parent question dialog
 * on or closes it. The battle flag decides both the button label and what closing does, and the
 * parent CustomDialog is held only to be advanced or dismissed.
 */
package com.ralvitro.smarthistory.Dialog;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvitro.smarthistory.CustomDialog;
import com.ralvitro.smarthistory.Data.RightAnswer;
import com.ralvitro.smarthistory.HistoryActivity;
import com.ralvitro.smarthistory.R;

public class RightAnswerDialog extends Dialog {
    private RightAnswer mRightAnswer;
    private String mAnswerText;
    private HistoryActivity mActivity;
    private boolean isBattle;
    private CustomDialog mDialog;
    private MediaPlayer mMediaPlayer;
    public RightAnswerDialog(HistoryActivity iActivity, String iText, RightAnswer iRightAnswer, boolean iIsBattle, CustomDialog iDialog){
        super(iActivity);
        mActivity = iActivity;
        mAnswerText = iText;
        mRightAnswer = iRightAnswer;
        isBattle = iIsBattle;
        mDialog = iDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_answerright);
        TextView answerText = findViewById(R.id.textView9);
        final Button buttonCancel = findViewById(R.id.button4);
        answerText.setText(mAnswerText);
        // The player is released only in the button handler below.
        mMediaPlayer = MediaPlayer.create(mActivity, R.raw.win);
        mMediaPlayer.start();
        if(isBattle){

            buttonCancel.setText("Ok");

        }else{
            // Outside battle mode the rate line is emptied rather than hidden, so it still takes
            // its space in the layout.
            TextView rate = findViewById(R.id.textView10);
            rate.setText("");
        }
        if(mRightAnswer.isHaveImage()){
            ImageView answerImage = findViewById(R.id.imageView10);
            answerImage.setImageResource(mRightAnswer.getAnswerImage());
        }
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMediaPlayer.release();
                // In battle the parent dialog stays open and moves to its next question. Otherwise
                // the parent closes together with this one.
                if(isBattle){
                    mDialog.NextQuestion();
                    RightAnswerDialog.this.dismiss();
                }else{
                    mDialog.dismiss();
                    RightAnswerDialog.this.dismiss();
                }

            }
        });
    }
}
