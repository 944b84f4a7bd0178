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
    private static final int REQUEST_SCAN = 1;

    private Game mGame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartActivity.ApplyLocale(this);
        setContentView(R.layout.activity_history);
        String name = getIntent().getStringExtra(GAME_NAME);
        mGame = new GameContext(this).ReadGame(getIntent().getIntExtra(GAME_ID, 0), name);
        ((TextView) findViewById(R.id.textGameName)).setText(name);
        findViewById(R.id.buttonScanCard).setOnClickListener(new LScanCard(this));
        findViewById(R.id.buttonBattle).setOnClickListener(new LStartBattle(this));
    }

    public void StartScan() {
        startActivityForResult(new Intent(StartActivity.SCAN), REQUEST_SCAN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SCAN && resultCode == RESULT_OK) {
            Question question = mGame.GetNoBattleQuestion(data.getStringExtra(StartActivity.SCAN_RESULT));
            if (question == null) {
                Toast.makeText(this, getResources().getString(R.string.errorcardcode), Toast.LENGTH_LONG).show();
            } else {
                new CustomDialog(this, mGame, question, false).show();
            }
        }
    }

    public void StartBattle() {
        new CustomDialog(this, mGame, mGame.GetBattleQuestion(), true).show();
    }
}
