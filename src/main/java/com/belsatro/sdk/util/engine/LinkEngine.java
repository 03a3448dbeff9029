/*
 * Turns either an intent Bundle or a url string into one content type, key and uri, and fills a
 * Bundle of intent extras named by that type. Both constructors set the type, key, uri and data
 * fields, which the other methods then read. setupDataFromInternalUri writes extras from the
 * parsed uri, and getTypeFromData and getKeyFromData do the reverse lookup from extras.
 * clickFromUrl builds an OnBelsatroContentClick from the uri alone. updateDataFromUrl copies the
 * key into a caller's bundle under the extra that belongs to the type.
 */
package com.belsatro.sdk.util.engine;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.belsatro.sdk.activity.content.OnBelsatroContentClick;
import com.belsatro.sdk.service.log.QLog;

import java.util.List;

/**
 * Engine to extract Belsatro link model from url.
 */
public class LinkEngine {
    private static final String TAG = "LinkEngine";

    private static final String BELSATRO_URL_PREFIX = "belsatro";
    private static final String BELSATRO_URL_QUERY_PARAMETER_TYPE = "ctype";
    private static final String BELSATRO_URL_QUERY_PARAMETER_KEY = "ckey";

    private String type, key;
    private Uri uri;
    private Bundle data;

    /**
     * The bundle is kept by reference, so setupDataFromInternalUri writes its extras into the
     * caller's own bundle.
     */
    LinkEngine(Bundle data) {
        this.data = data;

        // A non-empty internal url takes priority. Otherwise the type comes from the explicit type
        // extra or is inferred from which key extra is present, and a belsatro uri is built from
        // type and key.
        String internalUrl = data.getString("intent_internal_url");
        if (!TextUtils.isEmpty(internalUrl)) {
            uri = Uri.parse(internalUrl);
            type = uri.getAuthority();
            key = uri.getPath();
            if (key != null) {
                // Only the first slash is removed, so the path "/abc" gives "abc" and "/a/b" gives
                // "a/b".
                key = key.replaceFirst("/", "");
            }
            setupDataFromInternalUri();
        } else {
            type = data.getString("intent_belsatro_content_type");
            if (TextUtils.isEmpty(type)) {
                type = getTypeFromData(data);
            }
            // This must run after type is settled, because getKeyFromData switches on the type
            // field rather than on anything in the bundle.
            key = getKeyFromData(data);
            String internal = String.format("%s://%s/%s", BELSATRO_URL_PREFIX, type, key);
            uri = Uri.parse(internal);
        }

        logInit();
    }

    /**
     * Only the belsatro scheme fills data. Other urls read type and key from the ctype and ckey
     * query parameters and leave data empty. An empty url leaves uri, type and key null.
     */
    LinkEngine(String url) {
        // An empty bundle is created here so getData never returns null, even for an empty url.
        data = new Bundle();
        if (!TextUtils.isEmpty(url)) {
            uri = Uri.parse(url);

            // The scheme must equal "belsatro" exactly. Any other scheme takes the query-parameter
            // branch and skips setupDataFromInternalUri.
            if (BELSATRO_URL_PREFIX.equals(uri.getScheme())) {
                type = uri.getAuthority();
                key = uri.getPath();
                if (key != null) {
                    key = key.replaceFirst("/", "");
                }
                setupDataFromInternalUri();
            } else {
                type = uri.getQueryParameter(BELSATRO_URL_QUERY_PARAMETER_TYPE);
                key = uri.getQueryParameter(BELSATRO_URL_QUERY_PARAMETER_KEY);
            }
        }
        logInit();
    }

