package com.belsatro.sdk.service;

import com.belsatro.sdk.service.web.request.ProviderError;

/**
 * Result of an anonymous or e-mail provider registration.
 */
public interface BelsatroProviderRegisterListener {

    void onRegisterSuccess(int providerType);

    void onRegisterFail(int providerType, ProviderError error);
}
