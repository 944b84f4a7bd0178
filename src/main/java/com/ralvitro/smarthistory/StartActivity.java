package com.ralvitro.smarthistory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ralvitro.smarthistory.AsyncTask.ImageLoader;
import com.ralvitro.smarthistory.AsyncTask.ReadGamesDBTask;
import com.ralvitro.smarthistory.AsyncTask.TaskGameToDB;
import com.ralvitro.smarthistory.AsyncTask.TaskLoadGame;
import com.ralvitro.smarthistory.AsyncTask.UpdateGamesTask;
import com.ralvitro.smarthistory.Data.Game;
import com.ralvitro.smarthistory.Dialog.AddLevelDialog;
import com.ralvitro.smarthistory.HorizontalList.CustomHorizontalAdapter;
import com.ralvitro.smarthistory.Initializator.DownloadGameData;
import com.ralvitro.smarthistory.Initializator.GameParser;
import com.ralvitro.smarthistory.Listeners.LLanguageButton;
import com.ralvitro.smarthistory.SpinnerWhell.AbstractWheel;
import com.ralvitro.smarthistory.SpinnerWhell.OnWheelClickedListener;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Start screen: the stored games on a wheel, refreshed from the server at start, with buttons to
 * add a game and to switch the language.
 */
public class StartActivity extends Activity {
    /**
     * This is the ZXing scanner's intent action. SCAN_RESULT is the extra that holds the scanned
     * text.
     */
    public static final String SCAN = "com.google.zxing.client.android.SCAN";
    public static final String SCAN_RESULT = "SCAN_RESULT";
    private static final String PREFS = "SmartHistory";
    private static final String PREF_LOGIN = "login";
    private static final String PREF_LANG = "lang";
    /**
     * This request code is for BarCodeActivity's reply.
     */
    private static final int REQUEST_QR = 1;

    private AbstractWheel mWheel;
    /**
     * The list is replaced by each database read. Wheel indices map straight into it.
     */
    private ArrayList<Game> mGameList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplyLocale(this);
        setContentView(R.layout.activity_start);
        mWheel = findViewById(R.id.wheel);
        mWheel.addClickingListener(new OnWheelClickedListener() {
            @Override
            public void onItemClicked(AbstractWheel wheel, int itemIndex) {
                Intent intent = new Intent(StartActivity.this, HistoryActivity.class);
                // itemIndex matches mGameList because the adapter is built on this same list in
                // ReadGamesDBResult.
                intent.putExtra(HistoryActivity.GAME_ID, mGameList.get(itemIndex).getId());
                intent.putExtra(HistoryActivity.GAME_NAME, mGameList.get(itemIndex).getGameName());
                startActivity(intent);
            }
        });
        findViewById(R.id.buttonAddGame).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AddLevelDialog(StartActivity.this).show();
            }
        });
        findViewById(R.id.buttonLanguage).setOnClickListener(new LLanguageButton(this));
        // Before any server reply the login is "".
        new DownloadGameData(GetLogin(this), 0, this).execute();
    }

    /**
     * The server's game list: stored with the images for this screen, or, with no server, the
     * games stored before are shown.
     */
    public void SetGames(GameParser iParser, boolean iResult) {
        if (iResult) {
            // A reply without a login leaves the kept one in place.
            KeepLogin(this, iParser.getLogin());
            new UpdateGamesTask(this, iParser.GetGameList()).execute();
            new ImageLoader(this, iParser.GetGameImages(), GetWidth(this), false).execute();
        } else {
            // With no server reply, the games stored before are shown.
            new ReadGamesDBTask(this).execute();
        }
    }

    public void AddGameDBResult(boolean iResult) {
        // The list is reloaded whether or not the write worked, so the wheel shows what the
        // database holds.
        new ReadGamesDBTask(this).execute();
    }

    public void ReadGamesDBResult(ArrayList<Game> iGameList, boolean iResult) {
        mGameList = iGameList;
        // setViewAdapter puts the wheel back on the first game.
        mWheel.setViewAdapter(new CustomHorizontalAdapter(this, mGameList));
    }

    public void AddGameCode(String iCode) {
        new TaskLoadGame(GetLogin(this), 0, iCode, this, false).execute();
    }

    public void SetGame(GameParser iParser, boolean iResult) {
        // The return value is not needed here because StoreGame shows its own message on failure.
        StoreGame(this, iParser, iResult, false);
    }

    public void StartQRActivity() {
        startActivityForResult(new Intent(this, BarCodeActivity.class), REQUEST_QR);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_QR && resultCode == RESULT_OK) {
            // Only a game added through the scanner causes a reload.
            new ReadGamesDBTask(this).execute();
        }
    }

    /**
     * Switches between English and Russian, keeps the choice and shows the screen again in it.
     */
    public void setLocale() {
        // Any language other than Russian switches to Russian. Only Russian goes to English.
        String lang = "ru".equals(getResources().getConfiguration().getLocales().get(0).getLanguage()) ? "en" : "ru";
        // apply() updates the in-memory preferences at once, so the recreated screen's ApplyLocale
        // already reads the new value.
        getSharedPreferences(PREFS, MODE_PRIVATE).edit().putString(PREF_LANG, lang).apply();
        // recreate runs onCreate again, and ApplyLocale there comes before setContentView.
        recreate();
    }

    /**
     * Puts the kept language, if any, on the context's resources; each screen calls it before
     * its content is set.
     */
    public static void ApplyLocale(Context iContext) {
        String lang = iContext.getSharedPreferences(PREFS, MODE_PRIVATE).getString(PREF_LANG, "");
        // "" means no language was ever chosen, so the system locale stays.
        if (lang.length() > 0) {
            Resources resources = iContext.getResources();
            Configuration config = resources.getConfiguration();
            config.setLocale(new Locale(lang));
            // The configuration from getConfiguration is changed and written back. The context's
            // strings then follow lang.
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
    }

    /**
     * The UsCode that the server last gave, "" before any.
     */
    public static String GetLogin(Context iContext) {
        return iContext.getSharedPreferences(PREFS, MODE_PRIVATE).getString(PREF_LOGIN, "");
    }

    private static void KeepLogin(Context iContext, String iLogin) {
        if (iLogin != null) {
            iContext.getSharedPreferences(PREFS, MODE_PRIVATE).edit().putString(PREF_LOGIN, iLogin).apply();
        }
    }

    private static int GetWidth(Context iContext) {
        return iContext.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * For a reply that holds a game: keeps the login, stores the game and fetches its image, and
     * returns true. Otherwise shows a message and returns false. isBar picks the screen that
     * TaskGameToDB reports to.
     */
    public static boolean StoreGame(Context iContext, GameParser iParser, boolean iResult, boolean isBar) {
        // A failed request becomes a blank Game, so one Success check decides both cases.
        Game game = iResult ? iParser.GetGame() : new Game();
        if (!game.Success) {
            Toast.makeText(iContext, iContext.getResources().getString(R.string.errorgamecode), Toast.LENGTH_LONG).show();
            return false;
        }
        // The login is kept only for a game that was found. After an unknown code it stays as
        // before.
        KeepLogin(iContext, iParser.getLogin());
        new TaskGameToDB(iContext, game, isBar).execute();
        // ImageLoader takes a list, and here it holds only this game's image.
        ArrayList<String> image = new ArrayList<>();
        image.add(game.getGameImage());
        // The screen width is passed as the image width.
        new ImageLoader(iContext, image, GetWidth(iContext), true).execute();
        return true;
    }
}
