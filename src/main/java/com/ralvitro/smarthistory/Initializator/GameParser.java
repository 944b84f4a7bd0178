/*
 * Turns the server's JSON into Game objects in one of two modes chosen by the constructor. One
 * mode reads a list response holding a GameList and an ImageList; the other reads a single
 * response with a Success flag and one UserGame. Both paths build each game the same way: answers
 * are nested into questions, questions into the game, and the questions are then split into battle
 * and non-battle lists in their original order. JSON errors are caught rather than thrown, and the
 * last UsCode read is kept for getLogin.
 */
package com.ralvitro.smarthistory.Initializator;

import android.util.Log;

import com.ralvitro.smarthistory.Data.Answer;
import com.ralvitro.smarthistory.Data.Game;
import com.ralvitro.smarthistory.Data.Question;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameParser {
    /**
     * Set only by the first constructor and read by GetGameList.
     */
    private JSONArray mGameArray;
    /**
     * Set only by the two-argument constructor and read by GetGame.
     */
    private JSONObject mGameObject;
    private JSONArray  mGameImagesArray;
    /**
     * Overwritten by each GetGame or GetGameList call that reaches a game's UsCode. After
     * GetGameList it therefore holds the code of the last game that got that far, even one later
     * skipped for bad questions.
     */
    private String mUserLogin;

    public GameParser(String gameString){
        JSONObject mainObject = null;
        try {
            mainObject = new JSONObject(gameString);
            mGameArray=  mainObject.getJSONArray("GameList");
            mGameImagesArray = mainObject.getJSONArray("ImageList");
        } catch (JSONException e) {
            // If GameList parsed but ImageList is missing, the game array is kept and only the
            // images become empty. If the text is not JSON at all, both become empty, so later
            // loops see zero items.
            if (mGameArray == null) {
                mGameArray=  new JSONArray();
            }
            if (mGameImagesArray == null) {
                mGameImagesArray = new JSONArray();
            }
        }
    }
    /**
     * The boolean is never read and only selects this overload. Text that is not JSON becomes an
     * empty object, which makes GetGame report failure because Success is missing.
     */
    public GameParser(String gameString, boolean barcode){
        try {
            mGameObject=  new JSONObject(gameString);
        } catch (JSONException e) {
            mGameObject=  new JSONObject();
        }
    }

    public ArrayList<String> GetGameImages(){
        ArrayList<String> mImageList = new ArrayList<>();
        try{
            // Each entry is converted with toString, so non-string items come back as their JSON
            // text.
            for(int i = 0; i< mGameImagesArray.length(); i++){
                mImageList.add(mGameImagesArray.get(i).toString());
            }
        }catch (JSONException e){
        }
        return mImageList;
    }

    public Game GetGame(){
        // Starts as a default Game, so a failure before the real game is built still returns an
        // object with Success false.
        Game mGame = new Game();
        try{
        if(mGameObject.getBoolean("Success")){
                JSONObject jGameObject =  mGameObject.getJSONObject("UserGame");

                // Replacing mGame here means an exception in the question loop returns this partly
                // filled game, with Success false.
                mGame = new Game(
                        jGameObject.getInt("Id"),
                        jGameObject.getString("Title"),
                        jGameObject.getString("Image"),
                        jGameObject.getInt("Lang"));
                mUserLogin = jGameObject.getString("UsCode");
                JSONArray jQuestionArray = jGameObject.getJSONArray("QuestionList");
                ArrayList<Question> tempQuestionList = new ArrayList<>();
                for(int j = 0; j<jQuestionArray.length(); j++){
                    JSONObject jQuestionObject = jQuestionArray.getJSONObject(j);
                    JSONArray jAnswerArray = jQuestionObject.getJSONArray("AnswerList");
                    ArrayList<Answer> tempAnswerList = new ArrayList<>();
                    for(int k = 0; k<jAnswerArray.length(); k++){
                        JSONObject jAnswerObject = jAnswerArray.getJSONObject(k);

                        // The last argument is always false and is not read from the JSON.
                        Answer mAnswer = new Answer(
                                jAnswerObject.getInt("Id"),
                                jAnswerObject.getString("Title"),
                                jAnswerObject.getBoolean("IsRight"),
                                jAnswerObject.getString("Image"),
                                false);
                        tempAnswerList.add(mAnswer);
                    }
                    // The three scalar arguments after Image are fixed at false, 0 and 0 for every
                    // question.
                    Question mQuestion = new Question(
                            jQuestionObject.getInt("Id"),
                            jQuestionObject.getString("Title"),
                            jQuestionObject.getBoolean("IsBattle"),
                            jQuestionObject.getString("BarCode"),
                            jQuestionObject.getString("Image"),
                            false,
                            0,
                            0,
                            tempAnswerList);
                    tempQuestionList.add(mQuestion);
                }
                ArrayList<Question> tempQuestionNoBattleList = new ArrayList<>();
                ArrayList<Question> tempQuestionBattleList = new ArrayList<>();
                // Example: questions A (IsBattle false), B (true) and C (false) give a battle list
                // [B] and a non-battle list [A, C].
                for(int j = 0; j<tempQuestionList.size(); j++){
                    Log.e("Battle", tempQuestionList.get(j).isBattle()+" ");
                    if(tempQuestionList.get(j).isBattle()){
                        tempQuestionBattleList.add(tempQuestionList.get(j));
                    }else {
                        tempQuestionNoBattleList.add(tempQuestionList.get(j));
                    }
                }

                mGame.setBattleList(tempQuestionBattleList);
                mGame.setNoBattleList(tempQuestionNoBattleList);
                // Success becomes true only after every question and answer has parsed.
                mGame.Success = true;
            }else{
                // A response whose Success is false yields the default Game with Success false.
                mGame.Success = false;
            }
        } catch (JSONException e) {
            mGame.Success = false;
        }
        return mGame;
    }

    public String getLogin(){return mUserLogin;}

    public ArrayList<Game> GetGameList(){
        ArrayList<Game> mGameList = new ArrayList<>();
        for(int i = 0; i< mGameArray.length(); i++){
            // The try covers one game at a time, so a game with any missing or mistyped field is
            // skipped and the rest are still returned.
            try {
                JSONObject jGameObject =  mGameArray.getJSONObject(i);

                Game mGame = new Game(
                         jGameObject.getInt("Id"),
                         jGameObject.getString("Title"),
                         jGameObject.getString("Image"),
                         jGameObject.getInt("Lang"));
                mUserLogin = jGameObject.getString("UsCode");
                JSONArray jQuestionArray = jGameObject.getJSONArray("QuestionList");
                ArrayList<Question> tempQuestionList = new ArrayList<>();
                for(int j = 0; j<jQuestionArray.length(); j++){
                    JSONObject jQuestionObject = jQuestionArray.getJSONObject(j);
                    JSONArray jAnswerArray = jQuestionObject.getJSONArray("AnswerList");
                    ArrayList<Answer> tempAnswerList = new ArrayList<>();
                    for(int k = 0; k<jAnswerArray.length(); k++){
                        JSONObject jAnswerObject = jAnswerArray.getJSONObject(k);

                        Answer mAnswer = new Answer(
                                jAnswerObject.getInt("Id"),
                                jAnswerObject.getString("Title"),
                                jAnswerObject.getBoolean("IsRight"),
                                jAnswerObject.getString("Image"),
                                false);
                        tempAnswerList.add(mAnswer);
                    }
                    Question mQuestion = new Question(
                            jQuestionObject.getInt("Id"),
                            jQuestionObject.getString("Title"),
                            jQuestionObject.getBoolean("IsBattle"),
                            jQuestionObject.getString("BarCode"),
                            jQuestionObject.getString("Image"),
                            false,
                            0,
                            0,
                            tempAnswerList);
                    tempQuestionList.add(mQuestion);
                }
                ArrayList<Question> tempQuestionNoBattleList = new ArrayList<>();
                ArrayList<Question> tempQuestionBattleList = new ArrayList<>();
                for(int j = 0; j<tempQuestionList.size(); j++){
                    if(tempQuestionList.get(j).isBattle()){
                        tempQuestionBattleList.add(tempQuestionList.get(j));
                    }else {
                        tempQuestionNoBattleList.add(tempQuestionList.get(j));
                    }
                }

                mGame.setBattleList(tempQuestionBattleList);
                mGame.setNoBattleList(tempQuestionNoBattleList);



                // Games that parse are added in GameList order. Unlike in GetGame, the Success
                // field is not set here.
                mGameList.add(mGame);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mGameList;
    }
}
