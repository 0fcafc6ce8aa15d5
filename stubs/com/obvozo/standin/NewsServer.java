/*
 * Stand-in for the news reader's server (a news site that cannot be had here), written for this
 * project from the reader's MilaApi calls. It serves the articles, albums, version record and
 * pictures of a data folder (stubs/data/news: news.json and img/); "{host}" in news.json stands
 * for the server's own address.
 *
 *   GET news/list?type=&page=&size=             one page of a section (pages start at 1)
 *   GET news/search?type=1&keyword=&page=&size=  articles whose title or lead has the keyword
 *   GET news/detail?id=                          an article or album
 *   GET app/version                              the newest version of the app
 *   GET img/<file>                               a picture
 *
 *   java -cp <app classes and gson> com.obvozo.standin.NewsServer <port> <data folder>
 *
 * Tests and the start command start it in their own JVM and point the reader at it through the
 * setting mila.news.host.
 */
package com.obvozo.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewsServer {
    private final HttpServer http;
    private final File folder;
    private final String json;

    private NewsServer(int port, File folder) throws IOException {
        this.folder = folder;
        json = new String(Files.readAllBytes(new File(folder, "news.json").toPath()), StandardCharsets.UTF_8);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    public static NewsServer start(int port, String folder) throws IOException {
        NewsServer server = new NewsServer(port, new File(folder));
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        System.out.println("News server stand-in at " + start(Integer.parseInt(args[0]), args[1]).baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The data, with "{host}" replaced by this server's address. */
    private JsonObject data() {
        return new JsonParser().parse(json.replace("{host}", baseUrl())).getAsJsonObject();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            Map<String, String> query = MilaServer.query(exchange.getRequestURI().getRawQuery());
            if (path.startsWith("img/")) {
                File image = new File(new File(folder, "img"), new File(path).getName());
                if (image.isFile()) send(exchange, 200, "image/png", Files.readAllBytes(image.toPath()));
                else send(exchange, 404, "text/plain", new byte[0]);
            } else if (path.equals("news/list")) {
                List<JsonObject> items = new ArrayList<>();
                for (JsonElement item : data().getAsJsonArray("items")) {
                    if (item.getAsJsonObject().get("type").getAsString().equals(query.get("type"))) items.add(item.getAsJsonObject());
                }
                sendJson(exchange, page(items, query));
            } else if (path.equals("news/search")) {
                List<JsonObject> items = new ArrayList<>();
                for (JsonElement element : data().getAsJsonArray("items")) {
                    JsonObject item = element.getAsJsonObject();
                    int type = item.get("type").getAsInt();
                    String lead = item.get("newslead").getAsString();
                    boolean match = (type < 16 || type > 19) && !query.getOrDefault("keyword", "").isEmpty()
                            && (item.get("newstitle").getAsString().contains(query.get("keyword")) || lead.contains(query.get("keyword")));
                    if (match) items.add(item);
                }
                sendJson(exchange, page(items, query));
            } else if (path.equals("news/detail")) {
                for (JsonElement item : data().getAsJsonArray("items")) {
                    if (item.getAsJsonObject().get("newsid").getAsString().equals(query.get("id"))) {
                        sendJson(exchange, item.getAsJsonObject());
                        return;
                    }
                }
                send(exchange, 404, "application/json", "{\"error\":\"no such article\"}".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("app/version")) {
                sendJson(exchange, data().getAsJsonObject("version"));
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** The page of the list items that the query asks for, with the result and page counts. */
    private static JsonObject page(List<JsonObject> items, Map<String, String> query) {
        int size = Math.max(1, Integer.parseInt(query.getOrDefault("size", "10")));
        int page = Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
            JsonObject item = new JsonObject();
            for (String key : new String[]{"newsid", "newstitle", "newsdate", "newslead", "newspic"}) item.add(key, items.get(i).get(key));
            list.add(item);
        }
        JsonObject result = new JsonObject();
        result.addProperty("totalResultCount", String.valueOf(items.size()));
        result.addProperty("totalPage", String.valueOf((items.size() + size - 1) / size));
        result.add("list", list);
        return result;
    }

    private static void sendJson(HttpExchange exchange, JsonObject body) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
