/*
 * Picks a custom fragment for a contest by its skin type, but every path ends in null. This covers
 * null data, an empty skin, the five named skins and any unknown skin.
 */
package com.belsatro.app.factory;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belsatro.sdk.activity.content.factory.BelsatroContestFactory;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;

public class AppContestFactory implements BelsatroContestFactory {

    private static final String TAG = "AppContestFactory";

    @Nullable
    @Override
    public Fragment makeContestFragment(@Nullable BelsatroContestData data) {
        if (data == null) {
            return null;
        }
        String skin_type = data.getSkin_type();
        if (!TextUtils.isEmpty(skin_type)) {
            // The cases only group the known skin names. None of them returns anything, so each
            // skin falls through to the null below.
            switch (skin_type) {
                case "normal":
                    // fall through
                case "comments":
                    // fall through
                case "poll":
                    // fall through
                case "swipe":
                    // fall through
                case "inline":
                    // no custom fragment for these skins
                    break;
            }
        }
        return null;
    }

}
