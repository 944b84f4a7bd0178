/*
 * Holds a fixed record of one answer: whether it is right, its text, its point value, an integer
 * image reference and a flag telling whether that image is present. The constructor sets every
 * value once, and there are no setters, so the values are only read afterwards.
 */
package com.ralvitro.smarthistory.Data;

public class RightAnswer {

    private boolean IsRight;
    private String RightAnswer;
    private int Points;
    private int AnswerImage;
    private boolean IsHaveImage;

    public RightAnswer(boolean isRight, String rightAnswer, int points, int answerImage, boolean isHaveImage) {
        IsRight = isRight;
        RightAnswer = rightAnswer;
        Points = points;
        AnswerImage = answerImage;
        IsHaveImage = isHaveImage;
    }

    public boolean isRight() {
        return IsRight;
    }

    public String getRightAnswer() {
        return RightAnswer;
    }

    public int getPoints() {
        return Points;
    }

    public int getAnswerImage() {
        return AnswerImage;
    }

    public boolean isHaveImage() {
        return IsHaveImage;
    }
}
