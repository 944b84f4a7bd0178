/*
 * Holds one answer option of a question: an id, answer text, an optional image reference and two
 * flags. Game reads IsRight to judge the option the user picked and IsImage to set the image flag
 * of the result it builds.
 */
package com.ralvitro.smarthistory.Data;

public class Answer {
    private int Id;
    private String Answer;
    /**
     * Marks the correct option of a question; the other options of the same question carry false.
     */
    private boolean IsRight;
    private String AnswerImage;
    private boolean IsImage;

    public Answer(int id, String answer, boolean isRight, String answerImage, boolean isImage) {
        Id = id;
        Answer = answer;
        IsRight = isRight;
        AnswerImage = answerImage;
        IsImage = isImage;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    public boolean isRight() {
        return IsRight;
    }

    public void setIsRight(boolean isRight) {
        IsRight = isRight;
    }

    public String getAnswerImage() {
        return AnswerImage;
    }

    public void setAnswerImage(String answerImage) {
        AnswerImage = answerImage;
    }

    public boolean isImage() {
        return IsImage;
    }

    public void setIsImage(boolean isImage) {
        IsImage = isImage;
    }

}
