/*
 * Sets up the app when its process starts. The base application's setup runs first. It then points
 * the database helper at a URL taken from a string resource and registers the app's content,
 * contest, video player and splash factories with the SDK settings. It also installs a listener
 * for votes cast without an account, signs in anonymously when no user is logged in, and sets a
 * new shop manager in the config.
 */
package com.belsatro.app;

import android.widget.Toast;

import com.belsatro.app.factory.AppContentFactory;
import com.belsatro.app.factory.AppContestFactory;
import com.belsatro.app.factory.AppVideoPlayerFactory;
import com.belsatro.app.factory.KetteraSplashFactory;
import com.belsatro.sdk.BelsatroSDK;
import com.belsatro.sdk.activity.content.OnBelsatroContentClick;
import com.belsatro.sdk.service.BelsatroWorkService;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.service.vote.BelsatroVoteService;
import com.belsatro.sdk.service.vote.UnAuthorizedVoteListener;
import com.belsatro.shop.BelsatroShopManager;
import com.belsatro.studio.BelsatroStudioApplication;
import com.belsatro.studio.android.R;
import com.belsatro.studio.database.FirebaseDatabaseHelper;

/**
 * Kettera App
 */
public class KetteraApplication extends BelsatroStudioApplication {

    private static final String TAG = "KetteraApplication";

    /**
     * Called by the vote service when a vote is rejected for lack of sign in. The brandId argument
     * is not used.
     */
    private final UnAuthorizedVoteListener unAuthorizedVoteListener = new UnAuthorizedVoteListener() {

        private final OnBelsatroContentClick onBelsatroContentClick = new OnBelsatroContentClick().setInternalUrl("belsatro://studio/profile");

        @Override
        public void onUnAuthorizedVote(String brandId) {
            // The toast and the profile click are posted to the UI thread through
            // BelsatroWorkService rather than run on the calling thread.
            BelsatroWorkService.runOnUiThread(() -> {
                Toast.makeText(getApplicationContext(), R.string.anonymous_voting_disabled, Toast.LENGTH_LONG).show();
                // Opens the profile so the user can sign in
                onBelsatroContentClick.onClick(null);
            });
        }
    };

    @Override
    public void onCreate() {
        // The base class's onCreate runs before any of the SDK settings below are touched.
        super.onCreate();
        FirebaseDatabaseHelper.init(getString(R.string.firebase_url));
        BelsatroSettings.factory().setContentFactory(new AppContentFactory());
        BelsatroSettings.factory().setContestFactory(new AppContestFactory());
        BelsatroSettings.factory().setBelsatroVideoPlayerFactory(new AppVideoPlayerFactory());
        setSplashFactory(new KetteraSplashFactory());
        // The listener is registered before the anonymous login below starts.
        BelsatroVoteService.getInstance().setUnAuthorizedVoteListener(unAuthorizedVoteListener);
        // A stored session is kept; the anonymous login only starts when no user is logged in.
        if (!BelsatroSettings.user().isLoggedIn()) {
            BelsatroSDK.loginProviderAnonymous();
        }
        BelsatroShopManager belsatroShopManager = new BelsatroShopManager();
        BelsatroSettings.config().setShopManager(belsatroShopManager);
    }

}
