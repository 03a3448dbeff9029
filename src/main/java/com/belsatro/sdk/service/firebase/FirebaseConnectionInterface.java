package com.belsatro.sdk.service.firebase;

/**
 * The realtime database behind FirebaseConnection: it listens to the connection's path and hands
 * each change back to it.
 */
public interface FirebaseConnectionInterface {

    void startListening(FirebaseConnection connection);

    void stopListening(FirebaseConnection connection);
}