    /**
     * The types "browser" and "share" have no case here, so they give a null key, as unknown types
     * do.
     */
    private String getKeyFromData(Bundle data) {
        if (TextUtils.isEmpty(type)) {
            QLog.w(TAG, "Unable to get key from DATA, type[null]");
            return null;
        }

        switch (type) {
            case "article": {
                return data.getString("intent_article_key", null);
            }
            case "feed": {
                return data.getString("intent_feed_key", null);
            }
            case "web": {
                return data.getString("intent_web_key", null);
            }
            case "contest": {
                return data.getString("intent_contest_key", null);
            }
            case "participant": {
                return data.getString("intent_participant_key", null);
            }
            case "image": {
                return data.getString("intent_image_id", null);
            }
            case "shop": {
                return data.getString("intent_shop_key", null);
            }
            case "screen": {
                return data.getString("screen_key", null);
            }
            case "survey": {
                return data.getString("intent_survey_id", null);
            }
            case "video": {
                return data.getString("intent_video_id", null);
            }
            default: {
                QLog.d(TAG, "unknown data type[%s] for key", type);
                return null;
            }
        }
    }

    /**
     * The first key found wins. A bundle holding both intent_article_key and intent_feed_key is
     * treated as "article". Here survey is checked before screen, and an empty bundle gives null.
     */
    private String getTypeFromData(Bundle data) {
        if (data.containsKey("intent_article_key")) {
            return "article";
        }
        if (data.containsKey("intent_feed_key")) {
            return "feed";
        }
        if (data.containsKey("intent_web_key")) {
            return "web";
        }
        if (data.containsKey("intent_contest_key")) {
            return "contest";
        }
        if (data.containsKey("intent_participant_key")) {
            return "participant";
        }
        if (data.containsKey("intent_image_id")) {
            return "image";
        }
        if (data.containsKey("intent_shop_key")) {
            return "shop";
        }
        if (data.containsKey("intent_survey_id")) {
            return "survey";
        }
        if (data.containsKey("screen_key")) {
            return "screen";
        }
        if (data.containsKey("intent_video_id")) {
            return "video";
        }
        return null;
    }

    private void logInit() {
        QLog.d(TAG, "type[%s] key[%s] uri[%s]", type, key, uri);
    }

    /**
     * Unknown types still reach the final putString, so the content type extra is written for any
     * non-empty type.
     */
    private void setupDataFromInternalUri() {
        if (TextUtils.isEmpty(type)) {
            return;
        }

        switch (type) {
            case "article": {
                data.putString("intent_article_key", key);
                break;
            }
            case "feed": {
                data.putString("intent_feed_key", key);
                break;
            }
            case "web": {
                data.putString("intent_web_key", key);
                if (uri != null) {
                    String inBrowser = uri.getQueryParameter("open_in_browser");
                    // A missing or empty open_in_browser value, or "0", gives false. Any other
                    // value, such as "1" or "true", gives true.
                    data.putBoolean("intent_open_in_browser", !(TextUtils.isEmpty(inBrowser) || "0".equals(inBrowser)));
                }
                break;
            }
            case "browser": {
                if (uri != null) {
                    List<String> urlList = uri.getQueryParameters("url");
                    // Only the first url parameter is used. When there is none, a null intent_url
                    // is still put.
                    String url = urlList != null && !urlList.isEmpty() ? urlList.get(0) : null;
                    data.putString("intent_url", url);
                }
                data.putBoolean("intent_open_in_browser", true);
                break;
            }
            case "contest": {
                if (uri != null) {
                    List<String> pathSegments = uri.getPathSegments();
                    if (pathSegments.size() == 3 && "participant".equals(pathSegments.get(1))) {
                        String participantKey = pathSegments.get(2);
                        data.putString("intent_participant_key", participantKey);
                    }
                    // The contest key is the first segment, not the stripped key, so extra
                    // segments are ignored. When no segment exists, a null contest key is written.
                    data.putString("intent_contest_key", pathSegments.isEmpty() ? null : pathSegments.get(0));
                }
                break;
            }
            case "participant": {
                data.putString("intent_participant_key", key);
                break;
            }
            case "image": {
                data.putString("intent_image_id", key);
                break;
            }
            case "share": {
                data.putString("intent_share_url", key);
                break;
            }
            case "shop": {
                if (uri != null) {
                    List<String> shouldSubscribe = uri.getQueryParameters("manage_subscription");
                    String subscribe =  shouldSubscribe != null && !shouldSubscribe.isEmpty() ? shouldSubscribe.get(0) :null;
                    // parseBoolean yields true only for "true", in any letter case. A missing
                    // parameter gives false.
                    data.putBoolean("manage_subscription", Boolean.parseBoolean(subscribe));

                    // Set `shop_redirect` param, if exists.
                    List<String> shop_redirect = uri.getQueryParameters("shop_redirect");
                    String shopRedirectValue =  shop_redirect != null && !shop_redirect.isEmpty() ? shop_redirect.get(0) : null;
                    // The shop_redirect extra is always written, holding null when the parameter
                    // is absent.
                    data.putString("shop_redirect", shopRedirectValue);
                }
                data.putString("intent_shop_key", key);
                break;
            }
            case "screen": {
                data.putString("screen_key", key);
                break;
            }
            case "survey": {
                data.putString("intent_survey_id", key);
                break;
            }
            case "video": {
                data.putString("intent_video_id", key);
                break;
            }
            default: // do nothing
        }
        data.putString("intent_belsatro_content_type", type);
    }

