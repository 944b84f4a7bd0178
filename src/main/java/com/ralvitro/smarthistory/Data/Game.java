/*
 * Runs a quiz over two question pools and checks the user's answers. Battle questions are drawn at
 * random from BattleList, while non-battle ones are looked up by bar code in NoBattleList. Both
 * come back as new Question copies with shuffled answers. SetBattleAnswer moves each answered
 * question into BattleTempList, and GetBattleQuestion refills BattleList from it once the pool is
 * empty, so a question returns only after the rest were used.
 */
package com.ralvitro.smarthistory.Data;

import java.util.ArrayList;
import java.util.Random;

public class Game {
    private int Id;
    private String GameName;
    private String GameImage;
    private int Lang;
    private ArrayList<Question> NoBattleList;
    private ArrayList<Question> BattleList;
    /**
     * Starts empty so SetBattleAnswer can add to it before any refill; it holds the battle
     * questions already answered in the current round.
     */
    private ArrayList<Question> BattleTempList = new ArrayList<Question>();
    public boolean Text;
    public boolean Success;

    public Game() {
    }

    public Game(int id, String gameName, String image, int lang) {
        Id = id;
        GameName = gameName;
        GameImage = image;
        Lang = lang;
    }

    /**
     * Only this constructor fills the two pools; the others leave them null, so they must be set
     * with the setters before any question is drawn.
     */
    public Game(int id, String gameName, String image, ArrayList<Question> noBattleList, ArrayList<Question> battleList) {
        Id = id;
        GameName = gameName;
        NoBattleList = noBattleList;
        BattleList = battleList;
        GameImage = image;
    }

    public Question GetBattleQuestion() {
        Question question;
        Question tempQuestion;

        // Once every battle question was answered, start over with the answered ones
        if (BattleList.size() == 0) {
            // Example: with three battle questions, three SetBattleAnswer calls empty BattleList
            // and fill BattleTempList, so this copy restores all three. If both lists are empty,
            // the nextInt call below gets 0 and throws IllegalArgumentException.
            BattleList = new ArrayList<>(BattleTempList);
            // Clearing starts a new round; without it the next refill would bring back this
            // round's questions a second time.
            BattleTempList = new ArrayList<>();
        }

        int questionIndex, answerIndex;

        Random r = new Random();

        // Picks a uniform index in 0..size-1. Example: a pool of 4 gives 0, 1, 2 or 3.
        questionIndex = r.nextInt(BattleList.size());

        tempQuestion = BattleList.get(questionIndex);
        ArrayList<Answer> answerList = new ArrayList<>();
        // Shuffles a copy, so removals leave the stored question's answer list intact.
        ArrayList<Answer> tempAnswerList = new ArrayList<>(tempQuestion.getAnswerList());

        // Shuffle the answers into a new list
        int listcounter = tempAnswerList.size();
        // Each pass takes a random remaining answer and removes it, so every order is equally
        // likely. Example: [A, B, C] with picks 2, 0, 0 gives [C, A, B].
        for (int i = 0; i < listcounter; i++) {
            answerIndex = r.nextInt(tempAnswerList.size());

            answerList.add(tempAnswerList.get(answerIndex));
            tempAnswerList.remove(answerIndex);
        }
        // Keeps the id and counters unchanged, so SetBattleAnswer can later find the pooled
        // question by id.
        question = new Question(tempQuestion.getId(), tempQuestion.getQuestion(), tempQuestion.isBattle(), tempQuestion.getBarCode(), tempQuestion.getQuestionImage(), tempQuestion.isImage(), tempQuestion.getRightcounter(), tempQuestion.getWrongcounter(), answerList);
        return question;
    }

