package com.belsatro.sdk.service.log;

import android.text.TextUtils;

import com.belsatro.sdk.service.settings.BelsatroSettings;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashSet;
import java.util.Set;

/**
 * Log utility class to debug on device with mobile phone
 */
public class QLog {

    @Retention(RetentionPolicy.SOURCE)
    public @interface LogLevel_ {}
    /**
     * These numbers are written into the log file as the level. They are not ordered by severity:
     * e is 1 and w is 2.
     */
    public static final int d = 0;
    public static final int e = 1;
    public static final int w = 2;
    public static final int i = 3;
    public static final int v = 4;

    /**
     * A listener added twice is notified once, and notification order is unspecified.
     */
    private static final Set<QLogListener> listeners = new HashSet<>();
    private static final int TAG_SIZE = 20;
    /**
     * Debug logging is on until setDebug(false).
     */
    private static boolean debug = true;

    private static boolean isLogFileEnabled;

    /**
     * Add listener for all the logs that QLog is sending
     *
     * @param listener listener for receiving logs
     */
    public static void addListener(QLogListener listener) {
        // The same lock is held while listeners are notified, so adding or removing on another
        // thread waits for any running notification.
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    /**
     * Log with DEBUG level
     *
     * @param tag     logging tag
     * @param message message to be logged
     * @param args    optional varargs used in String.format to format message
     */
    public static void d(String tag, String message, Object... args) {
        log(null, tag, message, d, debug, args);
    }

    /**
     * Log with DEBUG level
     *
     * @param throwable exception to be logged together with log message
     * @param tag       logging tag
     * @param message   message to be logged
     * @param args      optional varargs used in String.format to format message
     */
    public static void d(Throwable throwable, String tag, String message, Object... args) {
        log(throwable, tag, message, d, debug, args);
    }

    /**
     * Log with ERROR level
     *
     * @param tag     logging tag
     * @param message message to be logged
     * @param args    optional varargs used in String.format to format message
     */
    public static void e(String tag, String message, Object... args) {
        log(null, tag, message, e, debug, args);
    }

    /**
     * Log with ERROR level
     *
     * @param throwable exception to be logged together with log message
     * @param tag       logging tag
     * @param message   message to be logged
     * @param args      optional varargs used in String.format to format message
     */
    public static void e(Throwable throwable, String tag, String message, Object... args) {
        log(throwable, tag, message, e, debug, args);
    }

    /**
     * The result is always bracketed and 20 characters wide inside. An empty tag gives 20 spaces.
     * A 17-character tag is padded with 3 spaces. A 25-character tag is cut to 17 characters plus
     * "...".
     */
    static String formatTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return String.format("[%1$-" + TAG_SIZE + "s]", "");
        } else if (TAG_SIZE - tag.length() < 0) {
            return String.format("[%1$s]", tag.substring(0, Math.min(tag.length(), TAG_SIZE - 3)) + "...");
        } else {
            return String.format("[%1$-" + TAG_SIZE + "s]", tag);
        }
    }

    /**
     * Gets the current debug mode
     *
     * @return true if library is in debug mode
     */
    public static boolean getDebug() {
        return debug;
    }

    /**
     * Log with INFO level
     *
     * @param tag     logging tag
     * @param message message to be logged
     * @param args    optional varargs used in String.format to format message
     */
    public static void i(String tag, String message, Object... args) {
        log(null, tag, message, i, debug, args);
    }

    /**
     * Log with INFO level
     *
     * @param throwable exception to be logged together with log message
     * @param tag       logging tag
     * @param message   message to be logged
     * @param args      optional varargs used in String.format to format message
     */
    public static void i(Throwable throwable, String tag, String message, Object... args) {
        log(throwable, tag, message, i, debug, args);
    }

    public static void log(final Throwable throwable, final String tag, final String msg, final @LogLevel_ int logLevel, final boolean isDebug, Object... args) {
        // If debug is not enabled, log only errors.
        if (!isDebug && !(logLevel == e)) {
            return;
        }

        if (isLogFileEnabled) {
            // The file receives the raw message, with args not applied.
            BelsatroDebugFileService.writeLog(logLevel, tag, msg);
        }

        final String formattedTag = formatTag(tag);
        String formattedMessage = msg;
        // Formatting happens only when args are given, so a message with "%" and no args passes
        // through unchanged.
        if (args != null && args.length > 0) {
            formattedMessage = String.format(msg, args);
        }
        notifyListeners(throwable, formattedTag, formattedMessage, logLevel, isDebug);
    }

    public static void notifyListeners(final Throwable throwable, final String tag, final String msg, final @LogLevel_ int logLevel, final boolean isDebug) {
        synchronized (listeners) {
            // Listeners are called while the lock is held.
            for (QLogListener listener : listeners) {
                listener.onLog(throwable, tag, msg, logLevel, isDebug);
            }
        }
    }

    /**
     * Remove the given listener.
     *
     * @param listener listener to remove
     */
    public static void removeListener(QLogListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Set debug enabled or disabled
     *
     * @param isDebug true debug mode on
     */
    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void setDebugFileEnabled(final boolean isLogFileEnabled) {
        // The service is initialized before the flag is set, so log never writes to an
        // uninitialized service. Disabling only stops writes and leaves the service running.
        if (isLogFileEnabled) {
            BelsatroDebugFileService.init(BelsatroSettings.getContext());
        }
        QLog.isLogFileEnabled = isLogFileEnabled;
    }

    /**
     * Log with WARN level
     *
     * @param tag     logging tag
     * @param message message to be logged
     * @param args    optional varargs used in String.format to format message
     */
    public static void w(String tag, String message, Object... args) {
        log(null, tag, message, w, debug, args);
    }

    /**
     * Log with WARN level
     *
     * @param throwable exception to be logged together with log message
     * @param tag       logging tag
     * @param message   message to be logged
     * @param args      optional varargs used in String.format to format message
     */
    public static void w(Throwable throwable, String tag, String message, Object... args) {
        log(throwable, tag, message, w, debug, args);
    }
}
