package com.belsatro.sdk.activity;

import android.content.Intent;

/**
 * Receives the activity results of one request code. attachActivity is where an implementer
 * registers itself with BelsatroBaseActivity.addActivityResultListener.
 */
public interface OnBelsatroActivityResultHandler {

    void attachActivity(BelsatroBaseActivity activity);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