    /**
     * Takes the first question in NoBattleList whose bar code equals barCode, which must not be
     * null; returns null when none matches.
     */
    public Question GetNoBattleQuestion(String barCode) {
        Question tempQuestion = null, question;

        for (int i = 0; i < NoBattleList.size(); i++) {
            if (NoBattleList.get(i).getBarCode().equals(barCode.toString())) {
                tempQuestion = NoBattleList.get(i);
                break;
            }
        }
        if (tempQuestion == null) {
            question = null;
        } else {
            int answerIndex;
            Random r = new Random();
            ArrayList<Answer> answerList = new ArrayList<>();
            ArrayList<Answer> tempAnswerList = new ArrayList<>(tempQuestion.getAnswerList());

            // Shuffle the answers into a new list
            int listcounter = tempAnswerList.size();
            // Uses the same shuffle as GetBattleQuestion, so scanning one bar code twice may list
            // the answers in another order.
            for (int i = 0; i < listcounter; i++) {
                answerIndex = r.nextInt(tempAnswerList.size());

                answerList.add(tempAnswerList.get(answerIndex));
                tempAnswerList.remove(answerIndex);
            }
            question = new Question(tempQuestion.getId(), tempQuestion.getQuestion(), tempQuestion.isBattle(), tempQuestion.getBarCode(), tempQuestion.getQuestionImage(), tempQuestion.isImage(), tempQuestion.getRightcounter(), tempQuestion.getWrongcounter(), answerList);
        }
        return question;
    }

    /**
     * Leaves both pools untouched. The image flag comes from the picked answer when it is right
     * and from the question's right answer otherwise; the text is always the right answer's.
     */
    public RightAnswer SetNoBattleAnswer(UserAnswer userAnswer) {
        RightAnswer rightAnswer;
        Answer answer = userAnswer.getAnswer();
        Question question = userAnswer.getQuestion();

        if (answer.isRight()) {
            if (answer.isImage()) {
                rightAnswer = new RightAnswer(true, question.getRightAnswer().getAnswer(), 0, 0, true);
            } else {
                rightAnswer = new RightAnswer(true, question.getRightAnswer().getAnswer(), 0, 0, false);
            }
        } else {
            if (question.getRightAnswer().isImage()) {
                rightAnswer = new RightAnswer(false, question.getRightAnswer().getAnswer(), 0, 0, true);
            } else {
                rightAnswer = new RightAnswer(false, question.getRightAnswer().getAnswer(), 0, 0, false);
            }
        }

        return rightAnswer;
    }

    public RightAnswer SetBattleAnswer(UserAnswer userAnswer) {
        RightAnswer rightAnswer;
        Answer answer = userAnswer.getAnswer();
        Question question = userAnswer.getQuestion();

        if (answer.isRight()) {
            if (answer.isImage()) {
                rightAnswer = new RightAnswer(true, question.getRightAnswer().getAnswer(), 0, 0, true);
            } else {
                rightAnswer = new RightAnswer(true, question.getRightAnswer().getAnswer(), 0, 0, false);
            }
        } else {
            if (question.getRightAnswer().isImage()) {
                rightAnswer = new RightAnswer(false, question.getRightAnswer().getAnswer(), 0, 0, true);
            } else {
                rightAnswer = new RightAnswer(false, question.getRightAnswer().getAnswer(), 0, 0, false);
            }
        }

        // Move the answered question out of the pool until the pool runs empty
        BattleTempList.add(question);
        // Matches by id because the question passed in is the copy built by GetBattleQuestion, not
        // the pooled object; only the first match is removed.
        for (int i = 0; i < BattleList.size(); i++) {
            if (BattleList.get(i).getId() == question.getId()) {
                BattleList.remove(i);
                break;
            }
        }

        return rightAnswer;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getGameName() {
        return GameName;
    }

    public void setGameName(String gameName) {
        GameName = gameName;
    }

    public ArrayList<Question> getNoBattleList() {
        return NoBattleList;
    }

    public void setNoBattleList(ArrayList<Question> noBattleList) {
        NoBattleList = noBattleList;
    }

    public ArrayList<Question> getBattleList() {
        return BattleList;
    }

    public void setBattleList(ArrayList<Question> battleList) {
        BattleList = battleList;
    }

    public String getGameImage() {
        return GameImage;
    }

    public void setGameImage(String gameImage) {
        GameImage = gameImage;
    }

    public int getLang() {
        return Lang;
    }

    public void setLang(int lang) {
        Lang = lang;
    }
}
