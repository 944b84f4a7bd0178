/*
 * Holds one quiz question in memory: its text, battle flag, barcode, image reference and image
 * flag, its answers, and its right and wrong counters. GameContext.ReadGame builds it from a
 * question row with the eight-argument constructor and then attaches the answers with
 * setAnswerList. The counters grow in memory through the increment methods and are written back by
 * GameContext.UpdateQuestionStat.
 */
package com.ralvitro.smarthistory.Data;

import java.util.ArrayList;

public class Question {

    private int Id;
    private String Question;
    private boolean IsBattle;
    private String BarCode;
    private String QuestionImage;
    private boolean IsImage;
    /**
     * Left null by the eight-argument constructor until setAnswerList is called.
     */
    private ArrayList<Answer> AnswerList;
    private int rightcounter;
    private int wrongcounter;

    public Question(int id, String question, boolean isBattle, String barCode, String questionImage, boolean isImage, int rightcounter, int wrongcounter, ArrayList<Answer> answerList) {
        Id = id;
        Question = question;
        IsBattle = isBattle;
        BarCode = barCode;
        QuestionImage = questionImage;
        IsImage = isImage;
        this.rightcounter = rightcounter;
        this.wrongcounter = wrongcounter;
        AnswerList = answerList;
    }

    public Question(int id, String question, boolean isBattle, String barCode, String questionImage, boolean isImage, int rightcounter, int wrongcounter) {
        Id = id;
        Question = question;
        IsBattle = isBattle;
        BarCode = barCode;
        QuestionImage = questionImage;
        IsImage = isImage;
        this.rightcounter = rightcounter;
        this.wrongcounter = wrongcounter;
    }

    /**
     * Scans every answer and returns the last one flagged right, or null when no answer is;
     * AnswerList must be set first, because a null list makes the size call throw.
     */
    public Answer getRightAnswer(){
        Answer answer = null;
        for (int i = 0; i<AnswerList.size(); i++){
            if (AnswerList.get(i).isRight()){
                answer =  AnswerList.get(i);
            }
        }
        return answer;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String question) {
        Question = question;
    }

    public boolean isBattle() {
        return IsBattle;
    }

    public void setIsBattle(boolean isBattle) {
        IsBattle = isBattle;
    }

    public String getBarCode() {
        return BarCode;
    }

    public void setBarCode(String barCode) {
        BarCode = barCode;
    }

    public String getQuestionImage() {
        return QuestionImage;
    }

    public void setQuestionImage(String questionImage) {
        QuestionImage = questionImage;
    }

    public boolean isImage() {
        return IsImage;
    }

    public void setIsImage(boolean isImage) {
        IsImage = isImage;
    }

    public ArrayList<Answer> getAnswerList() {
        return AnswerList;
    }

    public void setAnswerList(ArrayList<Answer> answerList) {
        AnswerList = answerList;
    }

    public int getRightcounter() {
        return rightcounter;
    }

    /**
     * Adds one to the counter. The new count reaches the database only through UpdateQuestionStat.
     */
    public void incrementRightcounter() {
        rightcounter++;
    }

    public int getWrongcounter() {
        return wrongcounter;
    }

    /**
     * Adds one to the wrong count, which is saved the same way as the right count.
     */
    public void incrementWrongcounter() {
        wrongcounter++;
    }
}
