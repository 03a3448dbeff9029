package com.belsatro.sdk.activity.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * An empty page that closes its activity when it comes on screen: the swipe-to-close page at
 * position 0 of BelsatroContentFragmentAdapter, and the page shown when no content could be made.
 * The adapter resumes only the page on screen, so onResume means it was swiped to or is the only
 * page.
 */
public class CloseFragmentBelsatro extends BelsatroContentFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = new FrameLayout(inflater.getContext());
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        d("closing content");
        finish();
    }

    @Override
    protected void updateContent(BelsatroScreenActivity activity, Bundle data) {
        // nothing to show
    }
}
