/*
 * Shows an app update prompt with a title, an optional article, an update button and a close
 * button. The update button opens this app's store page in the browser, aimed at the Google Play
 * package. updateContent reads the article key, update policy and title from the bundle. A forced
 * policy hides the close button and registers a back listener on the base activity; any other
 * policy removes that listener and shows the close button.
 */
package com.belsatro.sdk.activity.content;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.BelsatroBaseActivity;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.util.OnBackListener;
import com.belsatro.sdk.util.view.article.BelsatroArticleView;

public class BelsatroUpdateFragment extends BelsatroContentFragment{
    /**
     * Passed as the intent package so the store link is aimed at the Google Play app.
     */
    private static final String GOOGLE_PLAY_PACKAGE = "com.android.vending";

    private Button closeButton;
    private BelsatroArticleView articleView;
    private TextView titleTextView;
    private Button updateButton;
    private ViewGroup titleTextBackground;

	/**
	 * Returns true every time; it is added to the base activity only under the forced policy.
	 */
	private final OnBackListener onBackListener = () -> true;


	@Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mainView = layout = inflater.inflate(R.layout.belsatro_update_fragment, container, false);
	    titleTextBackground = mainView.findViewById(R.id.belsatro_update_fragment_title_background);
	    titleTextView = mainView.findViewById(R.id.belsatro_update_fragment_title_text);
        articleView = mainView.findViewById(R.id.belsatro_update_fragment_article_view);
        updateButton = mainView.findViewById(R.id.belsatro_update_fragment_update_button);
        closeButton = mainView.findViewById(R.id.belsatro_update_fragment_close_button);

        closeButton.setOnClickListener(view -> finish());

	    updateButton.setOnClickListener((v)->{
			String appPackage = BelsatroSettings.getContext().getApplicationContext().getPackageName();
			// The play_store_url string is formatted with this app's package name.
			String playStoreUrl = BelsatroSettings.getString(R.string.play_store_url, appPackage);
			new OnBelsatroContentClick()
					.setTarget(BelsatroContentType.WEB)
					.setOpenInBrowser(true)
					.setWebUrl(playStoreUrl)
					.setIntentPackage(GOOGLE_PLAY_PACKAGE)
					.openContent();
	    });

        articleView.setThumbnails(false);

        updateContent();
        return mainView;
    }

	@Override
	protected void updateContent(BelsatroScreenActivity activity, Bundle data) {
		String articleKey = data.getString("intent_article_key");
		String updatePolicy = data.getString("intent_update_policy");
		// Falls back to the default update title when the bundle has no intent_title.
		String title = data.getString("intent_title",
				BelsatroSettings.getString(R.string.belsatro_update_default_title));
		titleTextView.setText(title);
		articleView.update(articleKey);
		// The title background shows only without an article; for example, a null key makes it
		// visible.
		titleTextBackground.setVisibility(TextUtils.isEmpty(articleKey) ? View.VISIBLE : View.GONE);

		BelsatroBaseActivity baseActivity = getBaseActivity();
		if("forced".equals(updatePolicy)){
			if(baseActivity != null){
				// Removing before adding keeps a single registration when updateContent runs
				// again, for example from an error refresh.
				baseActivity.removeOnBackListener(onBackListener);
				baseActivity.addOnBackListener(onBackListener);
			}
			closeButton.setVisibility(View.GONE);
		}else{
			if(baseActivity != null)
				baseActivity.removeOnBackListener(onBackListener);
			closeButton.setVisibility(View.VISIBLE);
		}
	}
}
