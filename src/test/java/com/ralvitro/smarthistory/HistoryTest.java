/*
 * Drives HistoryActivity under Robolectric the way a player reaches it. Before each test the ROME
 * game is stored and the start screen is launched. A tap on the wheel's centre must then start
 * HistoryActivity, which is built from that very intent. Cards are scanned by answering the
 * scanner request with a SCAN_RESULT extra, answers are picked by matching button texts against
 * RIGHT, and counters are read back from storage. The tests cover the question dialog, the right
 * and wrong answer dialogs with their counters, and a battle that runs until a wrong answer.
 */
package com.ralvitro.smarthistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvitro.smarthistory.Data.GameContext;
import com.ralvitro.smarthistory.Data.Question;
import com.ralvitro.smarthistory.Dialog.RightAnswerDialog;
import com.ralvitro.smarthistory.Dialog.WrongAnswerDialog;
import com.ralvitro.smarthistory.SpinnerWhell.AbstractWheel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest extends AppTestSupport {
    /**
     * Answer treats a button as right only if its text is in this list, so the list must hold the
     * right answer of every question a test answers.
     */
    private static final List<String> RIGHT = Arrays.asList("Augustus", "Tiber", "Senate");

    private HistoryActivity mHistory;

    @Before
    public void OpenRomeFromTheWheel() throws Exception {
        GiveSounds();
        StartServer();
        StoreGame("ROME");
        StartActivity start = LaunchStart();
        AbstractWheel wheel = start.findViewById(R.id.wheel);
        // The wheel is touched only after it has its adapter; a tap on an empty wheel could not
        // start anything.
        Await(() -> wheel.getViewAdapter() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // A down and an up at the same centre point with no move between them counts as a tap, not
        // a swipe.
        Touch(wheel, MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f, wheel.getHeight() / 2f);
        Touch(wheel, MotionEvent.ACTION_UP, wheel.getWidth() / 2f, wheel.getHeight() / 2f);
        // If the tap started nothing, this gives null and the next line throws.
        Intent intent = shadowOf(start).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs create, start, resume and visible, so the buttons are live when the test
        // begins.
        mHistory = Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
    }

    /**
     * The scan button must ask for a result from the ZXing SCAN action. The returned dialog is
     * just the latest one shown. After a rejected code it is an older dialog, which is why the
     * caller ignores it then.
     */
    private Dialog ScanCard(String code) {
        mHistory.findViewById(R.id.buttonScanCard).performClick();
        Intent scan = shadowOf(mHistory).getNextStartedActivityForResult().intent;
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
        shadowOf(mHistory).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Every child of layoutAnswers is taken as an answer button; a child that is not a TextView
     * throws ClassCastException.
     */
    private static List<TextView> Answers(Dialog question) {
        ViewGroup answers = question.findViewById(R.id.layoutAnswers);
        List<TextView> buttons = new ArrayList<>();
        for (int i = 0; i < answers.getChildCount(); i++) {
            buttons.add((TextView) answers.getChildAt(i));
        }
        return buttons;
    }

    /**
     * Clicks the first button whose membership in RIGHT equals right. If none matches, nothing is
     * clicked, and the later dialog checks fail instead.
     */
    private static void Answer(Dialog question, boolean right) {
        for (TextView button : Answers(question)) {
            if (RIGHT.contains(button.getText().toString()) == right) {
                button.performClick();
                return;
            }
        }
    }

    private static String Text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * The game is read anew through GameContext, so the counters are what was written to storage,
     * not what the activity holds. It gives null if the id is missing, so a counter check would
     * then throw NullPointerException.
     */
    private Question Stored(int questionId) {
        for (Question question : new GameContext(mHistory).ReadGame(1, "").getNoBattleList()) {
            if (question.getId() == questionId) {
                return question;
            }
        }
        return null;
    }

    @Test
    public void TheGameOpensWithItsNameAndACardShowsItsQuestion() {
        assertEquals("Ancient Rome", ((TextView) mHistory.findViewById(R.id.textGameName)).getText().toString());
        Dialog question = ScanCard("4600000000011");
        assertTrue(question instanceof CustomDialog);
        assertEquals("Who was the first Roman emperor?", Text(question, R.id.textQuestion));
        List<String> answers = new ArrayList<>();
        for (TextView button : Answers(question)) {
            answers.add(button.getText().toString());
        }
        // Sorted so the check does not depend on the order of the buttons.
        answers.sort(null);
        assertEquals(Arrays.asList("Augustus", "Nero", "Trajan"), answers);

        question.dismiss();
        // A code with no matching card must show the errorcardcode toast instead of a question.
        ScanCard("123");
        assertEquals(mHistory.getString(R.string.errorcardcode), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void AnswersAreScoredShownAndStored() {
        Dialog question = ScanCard("4600000000011");
        Answer(question, true);
        Dialog right = ShadowDialog.getLatestDialog();
        assertTrue(right instanceof RightAnswerDialog);
        assertEquals("Right answer: Augustus.", Text(right, R.id.textView9));
        // The card's question is read back as stored question 11.
        assertEquals(1, Stored(11).getRightcounter());
        // button4 is expected to close both the result dialog and the question dialog under it.
        right.findViewById(R.id.button4).performClick();
        assertFalse(right.isShowing());
        assertFalse(question.isShowing());

        question = ScanCard("4600000000011");
        Answer(question, false);
        Dialog wrong = ShadowDialog.getLatestDialog();
        assertTrue(wrong instanceof WrongAnswerDialog);
        assertEquals("Right answer: Augustus.", Text(wrong, R.id.textView9));
        // The wrong counter rises while the right counter stays at 1, so each answer touches only
        // its own counter.
        assertEquals(1, Stored(11).getWrongcounter());
        assertEquals(1, Stored(11).getRightcounter());
        wrong.findViewById(R.id.button4).performClick();
        assertFalse(question.isShowing());
    }

    @Test
    public void ABattleGoesOnAfterARightAnswerAndEndsAfterAWrongOne() {
        mHistory.findViewById(R.id.buttonBattle).performClick();
        Dialog battle = ShadowDialog.getLatestDialog();
        String first = Text(battle, R.id.textQuestion);
        Answer(battle, true);
        // After a right answer, closing the result dialog must leave the battle open with a new
        // question.
        ShadowDialog.getLatestDialog().findViewById(R.id.button4).performClick();
        assertTrue(battle.isShowing());
        assertNotEquals(first, Text(battle, R.id.textQuestion));

        Answer(battle, false);
        Dialog wrong = ShadowDialog.getLatestDialog();
        assertTrue(wrong instanceof WrongAnswerDialog);
        // After a wrong answer, closing the result dialog ends the battle.
        wrong.findViewById(R.id.button4).performClick();
        assertFalse(battle.isShowing());
    }
}
