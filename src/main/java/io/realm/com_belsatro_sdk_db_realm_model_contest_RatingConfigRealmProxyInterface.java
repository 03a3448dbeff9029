/*
 * Declares paired getters and setters for a rating setup's stored fields: a colour string, filled
 * and hollow icons, rating and vote limits, and a list of sub-ratings.
 */
package io.realm;

import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.db.realm.model.contest.SubRatingData;

/**
 * Accessors of the persisted fields of RatingConfig, which RatingConfig implements itself.
 */
public interface com_belsatro_sdk_db_realm_model_contest_RatingConfigRealmProxyInterface {
    public String realmGet$color();
    public void realmSet$color(String value);
    public BelsatroImageData realmGet$icon_filled();
    public void realmSet$icon_filled(BelsatroImageData value);
    public BelsatroImageData realmGet$icon_hollow();
    public void realmSet$icon_hollow(BelsatroImageData value);
    public int realmGet$maxRating();
    public void realmSet$maxRating(int value);
    public int realmGet$maxVotes();
    public void realmSet$maxVotes(int value);
    /**
     * Unlike the raw lists of other models here, subRatings is typed, so its items come back as
     * SubRatingData without a cast.
     */
    public RealmList<SubRatingData> realmGet$subRatings();
    public void realmSet$subRatings(RealmList<SubRatingData> value);
}
