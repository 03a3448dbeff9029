package com.belsatro.sdk.service.web.request.dynamic;

import android.text.TextUtils;

import com.belsatro.sdk.service.web.ok.OkResponseHandler;
import com.belsatro.sdk.service.web.request.BaseBelsatroRequest;

import okhttp3.Request;

/**
 * A fetch whose okhttp request comes from its RequestHandler: the data service handler while it
 * is enabled, otherwise its fallback (the plain API host). The handler chosen becomes
 * requestHandler, so a rerun after a failure of the data service goes to the fallback once the
 * data service handler is disabled. Results go to the handlers set with setSuccessHandler and
 * setErrorHandler.
 */
public abstract class DynamicRequest<S, F> extends BaseBelsatroRequest<S, F> {

    protected RequestHandler<S, F> requestHandler;

    private ResultHandler<S> successHandler;
    private ResultHandler<F> errorHandler;

    public DynamicRequest(String requestID, OkResponseHandler<S> successHandler, OkResponseHandler<F> errorHandler) {
        super(requestID, successHandler, errorHandler);
    }

    /**
     * Empty by default. A subclass returns a value here when requests of the same class must not
     * share their count of data service failures, for example one per data type.
     */
    protected String getCustomIdentifier() {
        return null;
    }

    /**
     * The handler that builds the next request.
     */
    public RequestHandler<S, F> getRequestHandler() {
        return requestHandler;
    }

    /**
     * Each handler in the fallback chain is keyed in WebAnalytics by its own class and this
     * request's class (plus the custom identifier), so failures of the data service for one kind
     * of fetch turn the data service off for that kind only.
     */
    public void setRequestHandler(RequestHandler<S, F> requestHandler) {
        this.requestHandler = requestHandler;

        String name = getClass().getSimpleName();
        if (TextUtils.isEmpty(name) && getClass().getSuperclass() != null) {
            name = getClass().getSuperclass().getSimpleName();
        }
        String customIdentifier = getCustomIdentifier();
        if (!TextUtils.isEmpty(customIdentifier)) {
            name = name + "[" + customIdentifier + "]";
        }
        for (RequestHandler<S, F> handler = requestHandler; handler != null; handler = handler.getFallbackRequestHandler()) {
            handler.setRequestID(handler.getClass().getSimpleName() + ":" + name);
        }
    }

    public void setSuccessHandler(ResultHandler<S> handler) {
        this.successHandler = handler;
    }

    public void setErrorHandler(ResultHandler<F> handler) {
        this.errorHandler = handler;
    }

    @Override
    protected void setupRequest(Request.Builder builder) {
        // A handler that is not enabled hands over to its fallback. The last one in the chain is
        // used even when it is not enabled.
        while (requestHandler != null && !requestHandler.isEnabled() && requestHandler.getFallbackRequestHandler() != null) {
            requestHandler = requestHandler.getFallbackRequestHandler();
        }
        if (requestHandler != null) {
            d("Request handler[%s]", requestHandler.getRequestID());
            requestHandler.onRequestSetup(builder);
        } else {
            w("No request handler set");
        }
    }

    @Override
    protected void handleSuccessResult(int code, S result) {
        if (successHandler != null) {
            successHandler.handle(code, result);
        }
    }

    @Override
    protected void handleErrorResult(int code, F result) {
        if (errorHandler != null) {
            errorHandler.handle(code, result);
        }
    }

    /**
     * Receives the parsed result with the HTTP status code.
     */
    public interface ResultHandler<T> {
        void handle(int code, T result);
    }
}
