/*
 * Lists the apps that can receive a plain-text ACTION_SEND and opens the chosen one with the
 * stored URL as EXTRA_TEXT. The constructor stores the URL and posts a package query to the work
 * service. The results are merged into shareOrder and shareIntents on the UI thread, and
 * notifyDataSetChanged then redraws the list. getView binds rows by their position in shareOrder,
 * and setData loads each icon and label off the UI thread. onItemClick finds the intent for the
 * clicked position and starts it from the weakly held activity.
 */
package com.belsatro.sdk.activity.content.share;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsatro.sdk.R;
import com.belsatro.sdk.service.BelsatroWorkService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ShareAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    private final String TAG = "ShareAdapter";
    /**
     * Weak so the adapter does not keep the activity reachable; once it is cleared, onItemClick
     * does nothing.
     */
    private WeakReference<Activity> weakActivity;
    private BelsatroWorkService ws;
    private PackageManager pm;
    private String url;
    private Map<ResolveInfo, Intent> shareIntents;
    /**
     * shareOrder gives each app its list position, and shareIntents maps that entry to its intent.
     * Both are filled together on the UI thread.
     */
    private List<ResolveInfo> shareOrder;

    ShareAdapter(Activity activity, String url) {
        this.ws = BelsatroWorkService.getInstance();
        this.shareIntents = new HashMap<>();
        this.shareOrder = new ArrayList<>();
        this.weakActivity = new WeakReference<>(activity);

        // Runs before createShareIntents because the posted work reads url and pm when it builds
        // each intent; pm is assigned on the next line for the same reason.
        setShareUrl(url);
        this.pm = activity.getPackageManager();
        this.createShareIntents();
    }

    private void createShareIntents() {
        this.ws.postWork(() -> {
            List<ResolveInfo> resInfo;
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");

            // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, which is how
            // an implicit ACTION_SEND is resolved.
            resInfo = pm.queryIntentActivities(sharingIntent, PackageManager.MATCH_DEFAULT_ONLY);
            final Map<ResolveInfo, Intent> newIntents = new HashMap<>();
            final List<ResolveInfo> newOrder = new ArrayList<>();
            for (ResolveInfo o : resInfo) {
                // Skips entries already collected in newOrder, as judged by ResolveInfo.equals, so
                // each one gets a single intent.
                if (newOrder.contains(o)) {
                    continue;
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // Limits resolution to this one app's package, so the row launches that app rather
                // than every share target.
                intent.setPackage(o.activityInfo.packageName);
                intent.putExtra(Intent.EXTRA_TEXT, url);
                newIntents.put(o, intent);
                newOrder.add(o);
            }
            // The merge runs on the UI thread because getCount and getView read these collections
            // there; entries already present are skipped, so a repeated query only appends new
            // apps.
            BelsatroWorkService.runOnUiThread(() -> {
                for (ResolveInfo o : newOrder) {
                    if (!shareOrder.contains(o)) {
                        shareIntents.put(o, newIntents.get(o));
                        shareOrder.add(o);
                    }
                }
                notifyDataSetChanged();
            });
        });
    }

    private static class ViewHolder {
        ImageView image;
        TextView text;

        ViewHolder(View view) {
            image = view.findViewById(R.id.share_row_image);
            text = view.findViewById(R.id.share_row_text);
        }
    }

    /**
     * The image tag stored under R.color.belsatro_transparent holds the package whose icon the row
     * shows or is loading. If the package is unchanged, nothing is reloaded.
     */
    private void setData(TextView ltext, ImageView limg, ResolveInfo info) {
        Object tag = limg.getTag(R.color.belsatro_transparent);

        if (tag != null && tag.equals(info.activityInfo.packageName)) {
            // Packagename for image is the same
            // Possible to update reference, but why...

        } else {
            // The tag is set before the async load starts so the callback can tell whether this
            // ImageView still shows the same package.
            limg.setTag(R.color.belsatro_transparent, info.activityInfo.packageName);
            // We need to empty the imageView to allow listView to work better.
            limg.setImageResource(R.color.belsatro_transparent);
            this.ws.postWork(() -> {
                // Both loads go through PackageManager, which is why they run on the worker and
                // not in getView.
                final Drawable icon = info.loadIcon(pm);
                final CharSequence ch = info.loadLabel(pm);

                BelsatroWorkService.runOnUiThread(() -> {
                    Object tag2 = limg.getTag(R.color.belsatro_transparent);

                    // If a view bound to package A is recycled for package B while A's icon is
                    // loading, the tag reads B and A's result is dropped; a null tag still accepts
                    // the result.
                    if (tag2 == null || tag2.equals(info.activityInfo.packageName)) {
                        limg.setImageDrawable(icon);
                        ltext.setText(ch);
                    }
                });
            });
        }
    }

    private void setShareUrl(String url) {
        Activity activity = this.weakActivity.get();
        if (!TextUtils.isEmpty(url)) {
            this.url = url;
        }
    }

    @Override
    public int getCount() {
        // Reports zero rows until a non-empty URL has been stored, even when apps were found.
        return this.url != null ? this.shareIntents.size(): 0;
    }

    @Override
    public Object getItem(int pos) {
        // Returns the Intent for the position, not the ResolveInfo.
        return this.shareIntents.get(this.shareOrder.get(pos));
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View v, ViewGroup vg) {
        ViewHolder holder;
        // Recycled views keep their ViewHolder in the view's unkeyed tag, which is separate from
        // the keyed tag that setData puts on the image.
        if (v == null) {
            v = LayoutInflater.from(vg.getContext()).inflate(R.layout.share_row, vg, false);
            v.setTag(new ViewHolder(v));
        }
        holder = (ViewHolder) v.getTag();

        ResolveInfo ri = this.shareOrder.get(pos);
        this.setData(holder.text, holder.image, ri);

        return v;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int pos, long id){
        Activity activity = this.weakActivity.get();
        if (activity == null) {
            return;
        }

        Intent intent = this.shareIntents.get(this.shareOrder.get(pos));
        if (intent != null) {
            // Sets EXTRA_TEXT again from the current url at click time, replacing the value stored
            // when the intent was built.
            intent.putExtra(Intent.EXTRA_TEXT, url);
            activity.startActivity(intent);
        }
    }

}
