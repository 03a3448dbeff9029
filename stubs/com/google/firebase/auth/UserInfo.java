/*
 * Stand-in for Firebase Authentication's UserInfo: one provider's record of a user.
 */
package com.google.firebase.auth;

public interface UserInfo {

    String getProviderId();
}
