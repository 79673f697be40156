/*
 * Each request is counted, then answered 404 unless it is a POST to a tenant's events path, 401
 * unless an X-CM-PRODUCTTOKEN value equals the tenant's registered token, 400 unless the body is a
 * JSON array whose every element has EventTypeId and Event, else 202, keeping all of them.
 */
package co.selrania.android.analytics.cmcdp;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands for the events endpoint of the CM.com Customer Data Platform (api.cm.com):
 * POST /events/v1.0/tenants/{tenantId}/events with the header X-CM-PRODUCTTOKEN and a JSON array of
 * {"EventTypeId": ..., "Event": {...}}. It runs on 127.0.0.1, accepts the product tokens registered for a
 * tenant and keeps the events it accepted.
 */
public class CdpEventsServer {

    private static final Pattern PATH = Pattern.compile("/events/v1\\.0/tenants/([^/]+)/events");

    private final HttpServer mServer;
    private final Map<String, String> mProductTokens = new ConcurrentHashMap<>();
    private final List<JsonElement> mEvents = new ArrayList<>();
    private int mRequests;

    public CdpEventsServer() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    public void addTenant(String tenantId, String productToken) {
        mProductTokens.put(tenantId, productToken);
    }

    public synchronized List<JsonElement> getEvents() {
        return new ArrayList<>(mEvents);
    }

    public synchronized int getRequests() {
        return mRequests;
    }

    public void stop() {
        mServer.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        synchronized (this) {
            mRequests++;
        }
        Matcher matcher = PATH.matcher(exchange.getRequestURI().getPath());
        int status;
        if (!"POST".equals(exchange.getRequestMethod()) || !matcher.matches()) {
            status = 404;
        } else if (!exchange.getRequestHeaders().getOrDefault("X-CM-PRODUCTTOKEN", List.of())
                .contains(mProductTokens.get(matcher.group(1)))) {
            status = 401;
        } else {
            status = accept(exchange);
        }
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
    }

    private int accept(HttpExchange exchange) {
        JsonElement body;
        try {
            body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            return 400;
        }
        if (!body.isJsonArray()) {
            return 400;
        }
        JsonArray events = body.getAsJsonArray();
        for (JsonElement event : events) {
            if (!event.isJsonObject() || !event.getAsJsonObject().has("EventTypeId")
                    || !event.getAsJsonObject().has("Event")) {
                return 400;
            }
        }
        synchronized (this) {
            events.forEach(mEvents::add);
        }
        return 202;
    }
}
