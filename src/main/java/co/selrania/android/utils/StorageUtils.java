package co.selrania.android.utils;

import android.content.Context;

import co.selrania.android.serviceprovider.core.ServiceProvider;
import co.selrania.android.serviceprovider.core.logging.LoggingService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class StorageUtils {

    protected static final String TAG = "StorageUtils";

    /**
     * @param context context to open the assets
     * @param name    path of the asset
     * @return the asset as UTF-8 text, null when it can't be read
     */
    public static String readAsset(Context context, String name) {
        // The asset stream is closed by try-with-resources on success and on failure; read
        // failures are only logged and give null.
        try (InputStream input = context.getAssets().open(name)) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            copy(input, output);
            return output.toString("UTF-8");
        } catch (IOException e) {
            ServiceProvider.get(LoggingService.class).log(TAG, "readAsset error: " + e.getMessage());
            return null;
        }
    }

    /**
     * Downloads the url into the target file, on the calling thread.
     *
     * @return true if the whole file was written; on failure no partial file is left
     */
    public static boolean download(String url, File target) {
        HttpURLConnection connection = null;
        try {
            // Blocking network call; on the Android main thread it throws
            // NetworkOnMainThreadException, so use downloadAsync there.
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setInstanceFollowRedirects(true);
            int code = connection.getResponseCode();
            // Non-2xx answers return before the target is opened, so an existing file at that path
            // stays untouched.
            if (code < 200 || code >= 300) {
                ServiceProvider.get(LoggingService.class).log(TAG, "download " + url + " failed: HTTP " + code);
                return false;
            }
            File parent = target.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (InputStream input = connection.getInputStream(); OutputStream output = new FileOutputStream(target)) {
                copy(input, output);
            }
            return true;
        } catch (IOException e) {
            ServiceProvider.get(LoggingService.class).log(TAG, "download " + url + " error: " + e.getMessage());
            // Deletes the target on any I/O failure, including one raised before the target was
            // opened.
            target.delete();
            return false;
        } finally {
            if (connection != null) {
                // Runs on every path, including the early return for a non-2xx answer.
                connection.disconnect();
            }
        }
    }

    /**
     * Downloads the url into the target file on a background thread.
     */
    public static void downloadAsync(final String url, final File target) {
        // The result is not reported back; a failed download is only logged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(url, target);
            }
        }, TAG).start();
    }

    private static void copy(InputStream input, OutputStream output) throws IOException {
        // Reads up to 8 KiB at a time until read returns -1 at end of stream; neither stream is
        // closed here.
        byte[] buffer = new byte[8192];
        int read;
        while ((read = input.read(buffer)) != -1) {
            output.write(buffer, 0, read);
        }
    }
}
