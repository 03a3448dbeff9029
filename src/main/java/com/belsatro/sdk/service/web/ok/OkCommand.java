/*
 * Base class for one HTTP request command, driven as an OkHttp Callback by OkWeb. The command owns
 * two response handlers. onResponse uses the success handler for 2xx responses and the error
 * handler for the rest, and passes the parsed value to the subclass's handleSuccessResult or
 * handleErrorResult on the calling worker thread. It then posts the optional listener and the
 * abstract onSuccess or onError to the UI thread, and finally tells both handlers to close what
 * they hold. Transport failures arrive through onFailure as negative codes with a null response.
 * OkWeb reads the stacking and skipping flags and the chained command to decide when, or whether,
 * the command runs.
 */
package com.belsatro.sdk.service.web.ok;

import android.text.TextUtils;

import com.belsatro.sdk.service.BelsatroWorkService;
import com.belsatro.sdk.service.log.BelsatroLogService;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class OkCommand<S, F> extends BelsatroLogService implements WebCommand, Callback {

    /**
     * UNKNOWN_ERROR is -1, so this is -2. It is reported for any IOException that is not a socket
     * timeout, and it cannot collide with an HTTP status.
     */
    public static final int FAILURE_ERROR = OkWeb.UNKNOWN_ERROR - 1;
    /**
     * Negative, so a client-side socket timeout stays distinct from a real 504 sent by a server.
     */
    public static final int INTERNAL_TIMEOUT = -504;

    /**
     * OkWeb uses this ID to count in-flight requests and to group skipped duplicates. The
     * handler-only constructor takes it from the class name, so every instance of that subclass
     * shares one ID.
     */
    protected final String requestID;
    protected final OkResponseHandler<S> successResponseHandler;
    protected final OkResponseHandler<F> errorResponseHandler;

    /**
     * Optional listeners. Each one is null-checked before use and is called on the UI thread.
     */
    protected OnAfterRequestListener onAfterRequest;
    protected OnSuccessListener onSuccess;
    protected OnErrorListener onError;

    private boolean shouldStack = false;
    private boolean shouldSkipIfAlreadyOngoing = false;

    /**
     * OkWeb runs this command only after the current one succeeds. Otherwise it reports the
     * failure down the whole chain.
     */
    protected WebCommand chainedCommand;

    public WebCommand getChainedCommand() {
        return chainedCommand;
    }

    public String getRequestID() {
        return requestID;
    }

    protected F handleErrorResponse(Response response) {
        return errorResponseHandler.handleResponse(response);
    }

    protected abstract void handleErrorResult(int code, F errorResult);

    protected abstract void handleSuccessResult(int code, S successResult);

    protected S handleSuccessResponse(Response response) {
        return successResponseHandler.handleResponse(response);
    }

    /**
     * The listener is called before the subclass's onError. Both run inside one posted task, so
     * they happen after this method has already returned to the worker thread. The response is
     * null for transport failures.
     */
    protected void internalOnError(int errorCode, Response response) {
        BelsatroWorkService.runOnUiThread(() -> {
            if (onError != null) onError.onError(errorCode);
            onError(errorCode, response);
        });
    }

    protected void internalOnSuccess(int code, Response response) {
        BelsatroWorkService.runOnUiThread(() -> {
            if (onSuccess != null) onSuccess.onSuccess();
            onSuccess(code, response);
        });
    }

    public abstract void onError(int errorCode, Response response);

    public void onAfterRequest(boolean successful) {
        if (onAfterRequest != null) onAfterRequest.onAfterRequest(successful);
    }

    public abstract void onSuccess(int code, Response response);

    public abstract void runRequest();

    /**
     * Returns the argument rather than this, so a call on the result sets the next link:
     * A.setChainedCommand(B) returns B, whose own chained command can then be set.
     */
    public WebCommand setChainedCommand(WebCommand chainedCommand) {
        this.chainedCommand = chainedCommand;
        return chainedCommand;
    }

    public OkCommand(String requestID, OkResponseHandler<S> successResponseHandler, OkResponseHandler<F> errorResponseHandler) {
        super(requestID);
        this.requestID = requestID;
        this.successResponseHandler = successResponseHandler;
        this.errorResponseHandler = errorResponseHandler;
    }

    /**
     * An anonymous subclass has an empty simple name, so the ID falls back to its superclass name.
     * Example: new MyCommand(...) {} gets the ID "MyCommand".
     */
    public OkCommand(OkResponseHandler<S> successResponseHandler, OkResponseHandler<F> errorResponseHandler) {
        String value = getClass().getSimpleName();
        if (TextUtils.isEmpty(value)) {
            Class<?> superClass = getClass().getSuperclass();
            if (superClass != null) value = superClass.getSimpleName();
        }
        this.requestID = value;
        this.successResponseHandler = successResponseHandler;
        this.errorResponseHandler = errorResponseHandler;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        w(e, "Failure to perform request");
        // Only SocketTimeoutException maps to -504; everything else maps to -2. OkWeb wraps
        // unexpected exceptions in a plain IOException, so those also arrive here as -2.
        int errorCode = e instanceof SocketTimeoutException ? INTERNAL_TIMEOUT : FAILURE_ERROR;
        internalOnError(errorCode, null);
    }

    @Override
    public void onResponse(Call call, Response response) {
        int code = response.code();

        if (response.isSuccessful()) {
            // OkHttp treats codes 200 to 299 as successful. A 404, for example, goes to the error
            // handler and to handleErrorResult with code 404.
            S successResult = handleSuccessResponse(response);

            long time = System.currentTimeMillis();
            // The result handling is timed and runs on the current worker thread, not the UI
            // thread. Only the listener and onSuccess callbacks are posted.
            handleSuccessResult(code, successResult);
            d("handleSuccessResult[%sms]", System.currentTimeMillis() - time);

            i("[%d]success: %s", code, successResult != null ? successResult.toString() : "null");
            internalOnSuccess(code, response);
        } else {
            F errorResult = handleErrorResponse(response);

            long t = System.currentTimeMillis();
            handleErrorResult(code, errorResult);
            d("handleErrorResult[%sms]", System.currentTimeMillis() - t);

            w("internalOnError[%d]url[%s]", code, response.request().url().toString());
            internalOnError(code, response);
        }

        // Both handlers are told to close their resources whichever branch ran.
        successResponseHandler.closeOpenResources();
        errorResponseHandler.closeOpenResources();
    }

    @Override
    public void setDebug(boolean debug) {
        super.setDebug(debug);
        successResponseHandler.setDebug(debug);
        errorResponseHandler.setDebug(debug);
    }

    public OkCommand<S, F> setOnAfterRequestListener(OnAfterRequestListener onAfterRequest) {
        this.onAfterRequest = onAfterRequest;
        return this;
    }

    public OkCommand<S, F> setOnErrorListener(OnErrorListener onError) {
        this.onError = onError;
        return this;
    }

    public OkCommand<S, F> setOnSuccessListener(OnSuccessListener onSuccess) {
        this.onSuccess = onSuccess;
        return this;
    }

    /**
     * When set and another request with the same ID is in flight, OkWeb does not send this
     * command. It later receives that request's outcome instead.
     */
    public void setShouldSkipIfAlreadyOngoing(boolean shouldSkipIfAlreadyOngoing) {
        this.shouldSkipIfAlreadyOngoing = shouldSkipIfAlreadyOngoing;
    }

    /**
     * When set and any request is in flight, OkWeb parks the command on its stack until nothing is
     * running.
     */
    public void setShouldStack(boolean b) {
        this.shouldStack = b;
    }

    public boolean shouldSkipIfAlreadyOngoing() {
        return shouldSkipIfAlreadyOngoing;
    }

    public boolean shouldStack() {
        return shouldStack;
    }

    public interface OnAfterRequestListener {
        void onAfterRequest(boolean successful);
    }

    public interface OnErrorListener {
        void onError(int errorCode);
    }

    public interface OnSuccessListener {
        void onSuccess();
    }

}
