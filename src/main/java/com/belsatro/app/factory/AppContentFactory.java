/*
 * Chooses the fragment for content types the app handles itself. It returns an update fragment for
 * "update". For "special" content, it parses the internal url in the extras and returns the sign
 * up fragment when the url's last path segment is "profile". Every other case gets null.
 */
package com.belsatro.app.factory;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belsatro.sdk.activity.content.BelsatroContentFragment;
import com.belsatro.sdk.activity.content.BelsatroUpdateFragment;
import com.belsatro.studio.content.BelsatroStudioContentFactory;
import com.belsatro.studio.profile.StudioSignUpFragment;

public class AppContentFactory extends BelsatroStudioContentFactory {

    @Nullable
    @Override
    protected BelsatroContentFragment makeAppContentFragment(@NonNull Context context, @NonNull String content_type, @Nullable Uri uri, Bundle extraInfo) {
        // The update prompt is the app's to make (the SDK makes nothing for it). Special content
        // with a profile internal url opens the sign up fragment
        switch (content_type) {
            case "update":
                return new BelsatroUpdateFragment();
            // A "special" entry that doesn't match falls out of the switch to the null return.
            case "special":
                String intent_internal_url = extraInfo.getString("intent_internal_url");
                if (!TextUtils.isEmpty(intent_internal_url)) {
                    Uri intent_internal_url_uri = Uri.parse(intent_internal_url);
                    if (intent_internal_url_uri != null && !TextUtils.isEmpty(intent_internal_url_uri.getLastPathSegment())) {
                        switch (intent_internal_url_uri.getLastPathSegment()) {
                            case "profile":
                                return new StudioSignUpFragment();
                        }
                    }
                }
        }
        // Reached for any other content type, or for special content without a matching url.
        return null;
    }

}
