/*
 * Stores quiz games in a local SQLite database with three tables: games, their questions, and each
 * question's answers. The tables are linked by the gameid and questionid values carried by the
 * objects, not by the autoincrement _id row keys. The writers AddGame and AddGameOrUpdate flatten
 * a Game's battle and non-battle question lists into question rows marked by isbattle, with answer
 * rows under each one; ReadGame rebuilds a Game from those rows and splits the questions again by
 * that flag. Per-question right and wrong counters live in the question rows: AddGame sets them to
 * 0, AddGameOrUpdate carries them over, and UpdateQuestionStat overwrites them. Booleans are
 * stored as 0/1 integers, and reads pick columns by position, so they depend on the column order
 * in the create statements.
 */
package com.ralvitro.smarthistory.Data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.util.Log;

import java.util.ArrayList;

public class GameContext extends SQLiteOpenHelper implements BaseColumns {

    //***************SQL Викторина******************//

    private static final String DATABASE_NAME = "SGVKDB.db";
    /**
     * Passed by the single-context constructor; raising it makes onUpgrade run on existing
     * installs, which drops all three tables and with them every stored game and counter.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_TABLE_GAME = "gametable";
    private static final String DATABASE_TABLE_QUESTION = "questiontable";
    private static final String DATABASE_TABLE_ANSWER = "answertable";

    /**
     * One row per stored game; gameid is the id from the Game object, separate from the
     * autoincrement _id, and nothing in the schema makes it unique.
     */
    private static final String DATABASE_CREATE_GAME =
            "create table if not exists " +DATABASE_TABLE_GAME+
                    " ( _id integer primary key autoincrement, gameid integer, gamename text not null, gameimage text, gamelang integer );";

    /**
     * Column order here fixes the cursor indexes used in ReadGame and AddGameOrUpdate: 0 _id, 1
     * gameid, 2 questionid, 3 title, 4 isbattle, 5 barcode, 6 image, 7 isimage, 8 right, 9 wrong.
     */
    private static final String DATABASE_CREATE_QUESTION =
            "create table if not exists " +DATABASE_TABLE_QUESTION+
                    " ( _id integer primary key autoincrement, gameid integer, questionid integer, title text not null," +
                    " isbattle integer, barcode text not null, image text not null, isimage integer, right integer, wrong integer );";


    /**
     * Answers point to their question through questionid, which matches the question's questionid
     * column, not its _id; the cursor indexes are 1 questionid, 2 answerid, 3 title, 4 isright, 5
     * image, 6 isimage.
     */
    private static final String DATABASE_CREATE_ANSWER =
            "create table if not exists " +DATABASE_TABLE_ANSWER+
                    " ( _id integer primary key autoincrement, questionid integer, answerid integer, title text not null," +
                    " isright integer, image text not null, isimage integer );";

    /**
     * Column-name constants below must match the names in the create statements above, because
     * ContentValues keys and where clauses are built from them.
     */
    private static final String GAME_TABLE_GAMEID = "gameid";
    private static final String GAME_TABLE_GAMENAME = "gamename";
    private static final String GAME_TABLE_GAMEIMAGE = "gameimage";
    private static final String GAME_TABLE_GAMELANG = "gamelang";

    private static final String QUESTION_TABLE_GAMEID = "gameid";
    private static final String QUESTION_TABLE_QUESTIONID = "questionid";
    private static final String QUESTION_TABLE_QUESTIONTITLE = "title";
    private static final String QUESTION_TABLE_ISBATTLE = "isbattle";
    private static final String QUESTION_TABLE_BARCODE = "barcode";
    private static final String QUESTION_TABLE_QUESTIONIMAGE = "image";
    private static final String QUESTION_TABLE_ISIMAGE = "isimage";
    private static final String QUESTION_TABLE_RIGHTCOUNT = "right";
    private static final String QUESTION_TABLE_WRONGCOUNT = "wrong";

    private static final String ANSWER_TABLE_QUESTIONID = "questionid";
    private static final String ANSWER_TABLE_ANSWERID = "answerid";
    private static final String ANSWER_TABLE_ANSWERTITLE = "title";
    private static final String ANSWER_TABLE_ISRIGHT = "isright";
    private static final String ANSWER_TABLE_ANSWERIMAGE = "image";
    private static final String ANSWER_TABLE_ISIMAGE = "isimage";


