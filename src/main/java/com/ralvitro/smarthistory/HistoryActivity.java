package com.ralvitro.smarthistory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvitro.smarthistory.Data.Game;
import com.ralvitro.smarthistory.Data.GameContext;
import com.ralvitro.smarthistory.Data.Question;
import com.ralvitro.smarthistory.Listeners.LScanCard;
import com.ralvitro.smarthistory.Listeners.LStartBattle;

/**
 * One game: scan a card to get its question, or play a battle.
 */
public class HistoryActivity extends Activity {
    public static final String GAME_ID = "id";
    public static final String GAME_NAME = "name";
    /**
     * The request code tells the scanner's reply apart from other results.
     */
    private static final int REQUEST_SCAN = 1;

    private Game mGame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartActivity.ApplyLocale(this);
        setContentView(R.layout.activity_history);
        ((TextView) findViewById(R.id.textGameName)).setText(getIntent().getStringExtra(GAME_NAME));
        findViewById(R.id.buttonScanCard).setOnClickListener(new LScanCard(this));
        findViewById(R.id.buttonBattle).setOnClickListener(new LStartBattle(this));
    }

    /**
     * Reads the game before each card and battle, so that its questions carry the counts stored so far:
     * the questions that Game hands out are copies, whose counts do not reach the game's lists.
     */
    private void ReadGame() {
        // A missing GAME_ID extra reads as 0.
        mGame = new GameContext(this).ReadGame(getIntent().getIntExtra(GAME_ID, 0), getIntent().getStringExtra(GAME_NAME));
    }

    public void StartScan() {
        startActivityForResult(new Intent(StartActivity.SCAN), REQUEST_SCAN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan does nothing.
        if (requestCode == REQUEST_SCAN && resultCode == RESULT_OK) {
            ReadGame();
            // This is null when the scanned code matches no card question of this game. Then only
            // a message shows.
            Question question = mGame.GetNoBattleQuestion(data.getStringExtra(StartActivity.SCAN_RESULT));
            if (question == null) {
                Toast.makeText(this, getResources().getString(R.string.errorcardcode), Toast.LENGTH_LONG).show();
            } else {
                new CustomDialog(this, mGame, question, false).show();
            }
        }
    }

    public void StartBattle() {
        ReadGame();
        // The dialog shares this Game, so NextQuestion draws later battle questions from it.
        new CustomDialog(this, mGame, mGame.GetBattleQuestion(), true).show();
    }
}
