// Stand-in for Spotify's accounts service (accounts.spotify.com), which can't be reached here: the authorization
// code flow with PKCE on 127.0.0.1. GET /authorize approves the login at once and redirects to redirect_uri with a
// code bound to the code_challenge; POST /api/token trades the code for tokens when the code_verifier matches the
// challenge (S256), and refreshes tokens. The app finds it through the manifest meta-data com.briterio.spotify.ACCOUNTS_URL.
package com.spotify.accounts;

import com.briterio.server.Loopback;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class AccountsServer {

	/** The port of the manifest's com.briterio.spotify.ACCOUNTS_URL (http://127.0.0.1:8790). */
	public static final int DEFAULT_PORT = 8790;

	private static final int EXPIRES_IN = 3600;

	private final HttpServer server;
	private final SecureRandom random = new SecureRandom();

	// code -> client_id, redirect_uri, code_challenge, scope (a code is used once)
	private final Map<String, Map<String, String>> codes = new ConcurrentHashMap<>();
	// refresh token -> client_id, scope
	private final Map<String, Map<String, String>> refreshTokens = new ConcurrentHashMap<>();
	private final Set<String> accessTokens = ConcurrentHashMap.newKeySet();

	private AccountsServer(int port) throws IOException {
		server = Loopback.bind(port);
		server.createContext("/authorize", this::authorize);
		server.createContext("/api/token", this::token);
	}

	/** Starts the server on 127.0.0.1 at the port (0: any free port). */
	public static AccountsServer start(int port) throws IOException {
		AccountsServer accounts = new AccountsServer(port);
		accounts.server.start();
		return accounts;
	}

	/** Runs the server for the launcher: the port is the first argument, else DEFAULT_PORT. */
	public static void main(String[] args) throws IOException {
		AccountsServer accounts = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
		System.out.println("Spotify accounts stand-in at " + accounts.getBaseUrl());
	}

	public void stop() {
		server.stop(0);
	}

	public String getBaseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** Whether the access token was issued and not replaced by a refresh. */
	public boolean isValidAccessToken(String accessToken) {
		// Access tokens stay valid here until a refresh replaces them; expires_in is sent but
		// never checked, whereas the accounts service lets access tokens lapse after that hour.
		return accessToken != null && accessTokens.contains(accessToken);
	}

	// The user approves at once: back to the redirect uri with a code (or the error of the request)
	private void authorize(HttpExchange exchange) throws IOException {
		try {
			Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
			String redirectUri = query.get("redirect_uri");
			// Any client_id and any redirect_uri are accepted, whereas the accounts service
			// refuses a client it does not know and redirects only to a URI registered for the
			// app.
			if (!"GET".equals(exchange.getRequestMethod()) || redirectUri == null || query.get("client_id") == null) {
				sendError(exchange, 400, "invalid_request", "client_id and redirect_uri are required");
				return;
			}
			String error = null;
			if (!"code".equals(query.get("response_type"))) {
				error = "unsupported_response_type";
			} else if (!"S256".equals(query.get("code_challenge_method")) || query.get("code_challenge") == null) {
				error = "invalid_request";
			}
			// No login or consent page is shown and a state parameter is not passed back, whereas
			// the accounts service asks the user and returns state along with the code or the
			// error.
			String location;
			if (error != null) {
				location = redirectUri + "?error=" + error;
			} else {
				String code = newToken();
				Map<String, String> grant = new LinkedHashMap<>();
				grant.put("client_id", query.get("client_id"));
				grant.put("redirect_uri", redirectUri);
				grant.put("code_challenge", query.get("code_challenge"));
				grant.put("scope", query.getOrDefault("scope", ""));
				codes.put(code, grant);
				location = redirectUri + "?code=" + URLEncoder.encode(code, StandardCharsets.UTF_8);
			}
			exchange.getResponseHeaders().set("Location", location);
			exchange.sendResponseHeaders(302, -1);
		} finally {
			exchange.close();
		}
	}

	private void token(HttpExchange exchange) throws IOException {
		try {
			if (!"POST".equals(exchange.getRequestMethod())) {
				sendError(exchange, 405, "invalid_request", "POST only");
				return;
			}
			Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			String grantType = form.get("grant_type");
			if ("authorization_code".equals(grantType)) {
				exchangeCode(exchange, form);
			} else if ("refresh_token".equals(grantType)) {
				refresh(exchange, form);
			} else {
				sendError(exchange, 400, "unsupported_grant_type", "grant_type must be authorization_code or refresh_token");
			}
		} finally {
			exchange.close();
		}
	}

	private void exchangeCode(HttpExchange exchange, Map<String, String> form) throws IOException {
		Map<String, String> grant = form.get("code") == null ? null : codes.remove(form.get("code"));
		if (grant == null) {
			sendError(exchange, 400, "invalid_grant", "Invalid authorization code");
			return;
		}
		if (!grant.get("client_id").equals(form.get("client_id"))) {
			sendError(exchange, 400, "invalid_client", "Invalid client");
			return;
		}
		if (!grant.get("redirect_uri").equals(form.get("redirect_uri"))) {
			sendError(exchange, 400, "invalid_grant", "Invalid redirect URI");
			return;
		}
		String verifier = form.get("code_verifier");
		if (verifier == null || !challenge(verifier).equals(grant.get("code_challenge"))) {
			sendError(exchange, 400, "invalid_grant", "code_verifier was incorrect");
			return;
		}
		String refreshToken = newToken();
		Map<String, String> session = new LinkedHashMap<>();
		session.put("client_id", grant.get("client_id"));
		session.put("scope", grant.get("scope"));
		refreshTokens.put(refreshToken, session);
		sendTokens(exchange, refreshToken, session.get("scope"), null);
	}

	// A new access token for the refresh token; the one it replaces stops being valid
	private void refresh(HttpExchange exchange, Map<String, String> form) throws IOException {
		String refreshToken = form.get("refresh_token");
		Map<String, String> session = refreshToken == null ? null : refreshTokens.get(refreshToken);
		if (session == null) {
			sendError(exchange, 400, "invalid_grant", "Invalid refresh token");
			return;
		}
		if (!session.get("client_id").equals(form.get("client_id"))) {
			sendError(exchange, 400, "invalid_client", "Invalid client");
			return;
		}
		sendTokens(exchange, refreshToken, session.get("scope"), session.get("access_token"));
	}

	private void sendTokens(HttpExchange exchange, String refreshToken, String scope, String replaced) throws IOException {
		String accessToken = newToken();
		if (replaced != null) {
			accessTokens.remove(replaced);
		}
		accessTokens.add(accessToken);
		refreshTokens.get(refreshToken).put("access_token", accessToken);

		JsonObject body = new JsonObject();
		body.addProperty("access_token", accessToken);
		body.addProperty("token_type", "Bearer");
		body.addProperty("scope", scope);
		body.addProperty("expires_in", EXPIRES_IN);
		body.addProperty("refresh_token", refreshToken);
		send(exchange, 200, body);
	}

	// BASE64URL(SHA256(verifier)) without padding (RFC 7636 S256)
	static String challenge(String verifier) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
			return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private String newToken() {
		byte[] bytes = new byte[24];
		random.nextBytes(bytes);
		return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
	}

	private static Map<String, String> parse(String encoded) {
		Map<String, String> values = new LinkedHashMap<>();
		if (encoded == null || encoded.isEmpty()) {
			return values;
		}
		for (String pair : encoded.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			String[] keyValue = pair.split("=", 2);
			values.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
					keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
		}
		return values;
	}

	// { error, error_description } as the accounts service answers
	private static void sendError(HttpExchange exchange, int status, String error, String description) throws IOException {
		JsonObject body = new JsonObject();
		body.addProperty("error", error);
		body.addProperty("error_description", description);
		send(exchange, status, body);
	}

	private static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
		byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
