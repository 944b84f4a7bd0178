/*
 * Checks that the start screen's language button switches its texts between English and Russian,
 * and that the next launch keeps the last choice.
 */
package com.ralvitro.smarthistory;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest extends AppTestSupport {

    /**
     * Reads both button texts from whichever activity mController holds at the time of the call.
     */
    private String Texts() {
        StartActivity activity = mController.get();
        return ((TextView) activity.findViewById(R.id.buttonAddGame)).getText() + " / "
                + ((TextView) activity.findViewById(R.id.buttonLanguage)).getText();
    }

    @Test
    public void TheLanguageButtonSwitchesTheTextsAndTheChoiceIsKept() throws Exception {
        LaunchStart();
        assertEquals("Add game / Русский", Texts());
        mController.get().findViewById(R.id.buttonLanguage).performClick();
        // The texts change some time after the click, not during it, so the test waits for them.
        Await(() -> Texts().startsWith("Добавить"));
        assertEquals("Добавить игру / English", Texts());

        // A second launch must start in Russian, so the choice has to outlive the first activity.
        LaunchStart();
        assertEquals("Добавить игру / English", Texts());
        mController.get().findViewById(R.id.buttonLanguage).performClick();
        Await(() -> Texts().startsWith("Add"));
    }
}
