package com.belsatro.sdk.service.web.request.dynamic;

import okhttp3.Request;

/**
 * Sets the URL and method of a request whose headers its RequestHandler has already set.
 */
public interface RequestSetup {

    void setupRequest(Request.Builder builder);
}
