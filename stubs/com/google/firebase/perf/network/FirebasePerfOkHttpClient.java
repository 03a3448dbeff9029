/*
 * Stand-in for Firebase Performance Monitoring's FirebasePerfOkHttpClient (not served; its service
 * cannot be reached): runs the call, measuring nothing.
 */
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class FirebasePerfOkHttpClient {

    private FirebasePerfOkHttpClient() {
    }

    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
