/*
 * Fallback splash fragment that SplashActivity builds from stored app data when no factory
 * supplies one. Its arguments pick the content. An article key shows the article view, an image id
 * shows an image looked up in the Realm store, and with neither both views are hidden.
 */
package com.belsatro.studio.splash;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belsatro.sdk.activity.content.BelsatroScreenActivity;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.db.realm.model.ImageIdentifierInterface;
import com.belsatro.sdk.util.view.article.BelsatroArticleView;
import com.belsatro.studio.android.R;

public final class BelsatroBackupSplashScreenFragment extends AbstractSplashFragment {
    private BelsatroArticleView articleView;
    private ImageView imageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.layout = inflater.inflate(R.layout.belsatro_backup_splash_screen_fragment, container, false);
        this.articleView = layout.findViewById(R.id.belsatro_splash_screen_fragment_article);
        this.imageView = layout.findViewById(R.id.belsatro_splash_screen_fragment_image);

        articleView.setThumbnails(false);

        updateContent();

        return this.layout;
    }

    @Override
    protected void updateContent(@Nullable BelsatroScreenActivity activity, @NonNull Bundle args) {
        super.updateContent(activity, args);

        // These keys match the ones SplashActivity writes into the arguments. When both are
        // present, the article wins and the image id is never read.
        String articleKey = args.getString("intent_article_key", null);
        String imageId = args.getString("intent_image_id", null);

        if (!TextUtils.isEmpty(articleKey)) {
            articleView.update(articleKey);
            imageView.setVisibility(View.GONE);
            articleView.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(imageId)) {
            // The image is looked up in a Realm transaction run on the UI thread. If no image has
            // that id, both views keep whatever visibility they already had.
            BelsatroRealmHelper.transaction(realm -> {
                ImageIdentifierInterface image = BelsatroImageData.getImage(realm, imageId);
                if (image != null) {
                    image.getImageChooser().to(imageView);
                    imageView.setVisibility(View.VISIBLE);
                    articleView.setVisibility(View.GONE);
                }
            }).runOnUiThread();
        } else {
            // With no splash content both views are hidden, leaving only the bare layout on
            // screen.
            imageView.setVisibility(View.GONE);
            articleView.setVisibility(View.GONE);
        }
    }

    @Override
    protected long getSplashDuration() {
        return SplashActivity.DEFAULT_SPLASH_DURATION;
    }
}
