package com.belsatro.sdk.service.log;

/**
 * Base class for services that log through QLog under their own tag. The tag defaults to the
 * class name, and the level numbers and formatting are QLog's: args are applied with
 * String.format only when given.
 */
public class BelsatroLogService {

    protected String TAG;
    private boolean debug = true;

    public BelsatroLogService() {
        String name = getClass().getSimpleName();
        // Anonymous subclasses have no simple name, so the superclass name is used.
        if (name.isEmpty() && getClass().getSuperclass() != null) {
            name = getClass().getSuperclass().getSimpleName();
        }
        this.TAG = name;
    }

    public BelsatroLogService(String tag) {
        this.TAG = tag;
    }

    public void setTag(String tag) {
        this.TAG = tag;
    }

    /**
     * When false, only errors are logged.
     */
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean getDebug() {
        return debug;
    }

    protected void d(String format, Object... args) {
        QLog.log(null, TAG, format, QLog.d, debug, args);
    }

    protected void i(String format, Object... args) {
        QLog.log(null, TAG, format, QLog.i, debug, args);
    }

    protected void w(String format, Object... args) {
        QLog.log(null, TAG, format, QLog.w, debug, args);
    }

    protected void w(Throwable throwable, String format, Object... args) {
        QLog.log(throwable, TAG, format, QLog.w, debug, args);
    }

    protected void e(String format, Object... args) {
        QLog.log(null, TAG, format, QLog.e, debug, args);
    }
}
