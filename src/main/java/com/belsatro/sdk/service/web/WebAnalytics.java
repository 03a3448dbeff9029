package com.belsatro.sdk.service.web;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belsatro.sdk.service.log.BelsatroLogService;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.service.web.ok.OkWeb;
import com.belsatro.sdk.service.web.ok.WebCommand;
import com.belsatro.sdk.service.web.request.dynamic.DynamicRequest;
import com.belsatro.sdk.service.web.request.dynamic.RequestHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Counts the requests OkWeb runs and keeps their failures per request ID. For a DynamicRequest
 * the ID is that of the request handler that ran, which lets DataServiceHandler turn itself off
 * after repeated failures of the data service.
 */
public class WebAnalytics extends BelsatroLogService {

    private static final WebAnalytics instance = new WebAnalytics();

    private final Map<String, Integer> requestCounts = new HashMap<>();
    private final Map<String, List<RequestFailInfo>> failures = new HashMap<>();

    private WebAnalytics() {
    }

    public static WebAnalytics getInstance() {
        return instance;
    }

    private static String getFailureID(WebCommand command) {
        if(command instanceof DynamicRequest) {
            RequestHandler<?, ?> handler = ((DynamicRequest<?, ?>) command).getRequestHandler();
            if(handler != null && handler.getRequestID() != null) {
                return handler.getRequestID();
            }
        }
        return command.getRequestID();
    }

    /**
     * Without a context (SDK not initialized) the connection is taken as present.
     */
    private static boolean hasNetworkConnection() {
        try {
            ConnectivityManager manager = (ConnectivityManager) BelsatroSettings.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if(manager == null) return true;
            NetworkInfo info = manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch(IllegalStateException e) {
            return true;
        }
    }

    public void addRequestCount(WebCommand command) {
        synchronized(requestCounts) {
            Integer count = requestCounts.get(command.getRequestID());
            requestCounts.put(command.getRequestID(), count == null ? 1 : count + 1);
        }
    }

    /**
     * An unexpected error while making the request or reading its response (OkWeb.UNKNOWN_ERROR)
     * is an invalid response.
     */
    public void notifyFailure(WebCommand command, int errorCode) {
        RequestFailInfo info = new RequestFailInfo(Calendar.getInstance().getTime(),
                errorCode == OkWeb.UNKNOWN_ERROR, hasNetworkConnection());
        String id = getFailureID(command);
        d("Failure[%s] code[%d]", id, errorCode);
        synchronized(failures) {
            List<RequestFailInfo> list = failures.get(id);
            if(list == null) {
                list = new ArrayList<>();
                failures.put(id, list);
            }
            list.add(info);
        }
    }

    /**
     * A copy, empty when the ID has no failures.
     */
    public List<RequestFailInfo> getFailures(String requestID) {
        synchronized(failures) {
            List<RequestFailInfo> list = failures.get(requestID);
            return list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
    }

    /**
     * The line is already formatted, so it is logged under this service's tag as it is.
     */
    public void log(int level, String message) {
        QLog.log(null, TAG, message, level, getDebug());
    }

    public static class RequestFailInfo {
        private final Date time;
        private final boolean invalidResponse;
        private final boolean hadInternetConnection;

        RequestFailInfo(Date time, boolean invalidResponse, boolean hadInternetConnection) {
            this.time = time;
            this.invalidResponse = invalidResponse;
            this.hadInternetConnection = hadInternetConnection;
        }

        public boolean isInvalidResponse() {
            return invalidResponse;
        }

        public boolean isHadInternetConnection() {
            return hadInternetConnection;
        }

        public Date getTime() {
            return time;
        }
    }
}
