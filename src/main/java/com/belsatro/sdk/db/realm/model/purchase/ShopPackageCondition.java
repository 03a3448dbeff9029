/*
 * Realm model linking a shop package to up to four condition objects: an ad, a video, an article
 * and a share. The class has no parsing or logic; each link is read and written only through its
 * getter and setter, and any link may be null.
 */
package com.belsatro.sdk.db.realm.model.purchase;

import com.belsatro.sdk.db.realm.model.BelsatroVideoData;
import com.belsatro.sdk.db.realm.model.article.BelsatroAdData;
import com.belsatro.sdk.db.realm.model.article.BelsatroArticleData;

import io.realm.RealmObject;

public class ShopPackageCondition extends RealmObject {


    private BelsatroAdData after_ad;

    private BelsatroVideoData after_video;

    private BelsatroArticleData after_article;

    /**
     * Unlike the other three links, this points to a purchase-package type,
     * ShopPackageConditionShare, defined alongside this class.
     */
    private ShopPackageConditionShare after_share;


    public BelsatroAdData getAfter_ad() {
        return after_ad;
    }

    public BelsatroArticleData getAfter_article() {
        return after_article;
    }

    public ShopPackageConditionShare getAfter_share() {
        return after_share;
    }

    public BelsatroVideoData getAfter_video() {
        return after_video;
    }

    public void setAfter_ad(BelsatroAdData after_ad) {
        this.after_ad = after_ad;
    }

    public void setAfter_article(BelsatroArticleData after_article) {
        this.after_article = after_article;
    }

    public void setAfter_share(ShopPackageConditionShare after_share) {
        this.after_share = after_share;
    }

    public void setAfter_video(BelsatroVideoData after_video) {
        this.after_video = after_video;
    }
}
