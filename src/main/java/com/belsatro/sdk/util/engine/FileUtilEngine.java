package com.belsatro.sdk.util.engine;

import com.belsatro.sdk.service.log.QLog;

import java.io.Closeable;
import java.io.IOException;

/**
 * File and stream helpers.
 */
public class FileUtilEngine {

    private static final String TAG = "FileUtilEngine";

    /**
     * Closes each one that is not null. A failure is logged and the rest are still closed.
     */
    public void close(Closeable... closeables) {
        if (closeables == null) return;
        for (Closeable closeable : closeables) {
            if (closeable == null) continue;
            try {
                closeable.close();
            } catch (IOException | RuntimeException e) {
                QLog.w(e, TAG, "Error closing %s", closeable.getClass().getSimpleName());
            }
        }
    }
}
