/*
 * Checks that GetBattleQuestion, given a pool with one battle question, returns a fresh copy on
 * each call and varies the order of its four answers.
 */
package com.ralvitro.smarthistory.Data;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class GameTest {

    @Test
    public void TheLastBattleQuestionInThePoolComesAsACopyWithItsAnswersShuffled() {
        Question stored = new Question(20, "Battle", true, "battle", "", false, 0, 0, new ArrayList<>(Arrays.asList(
                new Answer(1, "A", true, "", false), new Answer(2, "B", false, "", false),
                new Answer(3, "C", false, "", false), new Answer(4, "D", false, "", false))));
        Game game = new Game(1, "Game", "", new ArrayList<>(), new ArrayList<>(Arrays.asList(stored)));
        Set<Integer> firstAnswers = new HashSet<>();
        // If the four answers are shuffled evenly, the chance that all 50 copies lead with the
        // same answer is 4 × (1/4)^50 = (1/4)^49, so the size check fails by chance almost never.
        for (int i = 0; i < 50; i++) {
            Question question = game.GetBattleQuestion();
            // Shuffling the stored question itself, rather than a copy, would fail here.
            assertNotSame(stored, question);
            firstAnswers.add(question.getAnswerList().get(0).getId());
        }
        assertTrue(firstAnswers.size() > 1);
    }
}