    /**
     * Converts url to OnBelsatroContentClick related to ctype and ckey.
     * Use updateDataFromUrl to update data with keys to open correct content.
     * @return onBelsatroContentClick or null if url is not supported
     */
    public OnBelsatroContentClick clickFromUrl() {
        // Type and key sources in priority order: non-empty ctype and ckey query parameters, then
        // a belsatro scheme (authority and path), then an authority containing "belsatro.com" with
        // at least two path segments, e.g. "/article/abc".
        if (uri == null) {
            // A LinkEngine built from an empty url has no uri, so it can produce no click.
            return null;
        }

        final String QUERY_PARAMETER_TYPE = "ctype";
        final String QUERY_PARAMETER_KEY = "ckey";

        String scheme = uri.getScheme();
        String authority = uri.getAuthority();
        String ctype = uri.getQueryParameter(QUERY_PARAMETER_TYPE);
        String ckey = uri.getQueryParameter(QUERY_PARAMETER_KEY);

        // Query parameters win only when both are non-empty. Otherwise both values are replaced by
        // the fallback sources. When no fallback matches, whatever the query gave stays, so
        // "?ctype=article" alone still yields an article click with a null key.
        if (!TextUtils.isEmpty(ctype) && !TextUtils.isEmpty(ckey)) {
            QLog.d(TAG, "deeplink[%s] ctype[%s] ckey[%s]", uri, ctype, ckey);
        } else {
            if (scheme != null && scheme.equals(BELSATRO_URL_PREFIX)) {
                ctype = uri.getAuthority();
                ckey = uri.getPath();
            } else if (authority != null && authority.contains("belsatro.com")) {
                List<String> pathSegments = uri.getPathSegments();
                if (pathSegments.size() >= 2) {
                    ctype = pathSegments.get(0);
                    ckey = pathSegments.get(1);
                }
            }
        }
        // An empty ctype passes this check but matches no case below, so it ends in the
        // unsupported branch instead.
        if (ctype == null) {
            QLog.w(TAG, "Unable to make click from url[%s]", uri);
            return null;
        }
        final int APP = 1;
        final int ARTICLE = 2;
        final int FEED = 3;
        final int WEB = 4;
        final int BROWSER = 5;
        final int CONTEST = 6;
        final int PARTICIPANT = 7;
        final int IMAGE = 8;
        final int SHOP = 9;
        final int SCREEN = 10;
        final int SURVEY = 11;
        final int VIDEO = 12;

        int type = -1;

        if (ckey != null) {
            // A path taken from a belsatro scheme starts with a slash, so "/abc" becomes "abc"
            // here. Keys from query parameters or path segments normally have no leading slash.
            ckey = ckey.replaceFirst("/", "");
        }

        OnBelsatroContentClick click = new OnBelsatroContentClick();
        click.setTarget(ctype);
        // Strings with no case leave type at -1, which falls to the default branch and returns
        // null, discarding the click.
        switch (ctype) {
            case "app": type = APP; break;
            case "article": type = ARTICLE; break;
            case "feed": type = FEED; break;
            case "web": type = WEB; break;
            case "browser": type = BROWSER; break;
            case "contest": type = CONTEST; break;
            case "participant": type = PARTICIPANT; break;
            case "image": type = IMAGE; break;
            case "shop": type = SHOP; break;
            case "screen": type = SCREEN; break;
            case "survey": type = SURVEY; break;
            case "video": type = VIDEO; break;
        }

        switch (type) {
            case APP: {
                click.setInternalUrl(String.format("%s://%s/%s", BELSATRO_URL_PREFIX, ctype, ckey));
                break;
            }
            case ARTICLE: {
                click.setArticleKey(ckey);
                break;
            }
            case FEED: {
                click.setFeedKey(ckey);
                break;
            }
            case WEB: {
                String inBrowser = uri.getQueryParameter("open_in_browser");
                // This uses the same open_in_browser rule as setupDataFromInternalUri: empty,
                // missing or "0" means false.
                click.setWebKey(ckey).setOpenInBrowser(!TextUtils.isEmpty(inBrowser) && !"0".equals(inBrowser));
                break;
            }
            case BROWSER: {
                List<String> webUrl = uri.getQueryParameters("url");
                // Only the first url parameter is used. When none is present, the web url is null.
                String url = webUrl != null && !webUrl.isEmpty() ? webUrl.get(0) : null;
                // browser links are opened as web target in the browser
                click.setTarget("web").setWebUrl(url).setOpenInBrowser(true);
                break;
            }
            case CONTEST: {
                click.setContestKey(ckey);
                break;
            }
            case PARTICIPANT: {
                click.setParticipantKey(ckey);
                break;
            }
            case IMAGE: {
                click.setImageID(ckey);
                break;
            }
            case SHOP: {
                click.setShopKey(ckey);
                break;
            }
            case SCREEN: {
                click.setScreenKey(ckey);
                break;
            }
            case SURVEY: {
                click.setSurveyID(ckey);
                break;
            }
            case VIDEO: {
                click.setVideoId(ckey);
                break;
            }
            default: {
                // not supported
                QLog.w(TAG, "Unknown content type[%s] url[%s]", ctype, uri);
                return null;
            }
        }

        return click;
    }

