/*
 * Feeds GameParser JSON that holds a GameList and an optional ImageList, and checks what
 * GetGameList and GetGameImages return for each.
 */
package com.ralvitro.smarthistory.Initializator;

import static org.junit.Assert.assertEquals;

import com.ralvitro.smarthistory.Data.Game;

import org.junit.Test;

import java.util.List;

public class GameParserTest {
    private static final String GAME = "{\"Id\":1,\"Title\":\"Rome\",\"Image\":\"rome.png\",\"Lang\":1,\"UsCode\":\"u1\","
            + "\"QuestionList\":[{\"Id\":11,\"Title\":\"Q\",\"IsBattle\":true,\"BarCode\":\"c\",\"Image\":\"\","
            + "\"AnswerList\":[{\"Id\":111,\"Title\":\"A\",\"IsRight\":true,\"Image\":\"\"}]}]}";

    @Test
    public void TheGameListIsKeptWithoutAnImageList() {
        GameParser parser = new GameParser("{\"GameList\":[" + GAME + "]}");
        assertEquals(1, parser.GetGameList().size());
        // The one question has IsBattle true, so it must land in the battle list.
        assertEquals(1, parser.GetGameList().get(0).getBattleList().size());
        assertEquals(0, parser.GetGameImages().size());
    }

    @Test
    public void AMalformedGameIsSkippedAndTheOthersKept() {
        // The entry that has only an Id is dropped, while the full game after it is still kept.
        // The image name comes back exactly as given.
        GameParser parser = new GameParser("{\"GameList\":[{\"Id\":2}," + GAME + "],\"ImageList\":[\"0rome.png\"]}");
        List<Game> games = parser.GetGameList();
        assertEquals(1, games.size());
        assertEquals("Rome", games.get(0).getGameName());
        assertEquals("0rome.png", parser.GetGameImages().get(0));
    }
}