    /**
     * Called by SQLiteOpenHelper when the database has no schema yet, and by onUpgrade after it
     * drops the tables; "if not exists" keeps a repeated run from failing.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL(DATABASE_CREATE_GAME);
        db.execSQL(DATABASE_CREATE_QUESTION);
        db.execSQL(DATABASE_CREATE_ANSWER);
    }

    /**
     * Pass-through constructors let the caller choose the file name and version, while the quiz
     * methods still use the fixed table names.
     */
    public GameContext(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    public GameContext(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Uses the fixed file name and DATABASE_VERSION; the helper opens the file lazily, on the
     * first getReadableDatabase or getWritableDatabase call.
     */
    public GameContext(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs when the requested version is higher than the stored one; it rebuilds the schema rather
     * than migrating it, so every game, question, answer and counter is lost.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.e("SQLite", "Обновляемся с версии " + oldVersion + " на версию " + newVersion);
        db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_GAME + ";");
        db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_QUESTION + ";");
        db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_ANSWER + ";");
        onCreate(db);
    }

    /**
     * Returns one Game per game row, built from gameid, gamename, gameimage and gamelang in that
     * argument order; questions are not loaded here. An empty table yields an empty list, not
     * null.
     */
    public ArrayList<Game> ReadGames(){
        String queryGame = "select * from " +  DATABASE_TABLE_GAME;
        Cursor cursorGame = this.getReadableDatabase().rawQuery(queryGame, null);
        ArrayList<Game> mGameList = new ArrayList<Game>();
        // moveToFirst returns false on an empty result, so the do-while body runs only when at
        // least one row exists.
        if (cursorGame.moveToFirst()) {
            do{
                mGameList.add(new Game(cursorGame.getInt(1), cursorGame.getString(2),
                        cursorGame.getString(3), cursorGame.getInt(4)));
            }while (cursorGame.moveToNext());
        }
        cursorGame.close();
        return mGameList;
    }

    /**
     * Rebuilds one game from its question rows and from all answer rows. The game table is not
     * read, so gameName comes from the caller and the image passed on is the empty string set
     * below.
     */
    public Game ReadGame(int gameId, String gameName){

        String queryQuestion = "select * from " +  DATABASE_TABLE_QUESTION +" where "+QUESTION_TABLE_GAMEID+" = " + gameId;
        // All answers are loaded once with no filter; the loop below rewinds this cursor for every
        // question, so the work grows with the number of questions times the total number of
        // answers.
        String queryAnswer = "select * from " +  DATABASE_TABLE_ANSWER;
        String gameImage = "";
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursorQuestion = db.rawQuery(queryQuestion, null);
        Cursor cursorAnswer = db.rawQuery(queryAnswer, null);

        ArrayList<Question> tempQuestions = new ArrayList<>();

        if (cursorQuestion.moveToFirst()) {
            do{
                if (cursorQuestion.getInt(1) == gameId){
                    int questionid = cursorQuestion.getInt(2);
                    String questiontitle = cursorQuestion.getString(3);
                    boolean isbattle;
                    // Stored flags are written as 0 or 1; any nonzero value reads as true.
                    if (cursorQuestion.getInt(4) == 0 ){
                        isbattle = false;
                    } else {
                        isbattle = true;
                    }
                    String barcode = cursorQuestion.getString(5);
                    String image = cursorQuestion.getString(6);
                    boolean isimage;
                    if (cursorQuestion.getInt(7) == 0 ){
                        isimage = false;
                    } else {
                        isimage = true;
                    }
                    // Counters come from columns 8 and 9; the answer list is left unset here and
                    // filled in by the next loop.
                    tempQuestions.add(new Question(questionid, questiontitle, isbattle,
                            barcode, image, isimage, cursorQuestion.getInt(8), cursorQuestion.getInt(9)));
                }
            }while (cursorQuestion.moveToNext());
        }
        cursorQuestion.close();
        for (int i = 0; i< tempQuestions.size(); i++){
            ArrayList<Answer> tempAnswers = new ArrayList<>();
            // Rewinding the shared answer cursor for each question lets every pass see every
            // answer row.
            if (cursorAnswer.moveToFirst()) {
                do{
                    // Matches on the question's getId, the value that the writers store as the
                    // answer's questionid.
                    if (cursorAnswer.getInt(1) == tempQuestions.get(i).getId()){
                        int answerid = cursorAnswer.getInt(2);
                        String answertitle = cursorAnswer.getString(3);
                        boolean isright;
                        if (cursorAnswer.getInt(4) == 0 ){
                            isright = false;
                        } else {
                            isright = true;
                        }
                        String image = cursorAnswer.getString(5);
                        boolean isimage;
                        if (cursorAnswer.getInt(6) == 0 ){
                            isimage = false;
                        } else {
                            isimage = true;
                        }
                        tempAnswers.add(new Answer(answerid, answertitle, isright, image, isimage));
                    }
                }while (cursorAnswer.moveToNext());
            }
            // A question with no matching answers gets an empty list, not null, so getRightAnswer
            // on it returns null rather than throwing.
            tempQuestions.get(i).setAnswerList(tempAnswers);
        }
        cursorAnswer.close();

        ArrayList<Question> battleQuestions = new ArrayList<>();
        ArrayList<Question> noBattleQuestions = new ArrayList<>();

        // Splits the questions by the stored isbattle flag and keeps cursor order within each
        // list; a game with no question rows yields two empty lists.
        for (int i = 0; i< tempQuestions.size(); i++){
            if (tempQuestions.get(i).isBattle()){
                battleQuestions.add(tempQuestions.get(i));
            }
            else {
                noBattleQuestions.add(tempQuestions.get(i));
            }
        }
        // Game's five-argument constructor takes the non-battle list before the battle list.
        return new Game(gameId, gameName, gameImage, noBattleQuestions, battleQuestions);
    }

    /**
     * Inserts the game row, then each battle question followed by its answers, then each
     * non-battle question with its answers. It does not check for rows already stored, so calling
     * it twice for one game stores every row twice; AddGameOrUpdate is the path that replaces
     * rows. Counters start at 0. It returns false only when an exception escapes, such as a null
     * question list; a row rejected by insert, which returns -1, leaves the result true.
     */
    public boolean AddGame(Game game){
        boolean success = true;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            // Nothing ties the question rows to this game row except the shared gameid value.
            values.put(GAME_TABLE_GAMEID, game.getId());
            values.put(GAME_TABLE_GAMENAME, game.getGameName());
            values.put(GAME_TABLE_GAMEIMAGE, game.getGameImage());
            values.put(GAME_TABLE_GAMELANG, game.getLang());
            db.insert(DATABASE_TABLE_GAME, null, values);
            for (int i = 0; i < game.getBattleList().size(); i++){
                Question battleQuestion = game.getBattleList().get(i);
                values = new ContentValues();
                values.put(QUESTION_TABLE_GAMEID, game.getId());
                values.put(QUESTION_TABLE_QUESTIONID, battleQuestion.getId());
                values.put(QUESTION_TABLE_QUESTIONTITLE, battleQuestion.getQuestion());
                // The battle loop always writes isbattle 1 and the non-battle loop writes 0, so
                // ReadGame puts each question back into the list it came from.
                values.put(QUESTION_TABLE_ISBATTLE, 1);
                values.put(QUESTION_TABLE_BARCODE, battleQuestion.getBarCode());
                values.put(QUESTION_TABLE_QUESTIONIMAGE, battleQuestion.getQuestionImage());
                values.put(QUESTION_TABLE_RIGHTCOUNT, 0);
                values.put(QUESTION_TABLE_WRONGCOUNT, 0);
                if (battleQuestion.isImage()) {
                    values.put(QUESTION_TABLE_ISIMAGE, 1);
                } else {
                    values.put(QUESTION_TABLE_ISIMAGE, 0);
                }
                db.insert(DATABASE_TABLE_QUESTION, null, values);
                for (int j = 0; j < battleQuestion.getAnswerList().size(); j++) {
                    Answer answer = battleQuestion.getAnswerList().get(j);
                    values = new ContentValues();
                    // The answer's questionid is the parent question's getId, the key that
                    // ReadGame matches on.
                    values.put(ANSWER_TABLE_QUESTIONID, battleQuestion.getId());
                    values.put(ANSWER_TABLE_ANSWERID, answer.getId());
                    values.put(ANSWER_TABLE_ANSWERTITLE, answer.getAnswer());
                    if (answer.isRight()) {
                        values.put(ANSWER_TABLE_ISRIGHT, 1);
                    } else {
                        values.put(ANSWER_TABLE_ISRIGHT, 0);
                    }
                    values.put(ANSWER_TABLE_ANSWERIMAGE, answer.getAnswerImage());
                    if (answer.isImage()) {
                        values.put(ANSWER_TABLE_ISIMAGE, 1);
                    } else {
                        values.put(ANSWER_TABLE_ISIMAGE, 0);
                    }
                    db.insert(DATABASE_TABLE_ANSWER, null, values);
                }
            }
            for (int i = 0; i < game.getNoBattleList().size(); i++){
                Question nobattleQuestion = game.getNoBattleList().get(i);
                values = new ContentValues();
                values.put(QUESTION_TABLE_GAMEID, game.getId());
                values.put(QUESTION_TABLE_QUESTIONID, nobattleQuestion.getId());
                values.put(QUESTION_TABLE_QUESTIONTITLE, nobattleQuestion.getQuestion());
                values.put(QUESTION_TABLE_ISBATTLE, 0);
                values.put(QUESTION_TABLE_BARCODE, nobattleQuestion.getBarCode());
                values.put(QUESTION_TABLE_QUESTIONIMAGE, nobattleQuestion.getQuestionImage());
                values.put(QUESTION_TABLE_RIGHTCOUNT, 0);
                values.put(QUESTION_TABLE_WRONGCOUNT, 0);
                if (nobattleQuestion.isImage()) {
                    values.put(QUESTION_TABLE_ISIMAGE, 1);
                } else {
                    values.put(QUESTION_TABLE_ISIMAGE, 0);
                }
                db.insert(DATABASE_TABLE_QUESTION, null, values);
                for (int j = 0; j < nobattleQuestion.getAnswerList().size(); j++) {
                    Answer answer = nobattleQuestion.getAnswerList().get(j);
                    values = new ContentValues();
                    values.put(ANSWER_TABLE_QUESTIONID, nobattleQuestion.getId());
                    values.put(ANSWER_TABLE_ANSWERID, answer.getId());
                    values.put(ANSWER_TABLE_ANSWERTITLE, answer.getAnswer());
                    if (answer.isRight()) {
                        values.put(ANSWER_TABLE_ISRIGHT, 1);
                    } else {
                        values.put(ANSWER_TABLE_ISRIGHT, 0);
                    }
                    values.put(ANSWER_TABLE_ANSWERIMAGE, answer.getAnswerImage());
                    if (answer.isImage()) {
                        values.put(ANSWER_TABLE_ISIMAGE, 1);
                    } else {
                        values.put(ANSWER_TABLE_ISIMAGE, 0);
                    }
                    db.insert(DATABASE_TABLE_ANSWER, null, values);
                }
            }
            db.close();
        }
        catch (Exception e) {
            success = false;
        }
        return success;
    }

    /**
     * Replace-style save. Any stored game, question or answer with the same id is deleted and
     * inserted again, so edited content replaces the old rows; a replaced question's old answers
     * and the game's questions that the update no longer has are deleted too. For each question,
     * the right/wrong counters read before the delete are carried over to the new row.
     */
    public boolean AddGameOrUpdate(Game game){
        boolean success = true;
        try {

            String queryGame = "select * from " +  DATABASE_TABLE_GAME +" where "+GAME_TABLE_GAMEID+" = " + game.getId();
            SQLiteDatabase db = this.getWritableDatabase();


            //поиск в базе игры по её id
            Cursor cursorGame = db.rawQuery(queryGame, null);
            if (cursorGame.moveToFirst()) {
                do {
                    if (cursorGame.getInt(1) == game.getId()) {
                        // если игра с таким id нашлась то удаляем её, чтобы добавить обновлённую игу
                        db.delete(DATABASE_TABLE_GAME, GAME_TABLE_GAMEID + " = " + game.getId(), null);
                    }
                } while (cursorGame.moveToNext());
            }
            // The game row is already gone, but no question row has been touched yet, so the max
            // taken next covers every old question row; on an empty question table ifnull gives 0,
            // and the final cleanup then deletes nothing.
            cursorGame.close();
            // Rows stored before this update; those of this game that no question below replaces
            // are questions dropped from the game, and are deleted after the loops.
            long lastQuestionRow = DatabaseUtils.longForQuery(db, "select ifnull(max(_id), 0) from " + DATABASE_TABLE_QUESTION, null);
            
            //добавление игры
            ContentValues values = new ContentValues();
            values.put(GAME_TABLE_GAMEID, game.getId());
            values.put(GAME_TABLE_GAMENAME, game.getGameName());
            values.put(GAME_TABLE_GAMEIMAGE, game.getGameImage());
            values.put(GAME_TABLE_GAMELANG, game.getLang());
            // вставка записи в таблицу
            db.insert(DATABASE_TABLE_GAME, null, values);

            // перебор всех battle-вопросов и запись их в базу
            for (int i = 0; i < game.getBattleList().size(); i++) {
                Question battleQuestion = game.getBattleList().get(i);

                //поиск в базе вопроса по его id
                int rightcount = 0;
                int wrongcount = 0;

                // Looks the question up by questionid across all games, not only this one, so a
                // row with the same questionid under another gameid is also taken over: its
                // counters are copied and the row is deleted.
                String queryQuestion = "select * from " +  DATABASE_TABLE_QUESTION +" where "+QUESTION_TABLE_QUESTIONID+" = " + battleQuestion.getId();
                Cursor cursorQuestion = db.rawQuery(queryQuestion, null);
                if (cursorQuestion.moveToFirst()) {
                    do{
                        if (cursorQuestion.getInt(2) == battleQuestion.getId()){
                            // If no row matches, both counters stay 0, so a question new to the
                            // database starts at zero.
                            rightcount = cursorQuestion.getInt(8);
                            wrongcount = cursorQuestion.getInt(9);
                            //если вопрос с таким id нашёлся то удаляем его, чтобы добавить обновленный вопрос
                            db.delete(DATABASE_TABLE_QUESTION, QUESTION_TABLE_QUESTIONID + " = " + battleQuestion.getId(), null);
                            // its old answers go with it, so answers dropped from the question do not stay
                            db.delete(DATABASE_TABLE_ANSWER, ANSWER_TABLE_QUESTIONID + " = ?", new String[] { "" + battleQuestion.getId() });
                        }
                    }while (cursorQuestion.moveToNext());
                }
                cursorQuestion.close();

                //добавление вопроса
                values = new ContentValues();
                // gameid is the updated game's, so a question taken over from another game moves
                // to this one.
                values.put(QUESTION_TABLE_GAMEID, game.getId());
                values.put(QUESTION_TABLE_QUESTIONID, battleQuestion.getId());
                values.put(QUESTION_TABLE_QUESTIONTITLE, battleQuestion.getQuestion());
                values.put(QUESTION_TABLE_ISBATTLE, 1);
                values.put(QUESTION_TABLE_BARCODE, battleQuestion.getBarCode());
                values.put(QUESTION_TABLE_QUESTIONIMAGE, battleQuestion.getQuestionImage());
                values.put(QUESTION_TABLE_RIGHTCOUNT, rightcount);
                values.put(QUESTION_TABLE_WRONGCOUNT, wrongcount);
                if (battleQuestion.isImage()) {
                    values.put(QUESTION_TABLE_ISIMAGE, 1);
                } else {
                    values.put(QUESTION_TABLE_ISIMAGE, 0);
                }

                // Because of AUTOINCREMENT, the new row gets an _id above lastQuestionRow, which
                // keeps it out of the cleanup at the end.
                long rowInserted = db.insert(DATABASE_TABLE_QUESTION, null, values);

                // Logged for every question insert, not only on failure; rowInserted is -1 when
                // insert rejected the row.
                Log.e("Error Null " + rowInserted, "Question = " + battleQuestion.getQuestion());

                //перебор всех ответов данного вопроса чтобы записать их в базу
                for (int j = 0; j < battleQuestion.getAnswerList().size(); j++) {
                    Answer answer = battleQuestion.getAnswerList().get(j);

                    //поиск в базе ответа на вопрос по его id
                    String queryAnswer = "select * from " +  DATABASE_TABLE_ANSWER +" where "+ANSWER_TABLE_ANSWERID+" = " + answer.getId();

                    // Answer ids are treated as unique across all questions: any stored answer
                    // with this answerid is deleted, whichever question it was under, before the
                    // new row is inserted.
                    Cursor cursorAnswer = db.rawQuery(queryAnswer, null);
                    if (cursorAnswer.moveToFirst()) {
                        do{
                            if (cursorAnswer.getInt(2) == answer.getId()){
                                // если ответ с таким id найден то удаляем его, чтобы добавить обновленный ответ
                                db.delete(DATABASE_TABLE_ANSWER, ANSWER_TABLE_ANSWERID + " = " + answer.getId(), null);
                            }
                        }while (cursorAnswer.moveToNext());
                    }
                    cursorAnswer.close();

                    // добавление ответа
                    values = new ContentValues();
                    values.put(ANSWER_TABLE_QUESTIONID, battleQuestion.getId());
                    values.put(ANSWER_TABLE_ANSWERID, answer.getId());
                    values.put(ANSWER_TABLE_ANSWERTITLE, answer.getAnswer());
                    if (answer.isRight()) {
                        values.put(ANSWER_TABLE_ISRIGHT, 1);
                    } else {
                        values.put(ANSWER_TABLE_ISRIGHT, 0);
                    }
                    values.put(ANSWER_TABLE_ANSWERIMAGE, answer.getAnswerImage());
                    if (answer.isImage()) {
                        values.put(ANSWER_TABLE_ISIMAGE, 1);
                    } else {
                        values.put(ANSWER_TABLE_ISIMAGE, 0);
                    }
                    db.insert(DATABASE_TABLE_ANSWER, null, values);
                }
            }

            // перебор всех остальных вопросов и запись их в базу
            for (int i = 0; i < game.getNoBattleList().size(); i++) {
                // Same steps as the battle loop, with isbattle written as 0; a question moved
                // between the two lists is found by its questionid and replaced, so the next
                // ReadGame puts it in its new list.
                Question nobattleQuestion = game.getNoBattleList().get(i);
                //поиск в базе вопроса по его id
                int rightcount = 0;
                int wrongcount = 0;

                String queryQuestion = "select * from " +  DATABASE_TABLE_QUESTION +" where "+QUESTION_TABLE_QUESTIONID+" = " + nobattleQuestion.getId();

                Cursor cursorQuestion = db.rawQuery(queryQuestion, null);

                if (cursorQuestion.moveToFirst()) {
                    do{
                        if (cursorQuestion.getInt(2) == nobattleQuestion.getId()){
                            rightcount = cursorQuestion.getInt(8);
                            wrongcount = cursorQuestion.getInt(9);
                            //если вопрос с таким id нашёлся то удаляем его, чтобы добавить обновленный вопрос
                            db.delete(DATABASE_TABLE_QUESTION, QUESTION_TABLE_QUESTIONID + " = " + nobattleQuestion.getId(), null);
                            // its old answers go with it, so answers dropped from the question do not stay
                            db.delete(DATABASE_TABLE_ANSWER, ANSWER_TABLE_QUESTIONID + " = ?", new String[] { "" + nobattleQuestion.getId() });
                        }
                    }while (cursorQuestion.moveToNext());
                }
                cursorQuestion.close();
                //добавление вопроса
                values = new ContentValues();
                values.put(QUESTION_TABLE_GAMEID, game.getId());
                values.put(QUESTION_TABLE_QUESTIONID, nobattleQuestion.getId());
                values.put(QUESTION_TABLE_QUESTIONTITLE, nobattleQuestion.getQuestion());
                values.put(QUESTION_TABLE_ISBATTLE, 0);
                values.put(QUESTION_TABLE_BARCODE, nobattleQuestion.getBarCode());
                values.put(QUESTION_TABLE_QUESTIONIMAGE, nobattleQuestion.getQuestionImage());
                values.put(QUESTION_TABLE_RIGHTCOUNT, rightcount);
                values.put(QUESTION_TABLE_WRONGCOUNT, wrongcount);
                if (nobattleQuestion.isImage()) {
                    values.put(QUESTION_TABLE_ISIMAGE, 1);
                } else {
                    values.put(QUESTION_TABLE_ISIMAGE, 0);
                }

                long rowInserted = db.insert(DATABASE_TABLE_QUESTION, null, values);

                Log.e("Error Null " + rowInserted, "Question = " + nobattleQuestion.getQuestion());

                //перебор всех ответов данного вопроса чтобы записать их в базу
                for (int j = 0; j < nobattleQuestion.getAnswerList().size(); j++) {
                    Answer answer = nobattleQuestion.getAnswerList().get(j);

                    //поиск в базе ответа на вопрос по его id

                    String queryAnswer = "select * from " +  DATABASE_TABLE_ANSWER +" where "+ANSWER_TABLE_ANSWERID+" = " + answer.getId();

                    Cursor cursorAnswer = db.rawQuery(queryAnswer, null);
                    if (cursorAnswer.moveToFirst()) {
                        do{
                            if (cursorAnswer.getInt(2) == answer.getId()){
                                // если ответ с таким id найден то удаляем его, чтобы добавить обновленный ответ
                                db.delete(DATABASE_TABLE_ANSWER, ANSWER_TABLE_ANSWERID + " = " + answer.getId(), null);
                            }
                        }while (cursorAnswer.moveToNext());
                    }
                    cursorAnswer.close();

                    // добавление ответа
                    values = new ContentValues();
                    values.put(ANSWER_TABLE_QUESTIONID, nobattleQuestion.getId());
                    values.put(ANSWER_TABLE_ANSWERID, answer.getId());
                    values.put(ANSWER_TABLE_ANSWERTITLE, answer.getAnswer());
                    if (answer.isRight()) {
                        values.put(ANSWER_TABLE_ISRIGHT, 1);
                    } else {
                        values.put(ANSWER_TABLE_ISRIGHT, 0);
                    }
                    values.put(ANSWER_TABLE_ANSWERIMAGE, answer.getAnswerImage());
                    if (answer.isImage()) {
                        values.put(ANSWER_TABLE_ISIMAGE, 1);
                    } else {
                        values.put(ANSWER_TABLE_ISIMAGE, 0);
                    }
                    db.insert(DATABASE_TABLE_ANSWER, null, values);
                }
            }
            // Example: before the update the largest _id is 10, and game 3 holds rows 8, 9 and 10
            // with questionids 5, 6 and 7. The update lists only 5 and 6, so rows 8 and 9 were
            // deleted and reinserted as 11 and 12. That leaves row 10, question 7, as the only
            // game-3 row with _id at most 10, and it is removed together with its answers.
            String[] dropped = new String[] { "" + game.getId(), "" + lastQuestionRow };
            // Answers are deleted first, because their subquery finds the dropped questionids
            // through the question rows that the next statement deletes.
            db.delete(DATABASE_TABLE_ANSWER, ANSWER_TABLE_QUESTIONID + " in (select " + QUESTION_TABLE_QUESTIONID + " from "
                    + DATABASE_TABLE_QUESTION + " where " + QUESTION_TABLE_GAMEID + " = ? and _id <= ?)", dropped);
            db.delete(DATABASE_TABLE_QUESTION, QUESTION_TABLE_GAMEID + " = ? and _id <= ?", dropped);
            db.close();
        }
        catch (Exception e) {
            // Any exception, including one partway through, returns false; the steps do not run in
            // a transaction, so rows already written or deleted stay that way.
            success = false;
        }
        return success;
    }

    /**
     * Writes the Question's in-memory counters over the stored right and wrong columns of every
     * row with its questionid, and leaves the other columns and the answers untouched. A question
     * with no stored row changes nothing and still returns true, since update reports that case as
     * a count of 0 rather than an error.
     */
    public boolean UpdateQuestionStat(Question question){
        boolean success = true;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(QUESTION_TABLE_RIGHTCOUNT, question.getRightcounter());
            values.put(QUESTION_TABLE_WRONGCOUNT, question.getWrongcounter());
            String[] args = new String[] { "" + question.getId() };
            db.update(DATABASE_TABLE_QUESTION, values, QUESTION_TABLE_QUESTIONID+" = ?",args);
            db.close();
        }
        catch (Exception e){
            success = false;
        }
        return success;
    }

    /**
     * Empties all three tables, so every game is removed, not one, and the counters go with the
     * question rows; returns false and logs the exception if any delete throws.
     */
    public boolean DeleteGame(){
        boolean success = true;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.delete(DATABASE_TABLE_GAME, null, null);
            db.delete(DATABASE_TABLE_QUESTION, null, null);
            db.delete(DATABASE_TABLE_ANSWER, null, null);
            db.close();
        }
        catch (Exception e) {
            success = false;
            Log.e("Error DeleteItem", e.toString());
        }
        return success;
    }
}
