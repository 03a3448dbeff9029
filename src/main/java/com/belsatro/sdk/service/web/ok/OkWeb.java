/*
 * Singleton that runs web commands. runCommand hands each command to one initialization thread,
 * which decides among three outcomes. It skips the command when its flag is set and a request with
 * the same ID is in flight; the skipped command later gets that request's outcome. It stacks the
 * command when its flag is set and any request is in flight. Otherwise it executes the command on
 * a five-thread pool. A worker builds and sends the request synchronously, feeds the response or
 * failure to the command and lowers the in-flight counts. It then posts after-request notices to
 * the UI thread, pops one stacked command if nothing is left running, and finally runs the chained
 * command or fails the rest of the chain. init must be called once before getInstance.
 */
package com.belsatro.sdk.service.web.ok;

import android.net.TrafficStats;

import com.belsatro.sdk.service.BelsatroWorkService;
import com.belsatro.sdk.service.log.BelsatroLogService;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.service.web.WebAnalytics;
import com.belsatro.sdk.util.concurrency.NamedThreadFactory;
import com.belsatro.sdk.util.engine.BelsatroUtil;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Authenticator;
import okhttp3.Call;
import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public final class OkWeb extends BelsatroLogService {

    /**
     * Negative codes are internal and cannot collide with HTTP statuses. OkCommand.FAILURE_ERROR
     * (-2) and OkCommand.INTERNAL_TIMEOUT (-504) are also negative.
     */
    public static final int UNKNOWN_ERROR = -1;
    public static final int SOCKET_TIMEOUT = -4;

    public static final int OK = 200;
    /**
     * The derived codes are 400, 401 (400+1), 403, 404, 408 and 410, then 500 and 504 (500+4).
     */
    public static final int BAD_REQUEST = OK + 200;
    public static final int UNAUTHORIZED = BAD_REQUEST + 1;
    public static final int FORBIDDEN = BAD_REQUEST + 3;
    public static final int NOT_FOUND = BAD_REQUEST + 4;
    public static final int REQUEST_TIMEOUT = BAD_REQUEST + 8;
    public static final int GONE = BAD_REQUEST + 10;

    public static final int INTERNAL_SERVER_ERROR = OK + 300;
    public static final int GATEWAY_TIMEOUT = INTERNAL_SERVER_ERROR + 4;

    private final int THREAD_COUNT = 5;
    /**
     * Applied through TrafficStats on each worker thread, so socket traffic from these requests is
     * attributed under this tag.
     */
    private static final int OK_WEB_SOCKET_TAG_ID = 200;

    /**
     * All skip, stack and execute decisions run in order on this one thread. A command's in-flight
     * count is raised here before the next decision is made.
     */
    private final ExecutorService initThread = Executors.newSingleThreadExecutor(new NamedThreadFactory("OkWebInit", true));
    /**
     * Last in, first out: after commands A, B and C are stacked, C runs first.
     */
    private final Stack<WebCommand> commandStack = new Stack<>();
    /**
     * In-flight count per request ID. Its monitor also guards ongoingRequestCount and
     * commandStack.
     */
    private final Map<String, Integer> ongoingRequests = new HashMap<>();
    /**
     * Commands skipped per request ID, waiting for the outcome of the in-flight request with that
     * ID.
     */
    private final Map<String, List<WebCommand>> skippedRequestMap = new HashMap<>();
    /**
     * Total in-flight requests across all IDs. A stacked command is popped only when this reaches
     * 0.
     */
    private int ongoingRequestCount = 0;
    private OkHttpClient client;
    private final WebAnalytics webAnalytics = WebAnalytics.getInstance();
    private final ExecutorService threadPool = Executors.newFixedThreadPool(this.THREAD_COUNT, new NamedThreadFactory("OkWeb"));
    private static OkWeb instance;

    /**
     * Appends to the list for the command's ID. The lock is re-entrant, so runCommand can call
     * this while already holding it.
     */
    private void addSkippedRequest(WebCommand command) {
        synchronized(skippedRequestMap) {
            List<WebCommand> skipped = skippedRequestMap.get(command.getRequestID());
            if(skipped == null) skipped = new ArrayList<>();
            skipped.add(command);
            skippedRequestMap.put(command.getRequestID(), skipped);
        }
    }

    private void executeCommand(final WebCommand command) {
        log(0, "Command[%s] execution started, ID[%s]", command.getClass().getSimpleName(), command.getRequestID());
        // The callback is posted, not awaited, so it may run after the worker thread has started
        // the request.
        BelsatroWorkService.runOnUiThread(command::onBeforeRequest);

        // The request is counted here on the initialization thread, before the pool picks it up,
        // so a following command with the same ID is already seen as in flight.
        addOngoingRequest(command);

        threadPool.execute(() -> {
            final String requestID = command.getRequestID();

            TrafficStats.setThreadStatsTag(OK_WEB_SOCKET_TAG_ID);
            // Pool threads are reused and keep the name of the last request they ran.
            Thread.currentThread().setName(requestID);

            boolean successful = false;
            int code = UNKNOWN_ERROR;
            Call call = null;

            long time = System.currentTimeMillis();
            try {
                // If makeRequest throws, call stays null and the generic catch below reports the
                // failure.
                Request request = command.makeRequest();
                call = client.newCall(request);
                d("runCommand[%s]: %s", command.getRequestID(), request.url());

                // The synchronous call goes through Firebase Performance's OkHttp wrapper, which
                // records network metrics for it.
                Response response = FirebasePerfOkHttpClient.execute(call);
                successful = response.isSuccessful();
                code = response.code();
                command.onResponse(call, response);
            } catch (SocketTimeoutException e) {
                w(e, "SockedTimeoutException error making request[%s]", command.getRequestID());
                code = SOCKET_TIMEOUT;
                command.onFailure(call, e);
            } catch (IOException e) {
                code = OkCommand.FAILURE_ERROR;
                command.onFailure(call, e);
            } catch (Exception e) {
                w(e, "Unexpected error making request[%s]", command.getRequestID());
                code = OkWeb.UNKNOWN_ERROR;
                command.onFailure(call, new IOException(String.format("Unexpected error making Request[%s]", command.getRequestID())));
            }

            // The counts are lowered before the after-request step and popCommand, so popCommand
            // sees this request as finished.
            endOngoingRequest(requestID);

            time = System.currentTimeMillis() - time;
            final String logTime = BelsatroUtil.time().logTime(time);
            log(3, "Command[%s] execution ended, ID[%s] total time[%s]", command.getClass().getSimpleName(), command.getRequestID(), logTime);
            internalOnAfterRequest(command, successful, code);

            popCommand();

            // Chained command runs only after a successful request, otherwise the whole chain is failed
            WebCommand chainedCommand = command.getChainedCommand();
            if(chainedCommand != null) {
                if(successful) {
                    runCommand(chainedCommand);
                } else {
                    // Each remaining link gets an after-request failure with this code and is
                    // never sent.
                    notifyFailuresRecursively(chainedCommand, code);
                }
            }
        });
    }

    /**
     * Throws until init has been called.
     */
    public static OkWeb getInstance() {
        if(instance == null) {
            throw new IllegalStateException("OkWeb has not been initialized");
        }
        return instance;
    }

    /**
     * One-time setup; a second call throws.
     */
    public static void init() {
        if(instance != null) {
            throw new IllegalStateException("OkWeb is already initialized");
        }
        instance = new OkWeb();
    }

    /**
     * Failures are reported to analytics. The skipped list is removed under its lock, so each
     * skipped command is notified once. On the UI thread, the skipped commands are notified before
     * this command's own onAfterRequest.
     */
    private void internalOnAfterRequest(WebCommand command, boolean successful, int errorCode) {
        if(!successful) {
            if(this.webAnalytics != null) {
                this.webAnalytics.notifyFailure(command, errorCode);
            }
        }

        List<WebCommand> skippedCommands;
        synchronized(skippedRequestMap) {
            skippedCommands = skippedRequestMap.remove(command.getRequestID());
        }

        BelsatroWorkService.runOnUiThread(() -> {
            notifySkippedSuccess(skippedCommands, successful, errorCode);
            command.onAfterRequest(successful);
        });
    }

    /**
     * Returns true only if the command was pushed. The in-flight check and the push share the lock
     * that endOngoingRequest takes, so a request cannot finish between them.
     */
    private boolean internalStackCommand(WebCommand command) {
        if(command == null) {
            w("Can't stack! Command is null!");
            return false;
        }
        boolean hadOngoing;
        synchronized(ongoingRequests) {
            hadOngoing = ongoingRequestCount > 0;
            if(hadOngoing) this.commandStack.add(command);
        }
        if(hadOngoing) {
            log(0, "Stacking command[%s] with ID[%s]", command.getClass().getSimpleName(), command.getRequestID());
            return true;
        }
        return false;
    }

    /**
     * The message is formatted separately for the log and for analytics.
     */
    private void log(int level, String msg, Object...args) {
        QLog.log(null, TAG, msg, level, getDebug(), args);
        if(this.webAnalytics != null) {
            this.webAnalytics.log(level, String.format(msg, args));
        }
    }

    /**
     * Walks the chain by recursion, so its depth equals the number of remaining links.
     */
    private void notifyFailuresRecursively(WebCommand command, int errorCode) {
        if(command == null) return;
        this.internalOnAfterRequest(command, false, errorCode);
        notifyFailuresRecursively(command.getChainedCommand(), errorCode);
    }

    /**
     * Skipped commands get a null response. On success they get the HTTP code (for example 200)
     * through onSuccess directly, so their OnSuccessListener and handleSuccessResult are not
     * called. Commands that are not OkCommand only get onAfterRequest.
     */
    private void notifySkippedSuccess(List<WebCommand> skippedCommands, boolean successful, int errorCode) {
        if(skippedCommands == null) return;

        for(WebCommand skipped : skippedCommands) {
            if(skipped instanceof OkCommand) {
                if(successful) {
                    ((OkCommand) skipped).onSuccess(errorCode, null);
                } else {
                    ((OkCommand) skipped).onError(errorCode, null);
                }
            }
            skipped.onAfterRequest(successful);
        }
    }

    /**
     * Pops at most one command, and only when nothing is in flight. That command goes back through
     * runCommand, so its flags are checked again. Example: A runs while B and C are stacked; when
     * A ends, C runs, and when C ends, B runs.
     */
    private void popCommand() {
        int ongoingCount;
        WebCommand command = null;
        synchronized(ongoingRequests) {
            ongoingCount = ongoingRequestCount;
            if(ongoingCount > 0) {
                d("Won't pop, %d request still ongoing", ongoingCount);
            } else {
                if(!this.commandStack.isEmpty()) {
                    command = this.commandStack.pop();
                    if(command != null) d("Popping command[%s]", command.getRequestID());
                }
            }
        }
        if(command != null) {
            runCommand(command);
        }
    }

    private OkWeb() {
        // 30-second read timeout. setBasicAuth replaces this client with one using 20 seconds.
        this.client = new OkHttpClient.Builder().readTimeout(30, TimeUnit.SECONDS).build();
    }

    /**
     * Raises both the total count and the per-ID count. Example: two commands with ID "X" leave
     * the entry for "X" at 2.
     */
    protected void addOngoingRequest(WebCommand command) {
        final String requestID = command.getRequestID();
        int count;
        synchronized(ongoingRequests) {
            this.ongoingRequestCount++;
            if(ongoingRequests.containsKey(requestID)) {
                count = ongoingRequests.get(requestID) + 1;
            } else {
                count = 1;
            }
            d("[%s]ongoingRequests: %s", requestID, count);
            ongoingRequests.put(requestID, count);
        }
        if(this.webAnalytics != null) {
            this.webAnalytics.addRequestCount(command);
        }
    }

    /**
     * The total is clamped at 0. A per-ID entry is removed when it reaches 0, so the map holds
     * only IDs that are in flight. Example: 2 becomes 1, then the entry is removed.
     */
    protected void endOngoingRequest(final String requestID) {
        synchronized(ongoingRequests) {
            if(--this.ongoingRequestCount < 0) {
                this.ongoingRequestCount = 0;
            }
            if(ongoingRequests.containsKey(requestID)) {
                int count = ongoingRequests.get(requestID) - 1;
                if(count <= 0) {
                    ongoingRequests.remove(requestID);
                } else {
                    ongoingRequests.put(requestID, count);
                }
                d("[%s]ongoingRequests: %s", requestID, count);
            } else {
                d("[%s]ongoingRequests: NONE", requestID);
            }
        }
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * Returns 0 for IDs that have nothing in flight.
     */
    public int getOngoingRequestCount(String requestID) {
        synchronized(ongoingRequests) {
            Integer count = ongoingRequests.get(requestID);
            return count != null ? count : 0;
        }
    }

    public boolean isRequestOngoing(WebCommand command) {
        return isRequestOngoing(command.getRequestID());
    }

    public boolean isRequestOngoing(String requestID) {
        return getOngoingRequestCount(requestID) > 0;
    }

    /**
     * Null is ignored. The skip check and addSkippedRequest hold the same lock that
     * internalOnAfterRequest takes to remove the list, so the in-flight request's after-request
     * step still finds the skipped command.
     */
    public void runCommand(final WebCommand command) {
        if(command == null) return;
        initThread.execute(() -> {
            final String requestID = command.getRequestID();

            synchronized(skippedRequestMap) {
                if(command.shouldSkipIfAlreadyOngoing() && isRequestOngoing(requestID)) {
                    d("Command[%s] already ongoing and shouldSkipIfAlreadyOngoing[%s]", requestID, command.shouldSkipIfAlreadyOngoing());
                    addSkippedRequest(command);
                    popCommand();
                    return;
                }
            }

            // A command without the stacking flag runs in parallel with whatever is in flight.
            if(command.shouldStack() && internalStackCommand(command)) {
                popCommand();
                return;
            }
            executeCommand(command);
        });
    }

    /**
     * Builds a new client, so only the 20-second read timeout and the authenticator carry over.
     * Requests sent after this use the new client.
     */
    public void setBasicAuth(String name, String password) {
        this.client = new OkHttpClient.Builder().readTimeout(20, TimeUnit.SECONDS).authenticator(new BasicAuthenticator(name, password)).build();
    }

    /**
     * Stacks the command whenever anything is in flight, whatever its own shouldStack flag says.
     * Otherwise it goes through runCommand, which applies the command's own flags on a later task.
     */
    public void stackCommand(final WebCommand command) {
        initThread.execute(new Runnable() {
            @Override
            public void run() {
                if(internalStackCommand(command)) {
                    OkWeb.this.popCommand();
                } else {
                    OkWeb.this.runCommand(command);
                }
            }
        });
    }

    /**
     * OkHttp calls authenticate after a 401. Returning null ends the retries when the rejected
     * request already carried these credentials, so a wrong password does not loop.
     */
    private static class BasicAuthenticator implements Authenticator {
        private final String name;
        private final String password;

        BasicAuthenticator(String name, String password) {
            this.name = name;
            this.password = password;
        }

        @Override
        public Request authenticate(Route route, Response response) throws IOException {
            String credential = Credentials.basic(name, password);
            if(credential.equals(response.request().header("Authorization"))) return null;
            return response.request().newBuilder().header("Authorization", credential).build();
        }
    }

}
