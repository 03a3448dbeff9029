package com.belsatro.sdk.service;

/**
 * Result of a provider login.
 */
public interface BelsatroLoginListener {

    void loginSuccess();

    void loginError(int errorCode, String message);
}
