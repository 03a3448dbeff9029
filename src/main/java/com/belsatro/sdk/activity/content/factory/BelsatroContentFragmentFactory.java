package com.belsatro.sdk.activity.content.factory;

import android.content.Context;
import android.os.Bundle;

import com.belsatro.sdk.activity.content.BelsatroContentFragment;

/**
 * The app's own content fragments, tried before the SDK's (BelsatroSettings.factory()).
 */
public interface BelsatroContentFragmentFactory {

    /**
     * @return the fragment for the content type, or null to leave the type to the SDK.
     */
    BelsatroContentFragment makeContentFragment(Context context, String type, Bundle data);
}
