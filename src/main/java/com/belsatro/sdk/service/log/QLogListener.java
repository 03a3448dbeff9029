package com.belsatro.sdk.service.log;

/**
 * Receives every line QLog logs, with the tag already padded and the message already formatted.
 */
public interface QLogListener {

    void onLog(Throwable throwable, String tag, String message, int logLevel, boolean isDebug);
}
