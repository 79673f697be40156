// Stand-in for the festival's content API (R.string.api_url_v6) and function API (R.string.api_function_url),
// and of the ticket and cashless functions and the map's heat-map points, which can't be reached here: a small HTTP server on 127.0.0.1 that
// serves the sample festival of festival.json (next to this file) in the shapes the app's Retrofit services read,
// pages lists like ApiResult ({ "data": [...], "_links": { "next": url|null } }) and keeps what the app posts.
package com.briterio.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class ContentApiServer {

	/** The port of R.string.api_url_v6 (http://127.0.0.1:8787/). */
	public static final int DEFAULT_PORT = 8787;

	private static final String DATA = "com/briterio/server/festival.json";
	private static final int DEFAULT_PAGE_SIZE = 20;
	private static final int MAX_IMAGE_SIZE = 1024;
	private static final int AUDIO_SIZE = 4096;

	private final HttpServer server;
	private final ExecutorService executor;
	private final String baseUrl;
	private final JsonObject festival;

	private final Map<String, JsonObject> profiles = new ConcurrentHashMap<>();
	private final Map<String, Set<Integer>> unlockedBadges = new ConcurrentHashMap<>();
	private final List<Map<String, String>> emergencies = new CopyOnWriteArrayList<>();

	private ContentApiServer(int port) throws IOException {
		server = Loopback.bind(port);
		baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		festival = JsonParser.parseString(readData().replace("{base}", baseUrl)).getAsJsonObject();
		executor = Executors.newCachedThreadPool(runnable -> {
			Thread thread = new Thread(runnable, "content-api");
			thread.setDaemon(true);
			return thread;
		});
		server.setExecutor(executor);
		server.createContext("/", this::handle);
	}

	/** Starts the server on 127.0.0.1 at the port (0: any free port). */
	public static ContentApiServer start(int port) throws IOException {
		ContentApiServer contentApi = new ContentApiServer(port);
		contentApi.server.start();
		return contentApi;
	}

	/** Runs the server for the launcher: the port is the first argument, else DEFAULT_PORT. */
	public static void main(String[] args) throws IOException {
		ContentApiServer contentApi = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
		System.out.println("Content API stand-in at " + contentApi.getBaseUrl());
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** The api_url_v6 of this server; the function API is under getBaseUrl() + "function/". */
	public String getBaseUrl() {
		return baseUrl;
	}

	/** A list the server serves (cards, artists...): what a test adds to it is served from then on. */
	public JsonArray getList(String name) {
		return festival.getAsJsonObject("lists").getAsJsonArray(name);
	}

	/** The last profile the app posted for the user, or null. */
	public JsonObject getProfile(String userId) {
		return profiles.get(userId);
	}

	/** The badge ids unlocked for the app user (x-app-user-id). */
	public Set<Integer> getUnlockedBadges(String appUserId) {
		return Collections.unmodifiableSet(unlockedBadges.getOrDefault(appUserId, Collections.emptySet()));
	}

	/** The emergencies the app created, each with its query parameters and x-app-user-id. */
	public List<Map<String, String>> getEmergencies() {
		return Collections.unmodifiableList(emergencies);
	}

	// The data file: a system property, the classpath, the working directory, or the source tree
	private static String readData() throws IOException {
		String path = System.getProperty("briterio.festival");
		if (path != null) {
			return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
		}
		try (InputStream in = ContentApiServer.class.getClassLoader().getResourceAsStream(DATA)) {
			if (in != null) {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		}
		List<File> candidates = new ArrayList<>();
		candidates.add(new File("stubs/server/" + DATA));
		try {
			// target/test-classes -> project root
			File classes = new File(ContentApiServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
			candidates.add(new File(classes.getParentFile().getParentFile(), "stubs/server/" + DATA));
		} catch (URISyntaxException | SecurityException | NullPointerException ignored) {
		}
		for (File file : candidates) {
			if (file.isFile()) {
				return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
			}
		}
		throw new IOException("festival data not found: " + DATA);
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getRawPath();
			List<String> segments = new ArrayList<>();
			for (String segment : path.split("/")) {
				if (!segment.isEmpty()) {
					segments.add(URLDecoder.decode(segment, StandardCharsets.UTF_8));
				}
			}
			Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
			String method = exchange.getRequestMethod();

			if (segments.size() == 2 && segments.get(0).equals("images") && method.equals("GET")) {
				sendImage(exchange, segments.get(1));
				return;
			}
			if (segments.size() == 2 && segments.get(0).equals("audio") && method.equals("GET")) {
				sendAudio(exchange, segments.get(1));
				return;
			}
			boolean function = !segments.isEmpty() && segments.get(0).equals("function");
			List<String> route = function ? segments.subList(1, segments.size()) : segments;
			if (route.size() < 4 || !route.get(0).equals("events") || !route.get(2).equals("editions")
					|| !route.get(1).equals(festival.get("festival").getAsString())
					|| !route.get(3).equals(edition().get("route_identifier").getAsString())) {
				sendError(exchange, 404, "unknown festival or edition: " + path);
				return;
			}
			List<String> rest = route.subList(4, route.size());
			if (function) {
				handleFunction(exchange, method, rest, query);
			} else {
				handleContent(exchange, method, rest, query);
			}
		} catch (RuntimeException e) {
			sendError(exchange, 400, String.valueOf(e.getMessage()));
		} finally {
			exchange.close();
		}
	}

	private void handleContent(HttpExchange exchange, String method, List<String> rest, Map<String, String> query)
			throws IOException {
		JsonObject lists = festival.getAsJsonObject("lists");
		if (rest.isEmpty() && method.equals("GET")) {
			send(exchange, 200, edition());
		} else if (rest.size() == 1 && lists.has(rest.get(0)) && method.equals("GET")) {
			sendPage(exchange, lists.getAsJsonArray(rest.get(0)), query);
		} else if (rest.equals(List.of("translations")) && method.equals("GET")) {
			send(exchange, 200, translations(query.get("locale")));
		} else if (rest.equals(List.of("emergency")) && method.equals("GET")) {
			send(exchange, 200, festival.get("emergency"));
		} else if (rest.size() == 2 && rest.get(0).equals("users") && method.equals("POST")) {
			JsonObject profile = JsonParser.parseString(readBody(exchange)).getAsJsonObject();
			profiles.put(rest.get(1), profile);
			send(exchange, 200, null);
		} else if (rest.size() == 3 && rest.get(0).equals("users") && rest.get(2).equals("segments")
				&& method.equals("GET")) {
			JsonObject result = new JsonObject();
			JsonObject profile = profiles.get(rest.get(1));
			result.add("segment_token", profile == null ? JsonNull.INSTANCE : new Gson().toJsonTree(segmentToken(profile)));
			send(exchange, 200, result);
		} else {
			sendError(exchange, 404, "no such content: " + method + " " + String.join("/", rest));
		}
	}

	private void handleFunction(HttpExchange exchange, String method, List<String> rest, Map<String, String> query)
			throws IOException {
		String appUserId = exchange.getRequestHeaders().getFirst("x-app-user-id");
		if (rest.size() == 2 && (rest.get(0).equals("tickets") || rest.get(0).equals("wallets")) && method.equals("GET")) {
			handleCodes(exchange, rest.get(0), rest.get(1), query);
		} else if (rest.equals(List.of("heatmap", "points")) && method.equals("GET")) {
			send(exchange, 200, festival.get("heatmap"));
		} else if (!method.equals("POST")) {
			sendError(exchange, 405, "POST only");
		} else if (rest.size() == 4 && rest.get(0).equals("games") && rest.get(2).equals("badges")
				&& rest.get(3).equals("unlock")) {
			unlockBadge(exchange, rest.get(1), query, appUserId);
		} else if (rest.equals(List.of("emergency", "create"))) {
			Map<String, String> emergency = new LinkedHashMap<>(query);
			emergency.put("x-app-user-id", appUserId);
			emergencies.add(emergency);
			String response = festival.get("emergency_response").toString()
					.replace("{code}", query.getOrDefault("code", ""));
			JsonObject result = new JsonObject();
			result.add("data", JsonParser.parseString(response));
			send(exchange, 200, result);
		} else {
			sendError(exchange, 404, "no such function: " + String.join("/", rest));
		}
	}

	// tickets|wallets: add (by the "code" query, a list), refresh (by code, one) and account (those of x-account-email)
	private void handleCodes(HttpExchange exchange, String kind, String action, Map<String, String> query)
			throws IOException {
		JsonArray all = festival.getAsJsonArray(kind);
		if (action.equals("account")) {
			String email = exchange.getRequestHeaders().getFirst("x-account-email");
			if (email == null || email.isEmpty()) {
				sendCodeError(exchange, 403, "login_required", "Log in to see the " + kind + " of your account", null);
				return;
			}
			email = URLDecoder.decode(email, StandardCharsets.UTF_8);
			JsonArray data = new JsonArray();
			for (JsonElement item : all) {
				JsonElement itemEmail = item.getAsJsonObject().get("email");
				if (itemEmail != null && !itemEmail.isJsonNull() && itemEmail.getAsString().equalsIgnoreCase(email)) {
					data.add(item);
				}
			}
			JsonObject result = new JsonObject();
			result.add("data", data);
			send(exchange, 200, result);
			return;
		}
		if (!action.equals("add") && !action.equals("refresh")) {
			sendError(exchange, 404, "no such function: " + kind + "/" + action);
			return;
		}
		String code = query.get("code");
		JsonObject found = null;
		for (JsonElement item : all) {
			if (item.getAsJsonObject().get("code").getAsString().equals(code)) {
				found = item.getAsJsonObject().deepCopy();
			}
		}
		if (found == null) {
			sendCodeError(exchange, 404, "not_found", "Unknown code " + code, null);
			return;
		}
		// a code that needs validation: the app asks the user for the input and sends the answer under the input's
		// type or as validation_fields[] (the answers in the order of the inputs)
		JsonObject validation = festival.getAsJsonObject("validations").getAsJsonObject(code);
		if (validation != null) {
			String type = validation.get("type").getAsString();
			String answer = query.containsKey(type) ? query.get(type) : query.get("validation_fields[]");
			if (answer == null) {
				sendCodeError(exchange, 403, "validation_required", validation.get("text").getAsString(), validation);
				return;
			}
			if (!answer.equalsIgnoreCase(validation.get("value").getAsString())) {
				sendCodeError(exchange, 400, "validation_failed", "The " + type + " doesn't match", null);
				return;
			}
		}
		// the code is refreshed with the same query
		Map<String, String> codeQuery = new LinkedHashMap<>(query);
		codeQuery.remove("child_edition");
		codeQuery.remove("validation_fields[]");
		found.add("query", new Gson().toJsonTree(codeQuery));
		if (action.equals("refresh")) {
			send(exchange, 200, found);
		} else {
			JsonArray data = new JsonArray();
			data.add(found);
			JsonObject result = new JsonObject();
			result.add("data", data);
			send(exchange, 200, result);
		}
	}

	// { error_type, error_message, input: [{ type, text }] }
	private static void sendCodeError(HttpExchange exchange, int status, String type, String message, JsonObject validation)
			throws IOException {
		JsonObject error = new JsonObject();
		error.addProperty("error_type", type);
		error.addProperty("error_message", message);
		JsonArray input = new JsonArray();
		if (validation != null) {
			JsonObject field = new JsonObject();
			field.add("type", validation.get("type"));
			field.add("text", validation.get("text"));
			input.add(field);
		}
		error.add("input", input);
		send(exchange, status, error);
	}

	// A badge of the game, by the "id" query; a badge that requires validation needs its "code"
	private void unlockBadge(HttpExchange exchange, String gameId, Map<String, String> query, String appUserId)
			throws IOException {
		JsonObject badge = null;
		for (JsonElement game : festival.getAsJsonObject("lists").getAsJsonArray("games")) {
			if (game.getAsJsonObject().get("id").getAsString().equals(gameId)) {
				for (JsonElement candidate : game.getAsJsonObject().getAsJsonArray("badges")) {
					if (candidate.getAsJsonObject().get("id").getAsString().equals(query.get("id"))) {
						badge = candidate.getAsJsonObject();
					}
				}
			}
		}
		if (badge == null) {
			sendError(exchange, 404, "no badge " + query.get("id") + " in game " + gameId);
			return;
		}
		JsonElement code = festival.getAsJsonObject("badge_codes").get(badge.get("id").getAsString());
		boolean requiresValidation = badge.has("requires_validation") && badge.get("requires_validation").getAsBoolean();
		if (requiresValidation && code != null && !code.getAsString().equals(query.get("code"))) {
			sendError(exchange, 422, "wrong code for badge " + badge.get("id").getAsString());
			return;
		}
		if (appUserId != null) {
			unlockedBadges.computeIfAbsent(appUserId, key -> ConcurrentHashMap.newKeySet()).add(badge.get("id").getAsInt());
		}
		send(exchange, 200, badge);
	}

	private JsonObject edition() {
		return festival.getAsJsonObject("edition");
	}

	// The strings of the locale, or of its language; none for an unknown locale
	private JsonObject translations(String locale) {
		JsonObject all = festival.getAsJsonObject("translations");
		if (locale != null && all.has(locale)) {
			return all.getAsJsonObject(locale);
		}
		String language = locale == null ? "" : locale.split("[-_]")[0];
		return all.has(language) ? all.getAsJsonObject(language) : new JsonObject();
	}

	// Changes whenever the posted profile changes
	private static String segmentToken(JsonObject profile) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-1").digest(profile.toString().getBytes(StandardCharsets.UTF_8));
			StringBuilder token = new StringBuilder();
			for (int i = 0; i < 6; i++) {
				token.append(String.format("%02x", digest[i]));
			}
			return token.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	// page (from 1) of max_per_page items; _links.next is this request with the next page, or null
	private void sendPage(HttpExchange exchange, JsonArray items, Map<String, String> query) throws IOException {
		int size = query.containsKey("max_per_page") ? Integer.parseInt(query.get("max_per_page")) : DEFAULT_PAGE_SIZE;
		int page = query.containsKey("page") ? Integer.parseInt(query.get("page")) : 1;
		if (size < 1 || page < 1) {
			sendError(exchange, 400, "max_per_page and page start at 1");
			return;
		}
		JsonArray data = new JsonArray();
		int from = (page - 1) * size;
		for (int i = from; i < Math.min(items.size(), from + size); i++) {
			data.add(items.get(i));
		}
		JsonObject links = new JsonObject();
		if (from + size < items.size()) {
			Map<String, String> next = new LinkedHashMap<>(query);
			next.put("page", String.valueOf(page + 1));
			links.addProperty("next", baseUrl + exchange.getRequestURI().getRawPath().substring(1) + "?" + toQuery(next));
		} else {
			links.add("next", JsonNull.INSTANCE);
		}
		JsonObject result = new JsonObject();
		result.add("data", data);
		result.add("_links", links);
		send(exchange, 200, result);
	}

	// A PNG of the size in the name (name-320.png), coloured after the name
	private void sendImage(HttpExchange exchange, String name) throws IOException {
		java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("(.+)-(\\d+)\\.png").matcher(name);
		if (!matcher.matches() || Integer.parseInt(matcher.group(2)) > MAX_IMAGE_SIZE) {
			sendError(exchange, 404, "no image " + name);
			return;
		}
		int size = Math.max(1, Integer.parseInt(matcher.group(2)));
		BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
		int rgb = new Color(matcher.group(1).hashCode() & 0xFFFFFF).getRGB();
		for (int y = 0; y < size; y++) {
			for (int x = 0; x < size; x++) {
				image.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		exchange.getResponseHeaders().set("Content-Type", "image/png");
		sendBytes(exchange, 200, png.toByteArray());
	}

	// The audio a track's preview_url or a stream playlist's playlist_uri names: silent bytes
	private void sendAudio(HttpExchange exchange, String name) throws IOException {
		String url = baseUrl + "audio/" + name;
		boolean known = false;
		for (JsonElement playlist : festival.getAsJsonObject("lists").getAsJsonArray("playlists")) {
			JsonObject list = playlist.getAsJsonObject();
			known |= list.has("playlist_uri") && url.equals(list.get("playlist_uri").getAsString());
			for (JsonElement track : list.getAsJsonArray("tracks")) {
				known |= url.equals(track.getAsJsonObject().get("preview_url").getAsString());
			}
		}
		// and the previews of the artists' tracks (the favourite artists' playlist)
		for (JsonElement artist : festival.getAsJsonObject("lists").getAsJsonArray("artists")) {
			for (JsonElement track : artist.getAsJsonObject().getAsJsonArray("tracks")) {
				known |= url.equals(track.getAsJsonObject().get("preview_url").getAsString());
			}
		}
		if (!known) {
			sendError(exchange, 404, "no audio " + name);
			return;
		}
		exchange.getResponseHeaders().set("Content-Type", "audio/mpeg");
		sendBytes(exchange, 200, new byte[AUDIO_SIZE]);
	}

	private static Map<String, String> parseQuery(String rawQuery) {
		Map<String, String> query = new LinkedHashMap<>();
		if (rawQuery == null || rawQuery.isEmpty()) {
			return query;
		}
		for (String pair : rawQuery.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			String[] keyValue = pair.split("=", 2);
			query.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
					keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
		}
		return query;
	}

	private static String toQuery(Map<String, String> query) {
		List<String> pairs = new ArrayList<>();
		for (Map.Entry<String, String> entry : query.entrySet()) {
			pairs.add(URLEncoder.encode(entry.getKey(), StandardCharsets.UTF_8) + "="
					+ URLEncoder.encode(entry.getValue(), StandardCharsets.UTF_8));
		}
		return String.join("&", pairs);
	}

	private static String readBody(HttpExchange exchange) throws IOException {
		return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
	}

	private static void sendError(HttpExchange exchange, int status, String message) throws IOException {
		JsonObject error = new JsonObject();
		error.addProperty("error", message);
		send(exchange, status, error);
	}

	private static void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		sendBytes(exchange, status, body == null ? new byte[0] : body.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static void sendBytes(HttpExchange exchange, int status, byte[] bytes) throws IOException {
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		if (bytes.length > 0) {
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		}
	}
}
