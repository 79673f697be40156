/*
 * Appends each formatted message as one timestamped line to a file under the app's cache
 * directory, ignoring the level, so every message is kept.
 */
package co.selrania.android.serviceprovider.core.logging;

import android.content.Context;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Service which appends formatted log messages to a file in the app's cache directory.
 */
public class FileLoggingService extends FormattedLoggingService {
    private String mFilename;
    private File mFile;
    private BufferedWriter mPrintWriter;

    /**
     * The default file name is the package name followed by "-logs".
     */
    public FileLoggingService(Context context) {
        this(context, context.getPackageName() + "-logs");
    }

    public FileLoggingService(Context context, String filename) {
        mFilename = filename;
        mFile = new File(context.getCacheDir(), filename);
    }

    @Override
    protected synchronized void log(int level, String tag, String message) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ", Locale.US);
        try {
            // The file is opened in append mode and closed on every call, so no handle stays open
            // between messages. Synchronized keeps concurrent callers from replacing the shared
            // writer field mid-write.
            mPrintWriter = new BufferedWriter(new FileWriter(mFile, true));
            mPrintWriter.append(simpleDateFormat.format(new Date()) + " \t " + tag + " : " + message + "\n");
            mPrintWriter.close();
        } catch (IOException e) {
            // Failures while writing the log are ignored.
        }
    }

}
