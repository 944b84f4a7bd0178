/*
 * Result dialog shown after a wrong answer. It shows the answer text and optional answer image,
 * plays the fail sound, and on its button closes both itself and the parent question dialog. Its
 * constructor matches the right-answer dialog, but here the battle flag only controls whether the
 * rate line is visible.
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

public class WrongAnswerDialog extends Dialog {
    private RightAnswer mRightAnswer;
    private String mAnswerText;
    private HistoryActivity mActivity;
    private boolean isBattle;
    private CustomDialog mDialog;
    private MediaPlayer mMediaPlayer = null;
    public WrongAnswerDialog(HistoryActivity iActivity, String iText, RightAnswer iRightAnswer, boolean iIsBattle, CustomDialog iDialog){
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
        setContentView(R.layout.dialog_answerwrong);
        TextView answerText = findViewById(R.id.textView9);
        final Button buttonCancel = findViewById(R.id.button4);
        answerText.setText(mAnswerText);
        mMediaPlayer = MediaPlayer.create(mActivity, R.raw.fail);
        mMediaPlayer.start();
        if(!isBattle){
            TextView rate = findViewById(R.id.textView10);
            // INVISIBLE keeps the view's space in the layout, unlike GONE.
            rate.setVisibility(View.INVISIBLE);
        }
        if(mRightAnswer.isHaveImage()){
            ImageView answerImage = findViewById(R.id.imageView10);
            answerImage.setImageResource(mRightAnswer.getAnswerImage());
        }
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike a correct answer, battle mode does not continue here: the parent dialog
                // is dismissed in every case, after the sound player is freed.
                mMediaPlayer.release();
                mDialog.dismiss();
                WrongAnswerDialog.this.dismiss();
            }
        });
    }
}
