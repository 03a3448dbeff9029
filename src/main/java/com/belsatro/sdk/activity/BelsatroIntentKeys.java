package com.belsatro.sdk.activity;

/**
 * String keys shared by Intent extras and argument Bundles. Sender and receiver match on the exact
 * value, so a value must not change while anything still writes or reads it; renaming a constant
 * is harmless. Most values start with "intent_" but not all, and each must stay exactly as
 * written. The private constructor blocks instances.
 */
public final class BelsatroIntentKeys {

    // Intent extra for screen adapter content type information
    public static final String BELSATRO_CONTENT_TYPE = "intent_belsatro_content_type";
    // Intent extra for screen adapter navigation information
    public static final String NAVIGATION_KEY = "intent_navigation";
    // Intent extra for screen adapter screen information
    public static final String SCREEN_KEY = "screen_key";
    // Intent extra for in-screen fragment
    public static final String IN_SCREEN_FRAGMENT = "intent_in_screen_frgament";
    // Intent extra for video url
    public static final String VIDEO_URL = "intent_video_url";
    // Intent extra for feed key
    public static final String FEED_KEY = "intent_feed_key";
    // Intent extra for feed page key
    public static final String FEED_PAGE_KEY = "intent_feed_page_key";
    // Intent extra for contest key
    public static final String CONTEST_KEY = "intent_contest_key";
    // Intent extra for participant key
    public static final String PARTICIPANT_KEY = "intent_participant_key";
    // Intent extra for scale type
    public static final String SCALE_TYPE = "intent_scale_type";
    // Intent extra for allowing title
    public static final String ALLOW_TITLE = "intent_allow_title";
    // Intent extra for allowing text
    public static final String ALLOW_TEXT = "intent_allow_text";
    // Intent extra for allowing empty
    public static final String ALLOW_EMPTY = "intent_allow_empty";
    // Intent extra for share url
    public static final String SHARE_URL = "intent_share_url";
    // Intent extra for internal url
    public static final String INTERNAL_URL = "intent_internal_url";
    // Intent extra for online url
    public static final String URL = "intent_url";
    // Intent extra for error url
    public static final String ERROR_INTERNAL_URL = "intent_error_internal_url";
    // Intent extra for multi-select
    public static final String ALLOW_MULTI_SELECT = "intent_allow_multi_select";
    // Intent extra for file extension
    public static final String FILE_EXTENSION = "intent_file_extension";
    // Intent extra for try count
    public static final String TRY_COUNT = "intent_try_count";

    public static final String TITLE = "intent_title";
    public static final String SUB_TITLE = "intent_sub_title";
    public static final String USER_NAME = "intent_user_name";
    public static final String USER_PASSWORD = "intent_user_password";
    /**
     * Values differ from constant names, e.g. STARTING_POSITION is stored under
     * "intent_start_position". Always read and write through the constant.
     */
    public static final String STARTING_POSITION = "intent_start_position";
    public static final String CURRENT_POSITION = "intent_current_position";
    public static final String COLOR_GRADIENT = "intent_color_gradient";
    public static final String WEB_KEY = "intent_web_key";
    public static final String WEB_EMBED = "intent_web_embed";
    public static final String OPEN_IN_BROWSER = "intent_open_in_browser";

    public static final String VERIFY_TYPE = "intent_verify_type";

    public static final String ARTICLE_KEY = "intent_article_key";
    public static final String BRAND_ID = "intent_brand_id";
    public static final String BRAND_NAME = "intent_brand_name";
    /**
     * CONTEST_ID is stored as "intent_gig_id" and is a separate key from CONTEST_KEY. An extra
     * written under one is not found under the other.
     */
    public static final String CONTEST_ID = "intent_gig_id";
    public static final String CONTEST_TYPE = "intent_contest_type";
    public static final String USER_ID = "intent_user_id";
    public static final String EVENT_ID = "intent_event_id";
    public static final String NOTIFICATION_ID = "intent_notification_id";
    public static final String EARN_ID = "intent_earn_id";
    public static final String TAG_ID = "intent_tag_id";

    public static final String DESCRIPTION = "intent_description";
    // Intent extra for popup bundle
    public static final String DATA_BUNDLE = "intent_popup_bundle";
    // Intent extra for whether or not something is currently playing
    public static final String IS_PLAYING = "intent_is_playing";

    //Transparency key
    public static final String OPAQUE = "intent_opaque";

    // Intent extra for launch intent extras
    public static final String LAUNCH_INTENT_EXTRAS = "intent_launch_intent_extras";

    public static final String VIDEO_ID = "intent_video_id";

    public static final String SURVEY_ID = "intent_survey_id";

    public static final String IMAGE_ID = "intent_image_id";

    /**
     * A separate key from IMAGE_ID, so a single id and a list of ids can sit in the same Intent
     * without overwriting each other.
     */
    public static final String IMAGE_ID_ARRAY = "intent_image_id_array";

    public static final String IMAGE_URI_DATA = "intent_image_uri_data";

    /**
     * Stored as "intent_select_image_request_id", which differs from the constant name.
     */
    public static final String IMAGE_REQUEST_ID = "intent_select_image_request_id";

    // Intent extra for managing subscription
    public static final String MANAGE_SUBSCRIPTION = "manage_subscription";

    // Intent extra for shop key
    public static final String SHOP_KEY = "intent_shop_key";

    // Intent extra for shop redirect
    public static final String SHOP_REDIRECT = "shop_redirect";

    // Intent extra for star package product id
    public static final String STAR_PACKAGE_PRODUCT_ID = "intent_star_package_product_id";

    // Intent extra for image tags
    public static final String IMAGE_TAGS = "intent_image_tags";

    // Intent extra for update policy
    public static final String UPDATE_POLICY = "intent_update_policy";

    // Intent extra for selected state
    public static final String SELECTED = "intent_selected";

    // Intent extra to tell if control bar should be visible
    public static final String CONTROL_BAR_ENABLED = "intent_control_bar_enabled";

    // Intent extra for should app retains content trough orientation change
    public static final String RETAIN_CONTENT_TROUGH_ORIENTATION_CHANGE = "intent_retain_content_trough_orientation_change";

    /**
     * A third position key, separate from STARTING_POSITION and CURRENT_POSITION. All three can be
     * set on the same Bundle independently.
     */
    public static final String POSITION = "intent_position";

    // Hidden constructor
    private BelsatroIntentKeys() {
    }
}
