// Stand-in for the AWS Kinesis Firehose service: a small HTTP server on 127.0.0.1 that answers
// PutRecordBatch (JSON, as posted by the KinesisFirehoseRecorder stand-in) and keeps the records.
package com.amazonaws.services.kinesisfirehose;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class FirehoseServer {
    private static final String PUT_RECORD_BATCH = "Firehose_20150804.PutRecordBatch";

    private final HttpServer server;
    private final Map<String, List<String>> streams = new LinkedHashMap<>();

    /** Starts the server on 127.0.0.1 and the given port (0: any free port). */
    public FirehoseServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String getEndpoint() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The records received for the stream, decoded, in order. */
    public synchronized List<String> getRecords(String stream) {
        List<String> records = streams.get(stream);
        return records == null ? new ArrayList<String>() : new ArrayList<>(records);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            // The request signature is not checked here, whereas Firehose rejects requests that
            // are not signed.
            if (!"POST".equals(exchange.getRequestMethod())
                    || !PUT_RECORD_BATCH.equals(exchange.getRequestHeaders().getFirst("X-Amz-Target"))) {
                answer(exchange, 400, new JSONObject().put("__type", "UnknownOperationException"));
                return;
            }
            JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String stream = request.getString("DeliveryStreamName");
            JSONArray records = request.getJSONArray("Records");
            JSONArray responses = new JSONArray();
            synchronized (this) {
                // A stream name never seen before just gets a new list here, whereas Firehose
                // answers ResourceNotFoundException for a delivery stream that does not exist.
                List<String> kept = streams.get(stream);
                if (kept == null) {
                    kept = new ArrayList<>();
                    streams.put(stream, kept);
                }
                for (int i = 0; i < records.length(); i++) {
                    byte[] data = Base64.getDecoder().decode(records.getJSONObject(i).getString("Data"));
                    kept.add(new String(data, StandardCharsets.UTF_8));
                    responses.put(new JSONObject().put("RecordId", UUID.randomUUID().toString()));
                }
            }
            // FailedPutCount is always 0 and the batch size has no limit here, whereas Firehose
            // caps a batch at 500 records and can fail some of them.
            answer(exchange, 200, new JSONObject().put("FailedPutCount", 0).put("RequestResponses", responses));
        } catch (JSONException | IllegalArgumentException e) {
            try {
                answer(exchange, 400, new JSONObject().put("__type", "InvalidArgumentException").put("message", String.valueOf(e.getMessage())));
            } catch (JSONException ignored) {
                exchange.sendResponseHeaders(400, -1);
            }
        } finally {
            exchange.close();
        }
    }

    private static void answer(HttpExchange exchange, int status, JSONObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/x-amz-json-1.1");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