    /**
     * This is null when the string constructor received an empty url.
     */
    public Uri getUri() {
        return uri;
    }

    /**
     * Put the key of the content type from url into given data
     * @return given data with the content key extra, or null if type is not supported
     */
    public Bundle updateDataFromUrl(Bundle data) {
        // An empty type returns the bundle unchanged. Supported types write their key into the
        // same bundle and return it, while "browser", "share" and unknown types return null.
        if (TextUtils.isEmpty(type)) {
            return data;
        }

        switch (type) {
            case "article": {
                data.putString("intent_article_key", key);
                break;
            }
            case "feed": {
                data.putString("intent_feed_key", key);
                break;
            }
            case "contest": {
                data.putString("intent_contest_key", key);
                break;
            }
            case "participant": {
                data.putString("intent_participant_key", key);
                break;
            }
            case "image": {
                data.putString("intent_image_id", key);
                break;
            }
            case "shop": {
                data.putString("intent_shop_key", key);
                break;
            }
            case "screen": {
                data.putString("screen_key", key);
                break;
            }
            case "survey": {
                data.putString("intent_survey_id", key);
                break;
            }
            case "web": {
                data.putString("intent_web_key", key);
                break;
            }
            case "video": {
                data.putString("intent_video_id", key);
                break;
            }
            default: {

                // not supported
                QLog.w(TAG, "Unknown content type[%s] uri[%s]", type, uri);
                return null;
            }
        }
        return data;
    }

    public String getKey() {
        return key;
    }

    public Bundle getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public String getQueryParameterValue(String key) {
        // Values are read from the uri each time, so this returns null when no uri was parsed or
        // the parameter is absent.
        return uri != null ? uri.getQueryParameter(key) : null;
    }
}
