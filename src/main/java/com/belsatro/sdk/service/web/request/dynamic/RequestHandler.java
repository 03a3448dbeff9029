package com.belsatro.sdk.service.web.request.dynamic;

import java.util.Date;

import okhttp3.Request;

/**
 * Builds the okhttp request of a DynamicRequest for one host. When it is not enabled, the
 * DynamicRequest uses its fallback handler instead.
 */
public abstract class RequestHandler<S, F> {

    protected Date timestamp;

    private boolean enabled = true;
    private RequestSetup requestSetup;
    private RequestHandler<S, F> fallbackRequestHandler;
    private String requestID;

    protected RequestHandler() {
    }

    public RequestHandler<S, F> setupRequest(RequestSetup requestSetup) {
        this.requestSetup = requestSetup;
        return this;
    }

    public RequestHandler<S, F> setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public RequestHandler<S, F> setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public RequestHandler<S, F> setFallbackRequestHandler(RequestHandler<S, F> fallback) {
        this.fallbackRequestHandler = fallback;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Set by the DynamicRequest that owns this handler: its name with the handler's class, the
     * key of this handler's failures in WebAnalytics.
     */
    public String getRequestID() {
        return requestID;
    }

    void setRequestID(String requestID) {
        this.requestID = requestID;
    }

    RequestHandler<S, F> getFallbackRequestHandler() {
        return fallbackRequestHandler;
    }

    void onRequestSetup(Request.Builder requestBuilder) {
        if (requestSetup != null) {
            requestSetup.setupRequest(requestBuilder);
        }
    }
}
