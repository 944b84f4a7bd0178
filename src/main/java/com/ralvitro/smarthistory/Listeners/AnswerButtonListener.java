/*
 * Handles a tap on one answer choice for a question. onClick hands the question and chosen answer
 * to the game logic, using the battle or non-battle method according to a flag. It then bumps the
 * question's right or wrong counter and saves it through a new GameContext. Last, it opens a
 * non-cancelable dialog showing the correct answer, choosing the right-answer or wrong-answer
 * dialog from the result.
 */
package com.ralvitro.smarthistory.Listeners;

import android.view.View;

import com.ralvitro.smarthistory.CustomDialog;
import com.ralvitro.smarthistory.Data.Answer;
import com.ralvitro.smarthistory.Data.Game;
import com.ralvitro.smarthistory.Data.GameContext;
import com.ralvitro.smarthistory.Data.Question;
import com.ralvitro.smarthistory.Data.RightAnswer;
import com.ralvitro.smarthistory.Data.UserAnswer;
import com.ralvitro.smarthistory.Dialog.RightAnswerDialog;
import com.ralvitro.smarthistory.Dialog.WrongAnswerDialog;
import com.ralvitro.smarthistory.HistoryActivity;
import com.ralvitro.smarthistory.R;

public class AnswerButtonListener implements View.OnClickListener {

	private Question mQuestion;
	private Game mLogic;
	private HistoryActivity mActivity;
	private CustomDialog mDialog;
	private Answer mAnswer;
	/**
	 * Fixed at construction; it decides both which logic method scores the answer and what each
	 * result dialog is told.
	 */
	private boolean isBattle;
	private GameContext db;
	
	public AnswerButtonListener(Question iQuestion, Game iLogic, HistoryActivity iActivity, CustomDialog iDialog, Answer iAnswer, boolean isBattle)
	{
		mQuestion = iQuestion;
		mLogic = iLogic;
		mActivity = iActivity;
		mDialog = iDialog;
		mAnswer = iAnswer;
		this.isBattle = isBattle;
	}
	
	@Override
	public void onClick(View v) {
		// A fresh GameContext is created on every click and replaces the one held from any earlier
		// click.
		db = new GameContext(mActivity);
		RightAnswer right;
		if(isBattle)
			right = mLogic.SetBattleAnswer(new UserAnswer(mQuestion, mAnswer));
		else
			right = mLogic.SetNoBattleAnswer(new UserAnswer(mQuestion, mAnswer));
		
		// Both branches build the same text, the localized right-answer label followed by the
		// correct answer and a period; only the counter incremented and the dialog kind differ.
		if(right.isRight())
		{
			mQuestion.incrementRightcounter();
			db.UpdateQuestionStat(mQuestion);
			ShowAlert(mActivity.getResources().getString(R.string.rightanswer) + ": " + right.getRightAnswer() + ".", true, right);
		}
		else
		{
			mQuestion.incrementWrongcounter();
			db.UpdateQuestionStat(mQuestion);
			ShowAlert(mActivity.getResources().getString(R.string.rightanswer) + ": " + right.getRightAnswer() + ".", false, right);
		}	
		
	}
	
	private void ShowAlert(String iText, boolean isRight, RightAnswer iRightAnswer)
	{		
		
		if(isRight){
			RightAnswerDialog mRightDialog  = new RightAnswerDialog(mActivity, iText, iRightAnswer, isBattle, mDialog);		
			// Marked not cancelable, so the back key and taps outside the dialog do not cancel it.
			mRightDialog.setCancelable(false);		    
			mRightDialog.show();
		}
		else
		{
			WrongAnswerDialog mWrongDialog  = new WrongAnswerDialog(mActivity, iText, iRightAnswer, isBattle, mDialog);		
			// Same as the right-answer case: the back key and outside taps cannot cancel this
			// dialog.
			mWrongDialog.setCancelable(false);
			mWrongDialog.show();
		}
		
	    
	}

}
