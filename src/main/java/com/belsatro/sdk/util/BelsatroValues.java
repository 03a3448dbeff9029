/*
 * Shared constants for the SDK: timing and size values, JSON error keys and codes, HTTP header
 * names, and list ids. ListIDs and BelsatroListIDs build list ids by appending a brand or user id
 * to a fixed prefix. BelsatroGender maps each gender to a display string resource and to the
 * string value used in data.
 */
package com.belsatro.sdk.util;

import com.belsatro.sdk.R;
import com.belsatro.sdk.util.engine.BelsatroUtil;

public class BelsatroValues {
    public static final String BELSATRO_APP_ID = "com.belsatro.android";

    public static final int ANIMATION_DURATION = 400;

    /**
     * Bytes per kilobyte, for size arithmetic, e.g. 2 * KB = 2048.
     */
    public static final int KB = 1024;

    public static final boolean SHOW_AVAILABLE_VOTES_OUT_OF = false;

    public static final String CONTEST_FEATURED = "featured";

    /**
     * MINI_VALUE is the string value that goes with the MINI key, i.e. "mini" = "true".
     */
    public static final String MINI_VALUE = "true";
    public static final String MINI = "mini";
    public static final String INTERNAL_ID = "internal_id";

    public static final String IMAGE_TRANSITION = "image_transition";

    public static final long SEARCH_DELAY = 600;

    public static final int USERNAME_MIN_LENGTH = 2;
    public static final int PASSWORD_MIN_LENGTH = 6;

    /**
     * These are boxed Integers, so comparing them with == against another Integer compares
     * references, not values.
     */
    public static final Integer IMAGE_SIZE = 720;
    public static final Integer IMAGE_SIZE_SMALL = 420;

    public static final int RECOMMENDATION_COUNT = 3;

    /**
     * Error codes and JSON field names for reading error bodies returned by the API.
     */
    public static class ErrorJson {
        public static final int CODE_NOT_ENOUGH_STARS = 449;
        public static final int CODE_NOT_ENOUGH_FREE_VOTES = 450;
        public static final int CODE_CONTEST_ENDED = 452;

        public static final String TITLE = "title";
        public static final String DESCRIPTION = "description";
        public static final String ERROR_CODE = "error_code";
    }


    /**
     * HTTP header names sent with API calls.
     */
    public static class BelsatroApiHeader {
        public static final String BRAND = "belsatro-brand";
        public static final String USER = "X-Lovented-User";
        public static final String PASSWORD = "X-Lovented-Password";
    }

    /**
     * Fixed lists use int ids, while per-brand and per-user lists use string ids made of a prefix
     * plus the id.
     */
    public static class BelsatroListIDs {
        public static final int POPULAR_IMAGES = 6001;
        public static final int NOTIFICATION_LIST = 6010;
        public static final int MY_ACTIONS = 6011;

        public static final String BRAND_IMAGES = "brand_images_";
        public static final String USER_FEED = "user_feed_";
        public static final String BRAND_FEED = "brand_feed_";
        public static final String MY_FEED_LIST_ID = "feed_list_id";
        public static final String CONTEST_LIST_ID = "contest_list_id";
        public static final String BRAND_CONTEST = "brand_contest_";
        public static final String MY_CONTESTS = "my_contests";


        /**
         * Plain concatenation, e.g. brand "b7" gives "brand_images_b7". A null brand id gives
         * "brand_images_null".
         */
        public static String getBrandImageListID(String brandID) {
            return BRAND_IMAGES + brandID;
        }

        public static String getUserFeedListID(String userID) {
            return USER_FEED + userID;
        }

        public static String getBrandFeedListID(String brandID) {
            return BRAND_FEED + brandID;
        }

        public static String getBrandContestListID(String brandID) {
            return BRAND_CONTEST + brandID;
        }


        private static final String FOLLOWING_NEXT = "following_";
        private static final String FOLLOWER_NEXT = "followers_";
        /**
         * The brand and user ids are appended directly, with no separator. Brand "b1" and user
         * "u2" give "following_b1u2".
         */
        public static String getFollowingListID(String brandID, String userID) {
            return FOLLOWING_NEXT + BelsatroUtil.text().optString(brandID) + BelsatroUtil.text().optString(userID);
        }

        public static String getFollowerListID(String brandID, String userID) {
            return FOLLOWER_NEXT + BelsatroUtil.text().optString(brandID) + BelsatroUtil.text().optString(userID);
        }
    }

    /**
     * Mirrors BelsatroListIDs, but the notification and actions lists get string ids here instead
     * of ints. Changing a prefix in only one class makes the two produce different ids for the
     * same list.
     */
    @SuppressWarnings("unused")
    public static class ListIDs {
        public static final String BRAND_IMAGES = "brand_images_";
        public static final String USER_FEED = "user_feed_";
        public static final String BRAND_FEED = "brand_feed_";
        public static final String MY_FEED_LIST_ID = "feed_list_id";
        public static final String CONTEST_LIST_ID = "contest_list_id";
        public static final String BRAND_CONTEST = "brand_contest_";
        public static final String MY_CONTESTS = "my_contests";
        public static final String NOTIFICATION_LIST = "notification_list_id";
        public static final String MY_ACTIONS = "my_actions_list";

        public static String getBrandImageListID(String brandID) {
            return BRAND_IMAGES + brandID;
        }

        public static String getUserFeedListID(String userID) {
            return USER_FEED + userID;
        }

        public static String getBrandFeedListID(String brandID) {
            return BRAND_FEED + brandID;
        }

        public static String getBrandContestListID(String brandID) {
            return BRAND_CONTEST + brandID;
        }


        private static final String FOLLOWING_NEXT = "following_";
        private static final String FOLLOWER_NEXT = "followers_";
        public static String getFollowingListID(String brandID, String userID) {
            // Same result as the BelsatroListIDs version. String.concat throws on a null argument,
            // so this relies on optString returning a non-null value.
            return FOLLOWING_NEXT.concat(BelsatroUtil.text().optString(brandID)).concat(BelsatroUtil.text().optString(userID));
        }

        public static String getFollowerListID(String brandID, String userID) {
            return FOLLOWER_NEXT.concat(BelsatroUtil.text().optString(brandID)).concat(BelsatroUtil.text().optString(userID));
        }
    }

    /**
     * Each constant pairs a string resource for display with the value used when reading or
     * writing gender data.
     */
    public enum BelsatroGender {
        NO_GENDER_SELECTED(R.string.belsatro_gender_not_selected, "not_chosen"),
        FEMALE(R.string.belsatro_gender_female, "female"),
        MALE(R.string.belsatro_gender_male, "male"),
        OTHER(R.string.belsatro_gender_other, "other");

        public int resString;

        public String value;

        BelsatroGender(int resString, String value) {
            this.resString = resString;
            this.value = value;
        }

        /**
         * Matching is exact and case-sensitive: "female" gives FEMALE, while "Female", "" or any
         * unknown value gives NO_GENDER_SELECTED.
         */
        public static BelsatroGender getGender(String value) {
            // A switch on a null String throws NullPointerException, so null is turned into "",
            // which then reaches the default case.
            if(value == null) {
                value = "";
            }

            switch(value) {
                case "female":
                    return FEMALE;
                case "male":
                    return MALE;
                case "other":
                    return OTHER;
                case "not_chosen":
                default:
                    return NO_GENDER_SELECTED;
            }
        }
    }
}
