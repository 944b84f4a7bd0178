/*
 * Checks GameContext's database against the small game that NewGame builds. The tests add it and
 * read it back split into card and battle questions, update it over a stored copy while the right
 * and wrong counts are kept, and delete it. Robolectric gives each test a fresh application, so
 * each one starts with an empty database.
 */
package com.ralvitro.smarthistory.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GameContextTest {

    private static GameContext Db() {
        return new GameContext(RuntimeEnvironment.getApplication());
    }

    /**
     * Game 1 holds card question 10, with right answer 101 and wrong answer 102, and battle
     * question 20 with its one answer 201. title and rightAnswer set the texts that the update
     * tests change.
     */
    private static Game NewGame(String title, String rightAnswer) {
        Question card = new Question(10, title, false, "card", "", false, 0, 0, new ArrayList<>(Arrays.asList(
                new Answer(101, rightAnswer, true, "", false), new Answer(102, "Wrong", false, "", false))));
        Question battle = new Question(20, "Battle " + title, true, "battle", "", false, 0, 0,
                new ArrayList<>(Arrays.asList(new Answer(201, "Yes", true, "", false))));
        Game game = new Game(1, "Game", "game.png", 1);
        game.setNoBattleList(new ArrayList<>(Arrays.asList(card)));
        game.setBattleList(new ArrayList<>(Arrays.asList(battle)));
        return game;
    }

    @Test
    public void AddGameOrUpdateReplacesTheGameAndKeepsTheCounts() {
        Db().AddGameOrUpdate(NewGame("Old", "Old answer"));
        // The counts are raised on the copy that was read and reach the database only through
        // UpdateQuestionStat.
        Question card = Db().ReadGame(1, "Game").getNoBattleList().get(0);
        card.incrementRightcounter();
        card.incrementRightcounter();
        card.incrementWrongcounter();
        assertTrue(Db().UpdateQuestionStat(card));

        // Same ids with new texts: the question and its answers are rewritten, the 2 right and 1
        // wrong counts survive, and there is still one game.
        assertTrue(Db().AddGameOrUpdate(NewGame("New", "New answer")));
        assertEquals(1, Db().ReadGames().size());
        Question updated = Db().ReadGame(1, "Game").getNoBattleList().get(0);
        assertEquals("New", updated.getQuestion());
        assertEquals(2, updated.getRightcounter());
        assertEquals(1, updated.getWrongcounter());
        assertEquals(2, updated.getAnswerList().size());
        assertEquals("New answer", updated.getRightAnswer().getAnswer());
    }

    @Test
    public void AddGameOrUpdateDropsTheAnswersAndQuestionsThatTheUpdateNoLongerHas() {
        Db().AddGameOrUpdate(NewGame("Card", "Right"));
        Game update = NewGame("Card", "Right");
        update.getNoBattleList().get(0).getAnswerList().remove(1);
        update.setBattleList(new ArrayList<>());

        assertTrue(Db().AddGameOrUpdate(update));
        Game stored = Db().ReadGame(1, "Game");
        assertEquals(1, stored.getNoBattleList().get(0).getAnswerList().size());
        assertEquals(0, stored.getBattleList().size());
        // Counting question 20's answer rows directly shows that the dropped battle question's
        // answers are deleted, not just left unread.
        assertEquals(0, DatabaseUtils.queryNumEntries(Db().getReadableDatabase(), "answertable", "questionid = 20"));
    }

    @Test
    public void ReadGameSplitsTheQuestionsAndDeleteGameClearsEverything() {
        assertTrue(Db().AddGame(NewGame("Card", "Right")));
        assertEquals("game.png", Db().ReadGames().get(0).getGameImage());
        Game game = Db().ReadGame(1, "Game");
        assertEquals("Card", game.getNoBattleList().get(0).getQuestion());
        assertEquals(2, game.getNoBattleList().get(0).getAnswerList().size());
        assertEquals("Battle Card", game.getBattleList().get(0).getQuestion());
        assertEquals("Yes", game.getBattleList().get(0).getRightAnswer().getAnswer());

        assertTrue(Db().DeleteGame());
        assertEquals(0, Db().ReadGames().size());
        // After DeleteGame, ReadGame still returns a game, with both of its lists empty.
        game = Db().ReadGame(1, "Game");
        assertEquals(0, game.getNoBattleList().size() + game.getBattleList().size());
    }
}
