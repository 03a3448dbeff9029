package com.belsatro.sdk.service.web.ok;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A request that OkWeb runs: onBeforeRequest on the UI thread, makeRequest and onResponse or
 * onFailure on a worker thread, then onAfterRequest on the UI thread.
 */
public interface WebCommand {

    String getRequestID();

    WebCommand getChainedCommand();

    void onBeforeRequest();

    Request makeRequest();

    void onResponse(Call call, Response response);

    void onFailure(Call call, IOException e);

    void onAfterRequest(boolean successful);

    boolean shouldSkipIfAlreadyOngoing();

    boolean shouldStack();
}
