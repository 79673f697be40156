// Stand-in for the Welredor audience server, which can't be reached here: it holds each workspace's query
// definitions (the projects its users define), compiles them into the query script the device's engine runs, and keeps
// each user's synced state (query states, segments, third party segments). Requests carry the workspace's API key
// (X-Api-Key). The app finds it through the manifest meta-data com.briterio.welredor.API_URL (http://127.0.0.1:8791).
//   GET /v1/workspaces/{workspace}/script              the compiled script
//   GET /v1/workspaces/{workspace}/users/{user}/state  {"queryStates": {...}, "segments": [...], "thirdParty": {...}}
//   PUT /v1/workspaces/{workspace}/users/{user}/state  the device's query states and segments
package com.welredor.server;

import com.briterio.server.Loopback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AudienceServer {

	/** The port of the manifest's com.briterio.welredor.API_URL. */
	public static final int DEFAULT_PORT = 8791;

	// The engine's part of every script: it evaluates `definitions` (query id -> {checksum, event, where, count}).
	// A query holds once `count` events of the name whose properties have the `where` values were seen; its state is the count.
	private static final String ENGINE = """
			var counts = {}, env = {};
			function query_ids() { return Object.keys(definitions); }
			function matches(d, e) {
				if (d.event !== e.name) return false;
				for (var k in (d.where || {})) if (e.properties[k] !== d.where[k]) return false;
				return true;
			}
			function states() {
				var out = {};
				for (var id in definitions) {
					var d = definitions[id], inThirdParty = false;
					for (var p in (d.thirdParty || {})) inThirdParty = inThirdParty || ((env.all || {})[p] || {})[d.thirdParty[p]] === true;
					out[id] = {checksum: d.checksum, state: counts[id], result: counts[id] >= d.count || inThirdParty};
				}
				return out;
			}
			function init(queryStates, environment, events) {
				for (var id in definitions) {
					var saved = queryStates[id];
					counts[id] = saved && saved.checksum === definitions[id].checksum ? saved.state : 0;
				}
				env = environment;
				process_events(events);
			}
			function update_environment(environment) {
				for (var k in environment) if (environment[k] != null) env[k] = environment[k];
				on_state_change(JSON.stringify(states()));
			}
			function process_events(events) {
				events.forEach(function (e) {
					for (var id in definitions) if (matches(definitions[id], e)) counts[id] += 1;
				});
				on_state_change(JSON.stringify(states()));
			}
			""";

	private final HttpServer server;
	private final Gson gson = new Gson();
	private final Map<String, String> apiKeys = new ConcurrentHashMap<>();
	private final Map<String, JsonObject> definitions = new ConcurrentHashMap<>();
	// workspace/user -> synced state
	private final Map<String, JsonObject> states = new ConcurrentHashMap<>();

	private AudienceServer(int port) throws IOException {
		server = Loopback.bind(port);
		server.createContext("/v1/workspaces/", this::handle);
	}

	/** Starts the server on 127.0.0.1 at the port (0: any free port). */
	public static AudienceServer start(int port) throws IOException {
		AudienceServer audience = new AudienceServer(port);
		audience.server.start();
		return audience;
	}

	/** Runs the server for the launcher: the port is the first argument, else DEFAULT_PORT. */
	public static void main(String[] args) throws IOException {
		AudienceServer audience = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
		System.out.println("Welredor audience stand-in at http://127.0.0.1:" + audience.server.getAddress().getPort());
	}

	public void stop() {
		server.stop(0);
	}

	/** Defines a workspace: its API key and its queries (query id -> {"event", "where", "count", "thirdParty"}). */
	public void defineWorkspace(String workspace, String apiKey, String queriesJson) {
		JsonObject queries = gson.fromJson(queriesJson, JsonObject.class);
		for (String id : queries.keySet()) {
			JsonObject query = queries.getAsJsonObject(id);
			query.addProperty("checksum", checksum(query.toString()));
		}
		apiKeys.put(workspace, apiKey);
		definitions.put(workspace, queries);
	}

	/** Puts a third party segment of the user (as a data provider syncs it). */
	public void addThirdPartySegment(String workspace, String user, String provider, String segment) {
		JsonObject thirdParty = state(workspace, user).getAsJsonObject("thirdParty");
		if (!thirdParty.has(provider)) thirdParty.add(provider, new com.google.gson.JsonArray());
		thirdParty.getAsJsonArray(provider).add(segment);
	}

	/** The user's state as last synced (queryStates, segments, thirdParty), or null when nothing was synced or put. */
	public JsonObject getState(String workspace, String user) {
		JsonObject state = states.get(workspace + "/" + user);
		return state == null ? null : state.deepCopy();
	}

	private JsonObject state(String workspace, String user) {
		return states.computeIfAbsent(workspace + "/" + user, key -> {
			JsonObject state = new JsonObject();
			state.add("queryStates", new JsonObject());
			state.add("segments", new com.google.gson.JsonArray());
			state.add("thirdParty", new JsonObject());
			return state;
		});
	}

	private void handle(HttpExchange exchange) throws IOException {
		// {workspace}/script or {workspace}/users/{user}/state
		String[] path = exchange.getRequestURI().getPath().substring("/v1/workspaces/".length()).split("/");
		String workspace = path[0];
		if (!definitions.containsKey(workspace)) {
			send(exchange, 404, "{\"error\":\"unknown workspace\"}");
		} else if (!apiKeys.get(workspace).equals(exchange.getRequestHeaders().getFirst("X-Api-Key"))) {
			send(exchange, 401, "{\"error\":\"invalid api key\"}");
		} else if (path.length == 2 && path[1].equals("script") && exchange.getRequestMethod().equals("GET")) {
			send(exchange, 200, "var definitions = " + definitions.get(workspace) + ";\n" + ENGINE);
		} else if (path.length == 4 && path[1].equals("users") && path[3].equals("state")) {
			JsonObject state = state(workspace, path[2]);
			if (exchange.getRequestMethod().equals("PUT")) {
				JsonObject synced = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
				synchronized (state) {
					state.add("queryStates", synced.getAsJsonObject("queryStates"));
					state.add("segments", synced.getAsJsonArray("segments"));
				}
			}
			synchronized (state) {
				send(exchange, 200, state.toString());
			}
		} else {
			send(exchange, 404, "{\"error\":\"not found\"}");
		}
	}

	private static String checksum(String text) {
		try {
			return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))).substring(0, 16);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void send(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", status == 200 && body.startsWith("var ") ? "application/javascript" : "application/json");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
