package com.ralvitro.smarthistory.Data;

/**
 * The answer a player chose for a question, handed to the game logic for scoring.
 */
public class UserAnswer {
    private Question mQuestion;
    private Answer mAnswer;

    /**
     * Both references are kept as given, with no null check.
     */
    public UserAnswer(Question question, Answer answer) {
        mQuestion = question;
        mAnswer = answer;
    }

    public Question getQuestion() {
        return mQuestion;
    }

    public Answer getAnswer() {
        return mAnswer;
    }
}
