/*
 * Realm model grouping two ways to earn within a contest, a Facebook share and a video, each held
 * as a linked object that stays null until set.
 */
package com.belsatro.sdk.db.realm.model.contest;

import io.realm.RealmObject;

public class ContestEarnables extends RealmObject {
    private EarnFacebook earn_by_facebook_share;
    private EarnByVideo earn_by_video;


    public ContestEarnables() {
    }

    public EarnFacebook getEarn_by_facebook_share() {
        return earn_by_facebook_share;
    }

    public void setEarn_by_facebook_share(EarnFacebook earn_by_facebook_share) {
        this.earn_by_facebook_share = earn_by_facebook_share;
    }

    public EarnByVideo getEarn_by_video() {
        return earn_by_video;
    }

    public void setEarn_by_video(EarnByVideo earn_by_video) {
        this.earn_by_video = earn_by_video;
    }
}
