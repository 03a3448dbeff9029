/*
 * Base for turning an OkHttp response into a typed result. handleResponse may leave streams open
 * for the caller to consume, and closeOpenResources releases them once the result has been used.
 */
package com.belsatro.sdk.service.web.ok;

import com.belsatro.sdk.service.log.BelsatroLogService;

import okhttp3.Response;

public abstract class OkResponseHandler<T> extends BelsatroLogService {

    public OkResponseHandler() {
    }

    public OkResponseHandler(String tag) {
        super(tag);
    }

    public abstract void closeOpenResources();
    public abstract T handleResponse(Response response);

}
