/*
 * Picks the content fragment for a named screen. makeContentFragment parses an optional internal
 * URL from the arguments and asks the app's makeAppContentFragment first. It falls back to the
 * built-in studio screens only when the app returns null.
 */
package com.belsatro.studio.content;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belsatro.sdk.activity.content.BelsatroContentFragment;
import com.belsatro.sdk.activity.content.factory.BelsatroContentFragmentFactory;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.studio.profile.StudioSignUpFragment;
import com.belsatro.studio.profile.edit.StudioEditProfileFragment;

public abstract class BelsatroStudioContentFactory implements BelsatroContentFragmentFactory {

    private static final String TAG = "StudioContentFactory";

    /**
     * Reads the "intent_internal_url" argument and parses it; returns null when that argument is
     * absent or empty.
     */
    @Nullable
    private Uri getInternalUri(@NonNull String action, @NonNull Bundle args) {
        Uri internalUrl = null;
        String inUrl = args.getString("intent_internal_url");
        if (!TextUtils.isEmpty(inUrl)) {
            internalUrl = Uri.parse(inUrl);
        }
        return internalUrl;
    }

    /**
     * Only the action "studio" with a URL whose last path segment is "profile" yields a fragment;
     * every other case returns null. For example, a URL ending in /studio/profile gives the
     * edit-profile screen to a user who is logged in and not anonymous, and the sign-up screen
     * otherwise.
     */
    @Nullable
    private BelsatroContentFragment getStudioFragment(String action, Uri internalUrl, Bundle args) {
        BelsatroContentFragment fragment = null;
        switch (action) {
            case "studio":
                if (internalUrl != null) {
                    String path = internalUrl.getLastPathSegment();
                    if (!TextUtils.isEmpty(path)) {
                        switch (path) {
                            case "profile":
                                if (BelsatroSettings.user().isLoggedIn() && !BelsatroSettings.user().isAnonymous()) {
                                    StudioEditProfileFragment editFragment = new StudioEditProfileFragment();
                                    fragment = editFragment;
                                } else {
                                    StudioSignUpFragment signUpFragment = new StudioSignUpFragment();
                                    fragment = signUpFragment;
                                }
                                break;
                        }
                        break;
                    }
                }
        }
        return fragment;
    }

    /**
     * Subclasses return their own fragment for an action, or null to let the studio screens handle
     * it.
     */
    protected abstract BelsatroContentFragment makeAppContentFragment(Context context, String action, Uri internalUrl, Bundle args);

    @Override
    public final BelsatroContentFragment makeContentFragment(Context context, String fragmentName, Bundle arguments) {
        // A null name yields no fragment; the arguments must not be null, since the internal URL
        // is read from them.
        if (fragmentName == null) return null;

        Uri internalUrl = getInternalUri(fragmentName, arguments);

        // Try to create app fragments
        BelsatroContentFragment fragment = makeAppContentFragment(context, fragmentName, internalUrl, arguments);

        // Try to create studio fragments
        if (fragment == null) {
            fragment = getStudioFragment(fragmentName, internalUrl, arguments);
        }
        return fragment;
    }
}
