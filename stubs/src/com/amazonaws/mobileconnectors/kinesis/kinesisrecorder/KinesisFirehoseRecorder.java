// Stand-in for com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisFirehoseRecorder of
// aws-android-sdk-kinesis (not served). Records are kept in a file in the recorder's directory and
// submitted as Firehose PutRecordBatch requests (HTTP POST, JSON) to the endpoint of the system
// property "kinesis.firehose.endpoint" (default http://127.0.0.1:4573). Requests are not signed.
package com.amazonaws.mobileconnectors.kinesis.kinesisrecorder;

import com.amazonaws.AmazonClientException;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.regions.Regions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class KinesisFirehoseRecorder {
    public static final String ENDPOINT_PROPERTY = "kinesis.firehose.endpoint";
    public static final String DEFAULT_ENDPOINT = "http://127.0.0.1:4573";
    static final String RECORDS_FILE = "kinesis_firehose_records";
    private static final int MAX_BATCH = 500;

    private final File file;
    private final Regions region;
    private final AWSCredentialsProvider credentials;
    private final KinesisRecorderConfig config;

    public KinesisFirehoseRecorder(File directory, Regions region, AWSCredentialsProvider credentials, KinesisRecorderConfig config) {
        if (directory == null || region == null || credentials == null || config == null) {
            throw new IllegalArgumentException("directory, region, credentials and config are required");
        }
        directory.mkdirs();
        this.file = new File(directory, RECORDS_FILE);
        this.region = region;
        this.credentials = credentials;
        this.config = config;
    }

    /** Keeps the record on disk, one line per record: stream name, tab, the data in base64. */
    public void saveRecord(String data, String streamName) {
        byte[] line = (streamName + "\t" + Base64.getEncoder().encodeToString(data.getBytes(StandardCharsets.UTF_8)) + "\n")
                .getBytes(StandardCharsets.UTF_8);
        synchronized (lock()) {
            if (file.length() + line.length > config.getMaxStorageSize()) {
                throw new AmazonClientException("Record store is full: " + file.length() + " of " + config.getMaxStorageSize() + " bytes used");
            }
            try (OutputStream out = new FileOutputStream(file, true)) {
                out.write(line);
            } catch (IOException e) {
                throw new AmazonClientException("Could not save the record", e);
            }
        }
    }

    /** Posts every saved record, a batch per stream, and removes those the endpoint accepted. */
    public void submitAllRecords() {
        synchronized (lock()) {
            List<String> lines = readLines();
            Map<String, List<String>> byStream = new LinkedHashMap<>();
            for (String line : lines) {
                int tab = line.indexOf('\t');
                if (tab < 0) continue;
                String stream = line.substring(0, tab);
                if (!byStream.containsKey(stream)) byStream.put(stream, new ArrayList<String>());
                byStream.get(stream).add(line);
            }
            List<String> left = new ArrayList<>();
            AmazonClientException failure = null;
            for (Map.Entry<String, List<String>> entry : byStream.entrySet()) {
                List<String> records = entry.getValue();
                for (int from = 0; from < records.size(); from += MAX_BATCH) {
                    List<String> batch = records.subList(from, Math.min(records.size(), from + MAX_BATCH));
                    if (failure != null) {
                        left.addAll(batch);
                        continue;
                    }
                    try {
                        left.addAll(putRecordBatch(entry.getKey(), batch));
                    } catch (AmazonClientException e) {
                        failure = e;
                        left.addAll(batch);
                    }
                }
            }
            writeLines(left);
            if (failure != null) throw failure;
        }
    }

    public long getDiskByteLimit() {
        return config.getMaxStorageSize();
    }

    public long getDiskBytesUsed() {
        return file.length();
    }

    // returns the lines of the records the endpoint did not accept
    private List<String> putRecordBatch(String stream, List<String> batch) {
        try {
            JSONArray records = new JSONArray();
            for (String line : batch) {
                records.put(new JSONObject().put("Data", line.substring(line.indexOf('\t') + 1)));
            }
            byte[] body = new JSONObject().put("DeliveryStreamName", stream).put("Records", records)
                    .toString().getBytes(StandardCharsets.UTF_8);
            // The endpoint comes from a system property, the region only goes into a header and
            // the credentials are never used, whereas the SDK recorder sends to the Firehose
            // endpoint of the region and signs each request with the credentials.
            String endpoint = System.getProperty(ENDPOINT_PROPERTY, DEFAULT_ENDPOINT);
            HttpURLConnection connection = (HttpURLConnection) new URL(endpoint).openConnection();
            try {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setRequestProperty("Content-Type", "application/x-amz-json-1.1");
                connection.setRequestProperty("X-Amz-Target", "Firehose_20150804.PutRecordBatch");
                connection.setRequestProperty("X-Amz-Region", region.getName());
                connection.setRequestProperty("Connection", "close");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
                int status = connection.getResponseCode();
                if (status / 100 != 2) {
                    throw new AmazonClientException("Firehose answered " + status + " for stream " + stream);
                }
                String answer;
                try (InputStream in = connection.getInputStream()) {
                    answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                JSONArray responses = new JSONObject(answer).optJSONArray("RequestResponses");
                List<String> failed = new ArrayList<>();
                for (int i = 0; i < batch.size(); i++) {
                    JSONObject response = responses == null ? null : responses.optJSONObject(i);
                    if (response == null || response.has("ErrorCode")) failed.add(batch.get(i));
                }
                return failed;
            } finally {
                connection.disconnect();
            }
        } catch (IOException | JSONException e) {
            throw new AmazonClientException("Could not submit the records of stream " + stream, e);
        }
    }

    private List<String> readLines() {
        List<String> lines = new ArrayList<>();
        if (!file.exists()) return lines;
        try {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                if (!line.isEmpty()) lines.add(line);
            }
        } catch (IOException e) {
            throw new AmazonClientException("Could not read the saved records", e);
        }
        return lines;
    }

    private void writeLines(List<String> lines) {
        StringBuilder text = new StringBuilder();
        for (String line : lines) text.append(line).append('\n');
        try {
            Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new AmazonClientException("Could not rewrite the saved records", e);
        }
    }

    // recorders on the same directory share their file
    private Object lock() {
        return file.getAbsolutePath().intern();
    }
}
