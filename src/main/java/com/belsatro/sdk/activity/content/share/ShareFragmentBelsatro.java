/*
 * Hosts a list of share targets for the URL passed in the arguments under "intent_share_url".
 * onCreateView inflates the layout, stores a ViewHolder in its tag and calls updateContent, which
 * posts contentUpdate to the work service. That runnable creates the ShareAdapter once, then
 * attaches it to the list as both adapter and click listener on the UI thread.
 */
package com.belsatro.sdk.activity.content.share;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.content.BelsatroContentFragment;
import com.belsatro.sdk.activity.content.BelsatroScreenActivity;

/**
 * Fragment used to show sharing options in value.
 */
public class ShareFragmentBelsatro extends BelsatroContentFragment {

    private ShareAdapter adapter;

    private static class ViewHolder {
        ListView list;

        ViewHolder(View view) {
            list = view.findViewById(R.id.share_list);
        }

    }

    private Runnable contentUpdate = new Runnable() {
        @Override
        public void run() {
            Activity activity = getActivity();
            Bundle bundle = getArguments();
            // Exits when the view has not been created, the fragment has no activity, or no
            // arguments were given.
            if (layout == null || activity == null || bundle == null) {
                return;
            }

            ViewHolder holder = (ViewHolder) layout.getTag();
            // The adapter is created only on the first run; later runs reuse it along with the URL
            // it was given.
            if (adapter == null) {
                adapter = new ShareAdapter(activity, bundle.getString("intent_share_url"));
            }

            // contentUpdate runs through the work service, so the ListView calls are posted back
            // to the UI thread.
            activity.runOnUiThread(() -> {
                holder.list.setAdapter(adapter);
                holder.list.setOnItemClickListener(adapter);
            });
        }
    };

    /**
     * Constructor.
     */
    public ShareFragmentBelsatro() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.share_fragment, container, false);
        // The holder must be in the tag before updateContent, because contentUpdate reads it from
        // layout.getTag().
        layout.setTag(new ViewHolder(layout));
        this.updateContent();
        return this.layout;
    }

    @Override
    protected void updateContent(BelsatroScreenActivity activity, Bundle bundle) {
        this.ws.postWork(this.contentUpdate);
    }


}
