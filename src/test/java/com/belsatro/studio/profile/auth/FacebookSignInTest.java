package com.belsatro.studio.profile.auth;

/**
 * Provider sign-in with Facebook: the steps of ProviderSignInTest with "Continue with Facebook".
 */
public class FacebookSignInTest extends ProviderSignInTest {

    public FacebookSignInTest() {
        button = "Continue with Facebook";
        email = "local.user@facebook.com";
    }
}
