package quizserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game's server, for tests and the start command only: serves MobileUser/Index,
 * MobileUser/GetGame and the card images on 127.0.0.1, port 80, from the games in games.json
 * (keyed by their code) and the PNGs in cards/. It keeps in memory, for each login, the games that
 * GetGame gave it; an empty login gets a new one.
 */
public class QuizServer {
    private static final String HOME = "stubs/quizserver/";
    private final JSONObject mGames;
    private final Map<String, List<JSONObject>> mUserGames = new HashMap<>();
    private final HttpServer mServer;

    public QuizServer() throws Exception {
        mGames = new JSONObject(new String(Files.readAllBytes(new File(HOME + "games.json").toPath()), StandardCharsets.UTF_8));
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 80), 0);
        mServer.createContext("/MobileUser/Index", exchange -> Json(exchange, true));
        mServer.createContext("/MobileUser/GetGame", exchange -> Json(exchange, false));
        mServer.createContext("/Content/CardGroup/", this::Card);
        mServer.start();
    }

    public void Stop() {
        mServer.stop(0);
    }

    private void Json(HttpExchange exchange, boolean index) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        for (String pair : body.split("&")) {
            String[] parts = pair.split("=", 2);
            form.put(URLDecoder.decode(parts[0], StandardCharsets.ISO_8859_1),
                    parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.ISO_8859_1) : "");
        }
        String answer;
        try {
            answer = index ? Index(form.getOrDefault("userLogin", "")) : GetGame(form.getOrDefault("userLogin", ""), form.getOrDefault("barCode", ""));
        } catch (Exception e) {
            Send(exchange, 500, e.toString().getBytes(StandardCharsets.UTF_8), "text/plain");
            return;
        }
        Send(exchange, 200, answer.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    /**
     * The login's games and the names of all card images.
     */
    private synchronized String Index(String login) throws Exception {
        JSONArray games = new JSONArray(mUserGames.getOrDefault(login, new ArrayList<>()));
        String[] names = new File(HOME + "cards").list();
        Arrays.sort(names);
        return new JSONObject().put("GameList", games).put("ImageList", new JSONArray(Arrays.asList(names))).toString();
    }

    /**
     * The game with this code, given to the login (a new login for an empty one), or Success false.
     */
    private synchronized String GetGame(String login, String code) throws Exception {
        if (!mGames.has(code)) {
            return new JSONObject().put("Success", false).toString();
        }
        if (login.isEmpty()) {
            login = "user" + (mUserGames.size() + 1);
        }
        JSONObject game = new JSONObject(mGames.getJSONObject(code).toString()).put("UsCode", login);
        List<JSONObject> games = mUserGames.computeIfAbsent(login, key -> new ArrayList<>());
        games.removeIf(given -> given.optInt("Id") == game.optInt("Id"));
        games.add(game);
        return new JSONObject().put("Success", true).put("UserGame", game).toString();
    }

    private void Card(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/Content/CardGroup/".length());
        File file = new File(HOME + "cards", name);
        if (name.contains("/") || !file.isFile()) {
            Send(exchange, 404, new byte[0], "text/plain");
        } else {
            Send(exchange, 200, Files.readAllBytes(file.toPath()), "image/png");
        }
    }

    private static void Send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length > 0 ? body.length : -1);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
