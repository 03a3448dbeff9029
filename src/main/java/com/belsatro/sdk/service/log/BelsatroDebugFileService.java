/*
 * Appends log lines to a text file in the app's files directory. Every file operation runs as a
 * task on one single-thread executor, so opening, writes and clearing happen one at a time in
 * submission order. Writes queued right after construction therefore wait for the file to open.
 * The static instance is created once by init, writeLog queues formatted lines, and clearLogFile
 * replaces the file with an empty one.
 */
package com.belsatro.sdk.service.log;

import android.content.Context;

import com.belsatro.sdk.util.concurrency.NamedThreadFactory;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Debug log file service logs all library QLog calls to a file that can be separately maintained.
 */
public class BelsatroDebugFileService extends BelsatroLogService {

    public static final String TAG = "DebugFileService";
    private static final String FILE_PATH = "BelsatroDebugLog.txt";
    /**
     * Decimal megabyte, so the startup size limit is 2,000,000 bytes.
     */
    private static final int MB_IN_BYTES = 1000000;
    private static final int TAG_SIZE = 20;

    public static BelsatroDebugFileService instance;

    /**
     * Used only from internalWriteLogSync, which runs on the executor thread.
     */
    private final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    private File file;
    private BufferedWriter buffer;
    private final ExecutorService threadPool;

    //
    // Init
    //

    public BelsatroDebugFileService(Context context) {
        threadPool = Executors.newSingleThreadExecutor(new NamedThreadFactory("DebugLogS"));
        threadPool.execute(() -> {
            try {

                file = new File(context.getFilesDir(), FILE_PATH);

                // Always delete file if over 2MB
                if (file.length() > 2 * MB_IN_BYTES) {
                    if (file.delete()) {
                        QLog.d(TAG, "Deleted over 2MB log file");
                    }
                }

                buffer = new BufferedWriter(new FileWriter(file, true));
                internalWriteLogSync(0, TAG, "------ New log -----------------");
            } catch (IOException e) {
                w("Error initializing DebugFileService");
            }
        });
    }

    public static BelsatroDebugFileService getInstance() {
        if (instance != null) {
            return instance;
        } else {
            throw new IllegalStateException("DebugFileService not initialized");
        }
    }

    public static void init(final Context context) {
        // Later calls are ignored, including ones with another context.
        if (instance == null) {
            instance = new BelsatroDebugFileService(context);
        }
    }

    //
    // Write log
    //

    private void internalWriteLogAsync(final int level, final String tag, final String message) {
        threadPool.execute(() -> internalWriteLogSync(level, tag, message));
    }

    private void internalWriteLogSync(final int level, final String tag, final String message) {
        // If opening failed, buffer stays null and lines are dropped.
        if (buffer == null) {
            return;
        }
        try {
            final String timestamp = df.format(new Date());
            // Each line reads timestamp, space, numeric level, slash, padded tag from
            // QLog.formatTag, colon, tab, then message. Flushing after each line puts it in the
            // file at once.
            buffer.append(timestamp);
            buffer.append(" ");
            buffer.append(Integer.toString(level));
            buffer.append("/");
            buffer.append(QLog.formatTag(tag));
            buffer.append(":");
            buffer.append("\t");
            buffer.append(message);
            buffer.newLine();
            buffer.flush();
        } catch (IOException e) {
            w(e, "Error writing line to log file");
        }
    }

    public static void writeLog(final String tag, final String message) {
        // Written at level 0, the value QLog uses for debug.
        instance.internalWriteLogAsync(0, tag, message);
    }

    public static void writeLog(final int level, final String tag, final String message) {
        instance.internalWriteLogAsync(level, tag, message);
    }

    //
    // Clear log
    //

    public void clearLogFile() {
        threadPool.execute(() -> {
            try {
                // Runs on the executor, after queued writes. The file is recreated in append mode
                // so logging continues into a fresh file.
                if (buffer != null) {
                    buffer.close();
                    buffer = null;
                }
                if (file.delete()) {
                    QLog.d(TAG, "Deleted over 2MB log file");
                }
                // If reopening fails, buffer remains null and later writes are dropped.
                buffer = new BufferedWriter(new FileWriter(file, true));
            } catch (IOException e) {
                w("Error clearing log file");
            }
        });
    }

}
