package com.belsatro.sdk.util;

/**
 * Gets the back press first. Returning true consumes it.
 */
public interface OnBackListener {

    boolean onBackPressed();
}
