/*
 * Puts one question on screen with a button per answer. Each button's AnswerButtonListener gets
 * the question, game, activity, this dialog and the battle flag, so it can judge the answer. In
 * battle mode it can then call NextQuestion, which swaps in the game's next battle question and
 * redraws this same dialog instead of opening another.
 */
package com.ralvitro.smarthistory;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvitro.smarthistory.Data.Answer;
import com.ralvitro.smarthistory.Data.Game;
import com.ralvitro.smarthistory.Data.Question;
import com.ralvitro.smarthistory.Listeners.AnswerButtonListener;

/**
 * Shows a question and one button for each of its answers. In battle mode it goes on to the next
 * battle question after a right answer.
 */
public class CustomDialog extends Dialog {
    private HistoryActivity mActivity;
    private Game mGame;
    private Question mQuestion;
    private boolean isBattle;

    public CustomDialog(HistoryActivity iActivity, Game iGame, Question iQuestion, boolean iIsBattle) {
        super(iActivity);
        mActivity = iActivity;
        mGame = iGame;
        mQuestion = iQuestion;
        isBattle = iIsBattle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_question);
        ShowQuestion();
    }

    private void ShowQuestion() {
        ((TextView) findViewById(R.id.textQuestion)).setText(mQuestion.getQuestion());
        LinearLayout answers = findViewById(R.id.layoutAnswers);
        // The buttons are cleared first because NextQuestion redraws into the same layout; without
        // this the new question's buttons would be added below the old ones.
        answers.removeAllViews();
        for (Answer answer : mQuestion.getAnswerList()) {
            Button button = new Button(getContext());
            button.setText(answer.getAnswer());
            button.setOnClickListener(new AnswerButtonListener(mQuestion, mGame, mActivity, this, answer, isBattle));
            answers.addView(button);
        }
    }

    public void NextQuestion() {
        // mQuestion is replaced before redrawing, so the listeners that ShowQuestion builds are
        // bound to the new question.
        mQuestion = mGame.GetBattleQuestion();
        ShowQuestion();
    }
}
