/*
 * Groups two earnable options, one EarnByVideo and one EarnFacebook, as single-object links that
 * are read and written only through these accessor pairs.
 */
package io.realm;

import com.belsatro.sdk.db.realm.model.contest.EarnByVideo;
import com.belsatro.sdk.db.realm.model.contest.EarnFacebook;

public interface com_belsatro_sdk_db_realm_model_contest_ContestEarnablesRealmProxyInterface {
    public EarnByVideo realmGet$earn_by_video();
    public void realmSet$earn_by_video(EarnByVideo value);
    public EarnFacebook realmGet$earn_by_facebook_share();
    public void realmSet$earn_by_facebook_share(EarnFacebook value);
}
