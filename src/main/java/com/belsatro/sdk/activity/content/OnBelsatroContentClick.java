/*
 * Builds and launches an Intent that opens a piece of content when a view is clicked or
 * long-clicked. Callers configure an instance through chained setters and setData overloads, which
 * write keys into one shared Bundle and choose a target type. When a click arrives,
 * makeBelsatroContentIntent reads that state and returns one of three things: an ACTION_VIEW
 * browser intent, an explicit intent for a screen activity that carries the Bundle and type as
 * extras, or null. The type comes from the target or, when none is set, from the authority of a
 * belsatro: internal URL. openContent and openContentWithSharedElement start the result from the
 * stored activity, the application context or a given activity, so all setters must run before the
 * click.
 */
package com.belsatro.sdk.activity.content;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.db.realm.model.BelsatroVideoData;
import com.belsatro.sdk.db.realm.model.app.BelsatroNavigationData;
import com.belsatro.sdk.db.realm.model.app.BelsatroScreenData;
import com.belsatro.sdk.db.realm.model.app.BelsatroUpdatePolicy;
import com.belsatro.sdk.db.realm.model.article.BelsatroArticleData;
import com.belsatro.sdk.db.realm.model.article.BelsatroWebContent;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.db.realm.model.feed.BelsatroFeedData;
import com.belsatro.sdk.db.realm.model.purchase.BelsatroShop;
import com.belsatro.sdk.db.realm.model.survey.BelsatroSurveyData;
import com.belsatro.sdk.db.realm.model.user.BelsatroMyProfile;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.util.view.web.WebUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Its state stays mutable after the listener is attached and is read afresh on every click, so
 * setter calls made later change what the next click opens.
 */
public class OnBelsatroContentClick implements View.OnClickListener, View.OnLongClickListener {
    /**
     * A null type means no explicit target, and routing then falls back to the internal URL;
     * TextUtils.equals treats two nulls as equal, which is how "no target yet" is tested
     * throughout.
     */
    public static final String NO_TYPE_SELECTED =  null;

    private static final String TAG = "OnBelsatroContentClick";
    /**
     * Minimum gap between accepted taps in onClick; taps inside it are dropped entirely.
     */
    private static final long WAIT_PERIOD_MILLIS = 1500L;
    /**
     * Types that open in the opaque screen activity when that activity is declared.
     */
    private static final String[] OPAQUE_TYPES = {"video"};
    private static final String BELSATRO_URL_PREFIX = "belsatro";

    private View.OnClickListener onBeforeClickListener;
    private String type = NO_TYPE_SELECTED;
    /**
     * Every setter writes here, and the whole Bundle travels as one extra, so keys set for earlier
     * content stay unless overwritten.
     */
    private final Bundle data = new Bundle();
    private String transitionName = null;
    /**
     * When set, restricts both the browser intent and the screen intent to this package.
     */
    private String intentPackage = null;

    /**
     * Weak references so the listener does not keep an Activity or View alive after it is
     * destroyed.
     */
    private WeakReference<Activity> weakActivity;
    private WeakReference<View> weakSharedElement;

    /**
     * Time of the last accepted click; the starting 0 makes the first click always pass the gap
     * check.
     */
    private long lastClick = 0;
    private View.OnClickListener onAfterClickListener;

