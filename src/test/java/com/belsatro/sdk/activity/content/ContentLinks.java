package com.belsatro.sdk.activity.content;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belsatro.start.KetteraHost;

/**
 * For the content screen tests: a content link opened the way a tap on it inside the app opens it
 * (OnBelsatroContentClick's intent, started by the host over the landing screen), and lookups of
 * what the opened screen shows.
 */
public final class ContentLinks {

    private ContentLinks() {
    }

    /**
     * Starts the app, then opens link from the landing screen; returns the screen it opened.
     */
    public static Activity open(KetteraHost host, String link) throws Exception {
        Activity landing = host.start(null);
        return host.open(new OnBelsatroContentClick().setInternalUrl(link).makeBelsatroContentIntent(landing));
    }

    /**
     * The resumed fragment of type in the activity, or an error that tells what the screen shows.
     */
    public static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && fragment.isResumed()) {
                    return type.cast(fragment);
                }
            }
        }
        throw new AssertionError("No " + type.getSimpleName() + " in\n" + (activity == null ? null : KetteraHost.describe(activity)));
    }

    /**
     * The first view of type under root (depth first), or null.
     */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