    /**
     * Looks the fully qualified class name up among the activities declared for this app's own
     * package. An empty name, a missing package info or activity list, and NameNotFoundException
     * all give false.
     */
    private static boolean isActivityDeclared(String activityClassName){
        if (TextUtils.isEmpty(activityClassName)){
            return false;
        }

        Context context = BelsatroSettings.getContext().getApplicationContext();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if(packageInfo == null){
                return false;
            }

            ActivityInfo[] activityInfos = packageInfo.activities;
            if(activityInfos == null){
                return false;
            }

            for(ActivityInfo activityInfo : activityInfos) {
                if (activityInfo != null && activityClassName.equals(activityInfo.name)) {
                    return true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns null only for a shop target with no shop manager configured. The context fixes the
     * package of the explicit screen intent, and both intent kinds get FLAG_ACTIVITY_NEW_TASK.
     */
    public Intent makeBelsatroContentIntent(Context context){
        // The field type is never changed here, so the extras carry the original, possibly null,
        // type even when intentType was derived from the URL.
        String intentType = type;
        String internalUrl = data.getString("intent_internal_url", null);
        Uri internalUrlUri = null;
        if (TextUtils.equals(type, NO_TYPE_SELECTED) && !TextUtils.isEmpty(internalUrl)) {
            internalUrlUri = Uri.parse(internalUrl);

            String urlScheme = internalUrlUri.getScheme();
            if (BELSATRO_URL_PREFIX.equals(urlScheme)) {
                intentType = internalUrlUri.getAuthority();
            }
            // Analytics is recorded for every internal URL used this way, whatever its scheme.
            BelsatroNavigationData.analyticsInternalUrl(internalUrl, data.getString("screen_key"), "click");
        }
        Class<?> activityClass = BelsatroScreenActivity.class;
        String activityClassName = BelsatroOpaqueScreenActivity.class.getName();
        // The opaque activity is used only if the manifest declares it. Otherwise everything opens
        // in BelsatroScreenActivity, even when opaque is requested.
        if(isActivityDeclared(activityClassName)){
            if(data.getBoolean("intent_opaque", false)){
                activityClass = BelsatroOpaqueScreenActivity.class;
            } else {
                for (String type : OPAQUE_TYPES) {
                    // The loop variable shadows the field, which is why the set target is read
                    // through this.type.
                    if (!TextUtils.isEmpty(type) && (type.equals(this.type) || type.equals(intentType))) {
                        activityClass = BelsatroOpaqueScreenActivity.class;
                        break;
                    }
                }
            }
        }

        //Do not open shop activity if shop manager is not set
        if ("shop".equals(intentType)) {
            // A null here makes both open methods start nothing.
            if (BelsatroSettings.config().getShopManager() == null) return null;
        }

        //Create intent to open in browser using ACTION_VIEW URI Intent.
        if ("browser".equals(type) || (TextUtils.equals(intentType, "web")
                && data.getBoolean("intent_open_in_browser", false)) || TextUtils.equals(intentType, "browser")) {
            String urlString = data.getString("intent_url", null);

            // Check if the url is given in the internal url
            if (TextUtils.isEmpty(urlString) && internalUrlUri != null) {
                List<String> urls = internalUrlUri.getQueryParameters("url");
                if (urls != null && !urls.isEmpty()) {
                    urlString = urls.get(0);
                } else {
                    urlString = null;
                }
            }

            // Fallback to blank url
            if (urlString == null) {
                urlString = "about:blank";
            }
            Uri uri = Uri.parse(urlString);
            WebUtils.logOpenInBrowser(urlString);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(intentPackage)) {
                intent.setPackage(intentPackage);
            }
            // setFlags replaces any flags; NEW_TASK lets the intent start from the application
            // context used when no activity is stored.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return intent;
        }

        Intent intent = new Intent(context, activityClass);
        if (!TextUtils.isEmpty(intentPackage)) {
            intent.setPackage(intentPackage);
        }
        QLog.d(TAG, "on BelsatroContentType[%s] click", type);
        // Dumps every Bundle entry, but only while debug logging is on.
        if (QLog.getDebug()) {
            for (String key : data.keySet()) {
                QLog.d(TAG, "\t%s: %s", key, data.get(key));
            }
        }

        if(TextUtils.equals(type, "share")) {
            String participantKey = data.getString("intent_participant_key");
            String contestKey = data.getString("intent_contest_key");
            if(!TextUtils.isEmpty(participantKey)) {
                String gigId = BelsatroRealmHelper.read(realm -> {
                    BelsatroContestData contest = BelsatroContestData.getContest(realm, contestKey);
                    return contest != null ? contest.getId() : null;
                }).getData();
            }
        }


        // The type extra can be null for URL-routed content, and the internal URL then reaches the
        // screen only inside this bundle.
        intent.putExtra("intent_popup_bundle", data);
        intent.putExtra("intent_belsatro_content_type", type);


        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return intent;
    }

    /**
     * Debounce example: an accepted tap at 1000 ms makes a tap at 2000 ms (gap 1000) be dropped,
     * including the before and after listeners, while a tap at 2600 ms (gap 1600) is accepted.
     * Only accepted taps move lastClick.
     */
    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        long elapsedSinceLastClick = currentTime - lastClick;
        if (elapsedSinceLastClick > WAIT_PERIOD_MILLIS) {
            lastClick = currentTime;

            if (onBeforeClickListener != null) {
                onBeforeClickListener.onClick(v);
            }

            openContent();

            if(onAfterClickListener != null){
                onAfterClickListener.onClick(v);
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        openContent();
        return true;
    }

    /**
     * Uses the stored activity if it is still alive, else the settings context. The
     * resolveActivity check skips the launch when nothing handles the intent, instead of letting
     * startActivity throw ActivityNotFoundException.
     */
    public void openContent() {
        QLog.d(TAG, "open content");
        Context context = this.weakActivity != null ? this.weakActivity.get() : null;
        if (context == null) {
            context = BelsatroSettings.getContext();
        }


        Intent intent = makeBelsatroContentIntent(context);
        QLog.d(TAG, "openActivity: %s", context.getClass().getSimpleName());
        if (intent != null && intent.resolveActivity(context.getPackageManager()) != null) {
            ContextCompat.startActivity(context, intent, null);
        }
    }

    /**
     * A null activity or image view falls back to a plain openContent without animation. A stored
     * shared element takes precedence over the imageView argument.
     */
    public void openContentWithSharedElement(Activity activity, ImageView imageView) {
        if (activity == null || imageView == null) {
            openContent();
            return;
        }
        // The target screen must give its view the same transition name (the one set here, or
        // "image_transition" by default) for the shared-element animation to match.
        View sharedElement = weakSharedElement != null ? weakSharedElement.get() : null;
        ActivityOptionsCompat sceneTransitionAnimation = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                sharedElement != null ? sharedElement : imageView,
                transitionName != null ? transitionName : "image_transition");
        Intent intent = makeBelsatroContentIntent(activity);
        if (intent != null) {
            ContextCompat.startActivity(activity, intent, sceneTransitionAnimation.toBundle());
        }
    }

    /**
     * Writes the array under the caller's raw key, with no intent_ prefix added.
     */
    public OnBelsatroContentClick putIntArray(String key, int [] array){
        data.putIntArray(key, array);
        return this;
    }

    /**
     * Passing null clears the reference, so openContent falls back to the settings context.
     */
    public OnBelsatroContentClick setActivity(Activity activity) {
        if (activity == null) {
            this.weakActivity = null;
        } else {
            this.weakActivity = new WeakReference<>(activity);
        }
        return this;
    }

    public OnBelsatroContentClick setArticleKey(String articleKey) {
        data.putString("intent_article_key", articleKey);
        return this;
    }

    public OnBelsatroContentClick setBrandID(String brandID) {
        data.putString("intent_brand_id", brandID);
        return this;
    }

    public OnBelsatroContentClick setBrandName(String brandName) {
        data.putString("intent_brand_name", brandName);
        return this;
    }

    public OnBelsatroContentClick setCameraOnly(boolean cameraOnly) {
        data.putBoolean("intent_camera_only", cameraOnly);
        return this;
    }

    public OnBelsatroContentClick setContestID(String gigID) {
        data.putString("intent_gig_id", gigID);
        return this;
    }

    public OnBelsatroContentClick setContestKey(String contestKey) {
        data.putString("intent_contest_key", contestKey);
        return this;
    }

    public OnBelsatroContentClick setContestType(String contestType) {
        data.putString("intent_contest_type", contestType);
        return this;
    }

    /**
     * Copies user fields only; unlike most overloads it leaves the target unchanged.
     */
    public OnBelsatroContentClick setData(BelsatroMyProfile myProfile) {
        setUserID(myProfile.getUserID());
        setUserName(myProfile.getUserName());
        setImageID(myProfile.getImage_id());
        if (TextUtils.equals(type, NO_TYPE_SELECTED)) {

        }
        return this;
    }

    public OnBelsatroContentClick setDescription(String description) {
        data.putString("intent_description", description);
        return this;
    }

    public OnBelsatroContentClick setEmptyAllowed(boolean emptyAllowed) {
        data.putBoolean("intent_allow_empty", emptyAllowed);
        return this;
    }

    public OnBelsatroContentClick setErrorInternalUrl(String internalUrl) {
        data.putString("intent_error_internal_url", internalUrl);
        return this;
    }

    public OnBelsatroContentClick setEventID(String eventID) {
        data.putString("intent_event_id", eventID);
        return this;
    }

    public OnBelsatroContentClick setFeedKey(String feedKey) {
        data.putString("intent_feed_key", feedKey);
        return this;
    }

    public OnBelsatroContentClick setGalleryOnly(boolean galleryOnly) {
        data.putBoolean("intent_gallery_only", galleryOnly);
        return this;
    }

    public OnBelsatroContentClick setImageID(String imageID) {
        data.putString("intent_image_id", imageID);
        return this;
    }

    /**
     * Also forces the target to select_image, replacing any earlier target.
     */
    public OnBelsatroContentClick setImageRequestID(int imageRequestID) {
        data.putInt("intent_select_image_request_id", imageRequestID);
        setTarget("select_image");
        return this;
    }

    public OnBelsatroContentClick setIntentPackage(String intentPackage) {
        this.intentPackage = intentPackage;
        return this;
    }

    /**
     * Routing reads this only while no target is set; the analytics call uses it too.
     */
    public OnBelsatroContentClick setInternalUrl(String internalUrl) {
        data.putString("intent_internal_url", internalUrl);
        return this;
    }

    public OnBelsatroContentClick setIsPlaying(boolean isPlaying) {
        data.putBoolean("intent_is_playing", isPlaying);
        return this;
    }

    public OnBelsatroContentClick setMaxSelectCount(Integer maxSelectCount) {
        data.putInt("intent_max_select_count", maxSelectCount);
        return this;
    }

    public OnBelsatroContentClick setMultiSelectAllowed(boolean multiSelectAllowed) {
        data.putBoolean("intent_allow_multi_select", multiSelectAllowed);
        return this;
    }

    public OnBelsatroContentClick setNavigationKey(String navigationKey) {
        data.putString("intent_navigation", navigationKey);
        return this;
    }

    public OnBelsatroContentClick setNotificationID(String notificationID) {
        data.putString("intent_notification_id", notificationID);
        return this;
    }

    public OnBelsatroContentClick setOnAfterClickListener(View.OnClickListener onAfterClickListener) {
        this.onAfterClickListener = onAfterClickListener;
        return this;
    }

    public OnBelsatroContentClick setOnBeforeClickListener(View.OnClickListener onBeforeClickListener) {
        this.onBeforeClickListener = onBeforeClickListener;
        return this;
    }

    /**
     * Has effect only when the opaque activity is declared in the manifest.
     */
    public OnBelsatroContentClick setOpaque(boolean opaque) {
        data.putBoolean("intent_opaque", opaque);
        return this;
    }

    /**
     * Honoured only when the type resolves to "web".
     */
    public OnBelsatroContentClick setOpenInBrowser(boolean openInBrowser) {
        data.putBoolean("intent_open_in_browser", openInBrowser);
        return this;
    }

    public OnBelsatroContentClick setOpenSubRating(boolean openSubRating) {
        data.putBoolean("intent_open_sub_rating", openSubRating);
        return this;
    }

    public OnBelsatroContentClick setParticipantKey(String participantKey) {
        data.putString("intent_participant_key", participantKey);
        return this;
    }

    public OnBelsatroContentClick setPosition(long position) {
        data.putLong("intent_position", (int)position);
        return this;
    }

    public OnBelsatroContentClick setRetainContentTroughOrientationChange(boolean retain){
        data.putBoolean("intent_retain_content_trough_orientation_change", retain);
        return this;
    }

    /**
     * Clears the target, so order matters: setScreenKey followed by setTarget keeps that target,
     * while the reverse order drops it.
     */
    public OnBelsatroContentClick setScreenKey(String screenKey) {
        data.putString("screen_key", screenKey);
        setTarget(NO_TYPE_SELECTED);
        return this;
    }

    public OnBelsatroContentClick setSelected(String[] selected) {
        data.putStringArray("intent_selected", selected);
        return this;
    }

    /**
     * Stores the given view as shared element and sets the default transition name if none is set.
     * @param view shared element to use for transition
     */
    public OnBelsatroContentClick setSharedElement(View view) {
        if (view == null) {
            // Clearing the element keeps any transition name already set.
            this.weakSharedElement = null;
        } else {
            // Fills in a default only when none is set; a later setTransitionName still overrides
            // it.
            if (transitionName == null){
                transitionName = "image_transition";
            }
            this.weakSharedElement = new WeakReference<>(view);
        }
        return this;
    }

    public OnBelsatroContentClick setShopKey(String shopKey) {
        data.putString("intent_shop_key", shopKey);
        return this;
    }

    public OnBelsatroContentClick setShowResults(boolean showResults) {
        data.putBoolean("intent_show_results", showResults);
        return this;
    }

    public OnBelsatroContentClick setSubTitle(String subTitle) {
        data.putString("intent_sub_title", subTitle);
        return this;
    }

    public OnBelsatroContentClick setSurveyID(String surveyID) {
        data.putString("intent_survey_id", surveyID);
        return this;
    }

    /**
     * Null switches routing to the internal URL; most setData overloads only fill the target when
     * it is still null.
     */
    public OnBelsatroContentClick setTarget(String type) {
        this.type = type;
        return this;
    }

    public OnBelsatroContentClick setTextAllowed(boolean textAllowed) {
        data.putBoolean("intent_allow_text", textAllowed);
        return this;
    }

    public OnBelsatroContentClick setTitle(String title) {
        data.putString("intent_title", title);
        return this;
    }

    public OnBelsatroContentClick setTitleAllowed(boolean titleAllowed) {
        data.putBoolean("intent_allow_title", titleAllowed);
        return this;
    }

    /**
     * Read only by openContentWithSharedElement.
     */
    public OnBelsatroContentClick setTransitionName(String transitionName){
        this.transitionName = transitionName;
        return this;
    }

    public OnBelsatroContentClick setUserID(String userID) {
        data.putString("intent_user_id", userID);
        return this;
    }

    public OnBelsatroContentClick setUserName(String userName) {
        data.putString("intent_user_name", userName);
        return this;
    }

    public OnBelsatroContentClick setVideoFileExtension(String videoFileExtension) {
        data.putString("intent_file_extension", videoFileExtension);
        return this;
    }

    public OnBelsatroContentClick setVideoId(String videoID) {
        data.putString("intent_video_id", videoID);
        return this;
    }

    public OnBelsatroContentClick setVideoUrl(String videoUrl) {
        data.putString("intent_video_url", videoUrl);
        return this;
    }

    public OnBelsatroContentClick setWebEmbed(String webEmbed) {
        data.putString("intent_web_embed", webEmbed);
        return this;
    }

    public OnBelsatroContentClick setWebKey(String webKey) {
        data.putString("intent_web_key", webKey);
        return this;
    }

    public OnBelsatroContentClick setWebUrl(String webUrl) {
        data.putString("intent_url", webUrl);
        return this;
    }

    /**
     * Like the overloads below it, this picks a target only when none is set, so
     * setTarget("share").setData(gig) keeps "share".
     */
    public OnBelsatroContentClick setData(BelsatroContestData gig) {
        setContestID(gig.getId());
        setContestKey(gig.getContest_key());
        setImageID(gig.getImage_id());
        setContestType(gig.getContest_type());
        if (TextUtils.equals(type, NO_TYPE_SELECTED)) {
            setTarget("contest");
        }
        return this;
    }

    public OnBelsatroContentClick setData(BelsatroImageData imageData) {
        setImageID(imageData.getImage_id());
        // Overwrites any custom transition name set earlier.
        setTransitionName("image_transition");
        if (TextUtils.equals(type, NO_TYPE_SELECTED)) {
            setTarget("image");
        }
        return this;
    }

    public OnBelsatroContentClick setData(BelsatroContestParticipant participant) {
        String gigId = participant.getContest_key();
        String imageId = participant.getImage_id();
        setContestKey(gigId);
        setParticipantKey(participant.getParticipant_key());
        setImageID(imageId);
        if (TextUtils.equals(type, NO_TYPE_SELECTED)) {
            setTarget("participant");
        }

        return this;
    }

    public OnBelsatroContentClick setData(BelsatroSurveyData surveyData) {
        String surveyID = surveyData.getSurvey_key();
        setSurveyID(surveyID);
        if (TextUtils.equals(type, NO_TYPE_SELECTED)) {
            setTarget("survey");
        }
        return this;
    }

    public OnBelsatroContentClick setData(BelsatroVideoData videoData) {
        setVideoId(videoData.getVideo_id());
        if (TextUtils.equals(type, NO_TYPE_SELECTED)) {
            setTarget("video");
        }
        return this;
    }

    public OnBelsatroContentClick setData(BelsatroArticleData articleData) {
        setArticleKey(articleData.getArticle_key());
        if (TextUtils.equals(type, NO_TYPE_SELECTED)) {
            setTarget("article");
        }
        return this;
    }

    public OnBelsatroContentClick setData(BelsatroFeedData feedData) {
        setFeedKey(feedData.getFeed_key());
        if (TextUtils.equals(type, NO_TYPE_SELECTED)) {
            setTarget("feed");
        }
        return this;
    }

    public OnBelsatroContentClick setData(BelsatroNavigationData navigationData) {
        setScreenKey(navigationData.getScreen_key());
        setInternalUrl(navigationData.getInternal_url());
        setErrorInternalUrl(navigationData.getError_internal_url());
        // Navigation data always clears the target, so the screen is chosen from the internal URL
        // in makeBelsatroContentIntent.
        setTarget(NO_TYPE_SELECTED);
        return this;
    }

    /**
     * Always forces the shop target; with no shop manager configured, makeBelsatroContentIntent
     * then returns null.
     */
    public OnBelsatroContentClick setData(BelsatroShop shop) {
        setTarget("shop");
        setShopKey(shop.getShop_key());
        return this;
    }

    public OnBelsatroContentClick setData(BelsatroWebContent webContent) {
        setWebKey(webContent.getWeb_data_key());
        setWebUrl(webContent.getUrl());
        setWebEmbed(webContent.getEmbed());
        if (TextUtils.equals(type, NO_TYPE_SELECTED)) {
            setTarget("web");
        }
        return this;
    }

    /**
     * Always forces the update target; the article key is written only when the policy has an
     * article.
     */
    public OnBelsatroContentClick setData(BelsatroUpdatePolicy updatePolicy) {
        setTarget("update");
        setTitle(updatePolicy.getTitle());
        data.putString("intent_update_policy", updatePolicy.getPolicy());
        BelsatroArticleData articleData = updatePolicy.getArticle();
        if(articleData != null){
            setArticleKey(articleData.getArticle_key());
        }
        return this;
    }

    /**
     * Unlike setScreenKey this writes the key directly, and it also clears the target; without an
     * internal URL set earlier, intentType stays null.
     */
    public OnBelsatroContentClick setData(BelsatroScreenData screenData) {
        data.putString("screen_key", screenData.getScreen_key());
        setTarget(NO_TYPE_SELECTED);
        return this;
    }

}
