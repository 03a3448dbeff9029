/*
 * Builds, for the Realm library, a table from every persisted model class of the SDK to the object
 * schema that the class's generated proxy reports it expects. The single method overrides the
 * RealmProxyMediator hook. On each call it creates a new HashMap and fills it by calling each
 * proxy's static getExpectedObjectSchemaInfo. No state is kept between calls and no call order is
 * required, so every caller gets a fresh map of 75 entries. The entries are grouped by model
 * subpackage: analytics, app, article, brand, the model package root, contest, feed, location,
 * purchase, reaction, survey and user, with the root model TagData placed between survey and user.
 */
package io.realm;

import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.db.realm.model.BelsatroRealmInteger;
import com.belsatro.sdk.db.realm.model.BelsatroRealmString;
import com.belsatro.sdk.db.realm.model.BelsatroVideoData;
import com.belsatro.sdk.db.realm.model.BelsatroVideoStream;
import com.belsatro.sdk.db.realm.model.TagData;
import com.belsatro.sdk.db.realm.model.analytics.BelsatroAnalyticsData;
import com.belsatro.sdk.db.realm.model.app.BelsatroAnimationData;
import com.belsatro.sdk.db.realm.model.app.BelsatroAppConfig;
import com.belsatro.sdk.db.realm.model.app.BelsatroAppData;
import com.belsatro.sdk.db.realm.model.app.BelsatroFollowData;
import com.belsatro.sdk.db.realm.model.app.BelsatroNavigationBlockData;
import com.belsatro.sdk.db.realm.model.app.BelsatroNavigationData;
import com.belsatro.sdk.db.realm.model.app.BelsatroScreenData;
import com.belsatro.sdk.db.realm.model.app.BelsatroSplashData;
import com.belsatro.sdk.db.realm.model.app.BelsatroToolbarData;
import com.belsatro.sdk.db.realm.model.app.BelsatroUpdatePolicy;
import com.belsatro.sdk.db.realm.model.app.StudioAppProfile;
import com.belsatro.sdk.db.realm.model.app.StudioProfilePhase;
import com.belsatro.sdk.db.realm.model.article.ArticleFieldData;
import com.belsatro.sdk.db.realm.model.article.BelsatroAdData;
import com.belsatro.sdk.db.realm.model.article.BelsatroArticleData;
import com.belsatro.sdk.db.realm.model.article.BelsatroRectangle;
import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;
import com.belsatro.sdk.db.realm.model.article.BelsatroWebContent;
import com.belsatro.sdk.db.realm.model.article.BelsatroWebControls;
import com.belsatro.sdk.db.realm.model.article.SlidesData;
import com.belsatro.sdk.db.realm.model.brand.BelsatroBrandData;
import com.belsatro.sdk.db.realm.model.contest.BasicBelsatroContest;
import com.belsatro.sdk.db.realm.model.contest.ChoiceData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.db.realm.model.contest.BelsatroVoteButtonConfigData;
import com.belsatro.sdk.db.realm.model.contest.ChoicesConfig;
import com.belsatro.sdk.db.realm.model.contest.ContestConfig;
import com.belsatro.sdk.db.realm.model.contest.ContestEarnables;
import com.belsatro.sdk.db.realm.model.contest.ContestResultGroup;
import com.belsatro.sdk.db.realm.model.contest.EarnByVideo;
import com.belsatro.sdk.db.realm.model.contest.EarnFacebook;
import com.belsatro.sdk.db.realm.model.contest.FreeVoteConfig;
import com.belsatro.sdk.db.realm.model.contest.MyContestParticipation;
import com.belsatro.sdk.db.realm.model.contest.MySilvers;
import com.belsatro.sdk.db.realm.model.contest.MySubRatingVote;
import com.belsatro.sdk.db.realm.model.contest.MyVotes;
import com.belsatro.sdk.db.realm.model.contest.ParticipantArInfo;
import com.belsatro.sdk.db.realm.model.contest.ParticipantInfoField;
import com.belsatro.sdk.db.realm.model.contest.ParticipantResultGroup;
import com.belsatro.sdk.db.realm.model.contest.RatingConfig;
import com.belsatro.sdk.db.realm.model.contest.ResponseConfig;
import com.belsatro.sdk.db.realm.model.contest.SilverVoteConfig;
import com.belsatro.sdk.db.realm.model.contest.StarVoteConfig;
import com.belsatro.sdk.db.realm.model.contest.SubRatingData;
import com.belsatro.sdk.db.realm.model.contest.SubResultGroup;
import com.belsatro.sdk.db.realm.model.feed.BelsatroFeedData;
import com.belsatro.sdk.db.realm.model.feed.BelsatroFeedPageData;
import com.belsatro.sdk.db.realm.model.feed.TopicData;
import com.belsatro.sdk.db.realm.model.location.BelsatroCityData;
import com.belsatro.sdk.db.realm.model.location.BelsatroCountryData;
import com.belsatro.sdk.db.realm.model.location.BelsatroStateData;
import com.belsatro.sdk.db.realm.model.purchase.BelsatroShop;
import com.belsatro.sdk.db.realm.model.purchase.BelsatroShopPackage;
import com.belsatro.sdk.db.realm.model.purchase.BelsatroSubscriptionData;
import com.belsatro.sdk.db.realm.model.purchase.MyShopPurchase;
import com.belsatro.sdk.db.realm.model.purchase.ShopPackageCondition;
import com.belsatro.sdk.db.realm.model.purchase.ShopPackageConditionShare;
import com.belsatro.sdk.db.realm.model.reaction.BelsatroReactionData;
import com.belsatro.sdk.db.realm.model.reaction.ReactionItem;
import com.belsatro.sdk.db.realm.model.survey.BelsatroSurveyData;
import com.belsatro.sdk.db.realm.model.survey.SurveyFieldAnswer;
import com.belsatro.sdk.db.realm.model.survey.SurveyFieldData;
import com.belsatro.sdk.db.realm.model.survey.SurveyFieldValueData;
import com.belsatro.sdk.db.realm.model.user.AltProvider;
import com.belsatro.sdk.db.realm.model.user.BelsatroAuth;
import com.belsatro.sdk.db.realm.model.user.BelsatroMyProfile;
import com.belsatro.sdk.db.realm.model.user.BelsatroUserData;

import io.realm.annotations.RealmModule;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmProxyMediator;
import java.util.HashMap;
import java.util.Map;

/**
 * Realm mediator that builds the map linking each Realm model class to the
 * schema information of its proxy.
 */
@RealmModule
class BelsatroRealmModuleMediator extends RealmProxyMediator {

    /**
     * Returns a map whose key set is the full list of model classes this module declares. The key
     * type accepts only RealmModel subclasses, so the compiler checks that each class literal is
     * one. Adding a model means adding its import and one put that pairs it with its own proxy.
     * The map is built anew on every call, so a caller that edits it changes only its own copy,
     * and each call asks all 75 proxies for their schema again.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // The figure 75 equals the number of put calls below. HashMap rounds the requested
        // capacity up to a power of two, here 128, and with the default load factor of 0.75 it
        // resizes only after 96 entries, so all 75 fit without a rehash. Past 96 models the map
        // still works but grows during filling, so keeping this figure in step with the count
        // avoids that.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<>(75);
        // Each key must be paired with the proxy built from that same model's package and simple
        // name. The package dots become underscores and "RealmProxy" is appended. For example,
        // analytics.BelsatroAnalyticsData maps to
        // com_belsatro_sdk_db_realm_model_analytics_BelsatroAnalyticsDataRealmProxy. Putting the
        // same class twice silently replaces the first entry, which leaves fewer entries than the
        // capacity figure assumes. The lines follow a case-insensitive sort of the full proxy
        // name. HashMap keeps no order, so the sequence affects only readability, not the result.
        map.put(BelsatroAnalyticsData.class, com_belsatro_sdk_db_realm_model_analytics_BelsatroAnalyticsDataRealmProxy.getExpectedObjectSchemaInfo());
        // The app subpackage contributes twelve entries, from BelsatroAnimationData through
        // StudioProfilePhase. The class literal and the proxy on each line must name the same
        // model. Pairing a key with another model's proxy still compiles, because the map's
        // generics check only the key and value types, but it would attach the wrong schema to
        // that class.
        map.put(BelsatroAnimationData.class, com_belsatro_sdk_db_realm_model_app_BelsatroAnimationDataRealmProxy.getExpectedObjectSchemaInfo());
        map.put(BelsatroAppConfig.class, com_belsatro_sdk_db_realm_model_app_BelsatroAppConfigRealmProxy.getExpectedObjectSchemaInfo());
        map.put(BelsatroAppData.class, com_belsatro_sdk_db_realm_model_app_BelsatroAppDataRealmProxy.getExpectedObjectSchemaInfo());
        map.put(BelsatroFollowData.class, com_belsatro_sdk_db_realm_model_app_BelsatroFollowDataRealmProxy.getExpectedObjectSchemaInfo());
        map.put(BelsatroNavigationBlockData.class, com_belsatro_sdk_db_realm_model_app_BelsatroNavigationBlockDataRealmProxy.getExpectedObjectSchemaInfo());
        map.put(BelsatroNavigationData.class, com_belsatro_sdk_db_realm_model_app_BelsatroNavigationDataRealmProxy.getExpectedObjectSchemaInfo());
        map.put(BelsatroScreenData.class, com_belsatro_sdk_db_realm_model_app_BelsatroScreenDataRealmProxy.getExpectedObjectSchemaInfo());
        map.put(BelsatroSplashData.class, com_belsatro_sdk_db_realm_model_app_BelsatroSplashDataRealmProxy.getExpectedObjectSchemaInfo());
        map.put(BelsatroToolbarData.class, com_belsatro_sdk_db_realm_model_app_BelsatroToolbarDataRealmProxy.getExpectedObjectSchemaInfo());
        map.put(BelsatroUpdatePolicy.class, com_belsatro_sdk_db_realm_model_app_BelsatroUpdatePolicyRealmProxy.getExpectedObjectSchemaInfo());
        // StudioAppProfile and StudioProfilePhase lack the Belsatro prefix, so in the
        // case-insensitive order of proxy names they come after every app model whose name starts
        // with Belsatro.
        map.put(StudioAppProfile.class, com_belsatro_sdk_db_realm_model_app_StudioAppProfileRealmProxy.getExpectedObjectSchemaInfo());
        map.put(StudioProfilePhase.class, com_belsatro_sdk_db_realm_model_app_StudioProfilePhaseRealmProxy.getExpectedObjectSchemaInfo());
        // Eight article entries follow. ArticleFieldData comes first among them because its name
        // begins with A, ahead of the Belsatro-prefixed models, and SlidesData closes the group.
        map.put(ArticleFieldData.class, com_belsatro_sdk_db_realm_model_article_ArticleFieldDataRealmProxy.getExpectedObjectSchemaInfo());
        map.put(BelsatroAdData.class, com_belsatro_sdk_db_realm_model_article_BelsatroAdDataRealmProxy.getExpectedObjectSchemaInfo());
        map.put(BelsatroArticleData.class, com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxy.getExpectedObjectSchemaInfo());
        map.put(BelsatroRectangle.class, com_belsatro_sdk_db_realm_model_article_BelsatroRectangleRealmProxy.getExpectedObjectSchemaInfo());
        map.put(BelsatroStyle.class, com_belsatro_sdk_db_realm_model_article_BelsatroStyleRealmProxy.getExpectedObjectSchemaInfo());
        map.put(BelsatroWebContent.class, com_belsatro_sdk_db_realm_model_article_BelsatroWebContentRealmProxy.getExpectedObjectSchemaInfo());
        map.put(BelsatroWebControls.class, com_belsatro_sdk_db_realm_model_article_BelsatroWebControlsRealmProxy.getExpectedObjectSchemaInfo());
        map.put(SlidesData.class, com_belsatro_sdk_db_realm_model_article_SlidesDataRealmProxy.getExpectedObjectSchemaInfo());
        // The brand subpackage holds one model, so this single entry is the whole group.
        map.put(BelsatroBrandData.class, com_belsatro_sdk_db_realm_model_brand_BelsatroBrandDataRealmProxy.getExpectedObjectSchemaInfo());
        // These models live directly in the model package rather than a subpackage. They sort here
        // because "BelsatroImageData" falls between "brand" and "contest" when compared without
        // regard to case. Their proxy names therefore have no subpackage segment before the class
        // name.
        map.put(BelsatroImageData.class, com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.getExpectedObjectSchemaInfo());
        // BelsatroRealmInteger and BelsatroRealmString are keyed like every other model here. Each
        // needs its own entry just as the larger records do; without one, the class has no schema
        // in this map.
        map.put(BelsatroRealmInteger.class, com_belsatro_sdk_db_realm_model_BelsatroRealmIntegerRealmProxy.getExpectedObjectSchemaInfo());
        map.put(BelsatroRealmString.class, com_belsatro_sdk_db_realm_model_BelsatroRealmStringRealmProxy.getExpectedObjectSchemaInfo());
        // The two video models close a root group of five entries. The remaining root model,
        // TagData, appears much later because its name starts with T.
        map.put(BelsatroVideoData.class, com_belsatro_sdk_db_realm_model_BelsatroVideoDataRealmProxy.getExpectedObjectSchemaInfo());
        map.put(BelsatroVideoStream.class, com_belsatro_sdk_db_realm_model_BelsatroVideoStreamRealmProxy.getExpectedObjectSchemaInfo());
        // The contest subpackage is the largest group, with 25 entries running to SubResultGroup.
        // BasicBelsatroContest, BelsatroContestData and BelsatroContestParticipant are separate
        // models with separate proxies, so each needs its own line even though their names
        // overlap.
        map.put(BasicBelsatroContest.class, com_belsatro_sdk_db_realm_model_contest_BasicBelsatroContestRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ChoiceData.class, com_belsatro_sdk_db_realm_model_contest_ChoiceDataRealmProxy.getExpectedObjectSchemaInfo());
        map.put(BelsatroContestData.class, com_belsatro_sdk_db_realm_model_contest_BelsatroContestDataRealmProxy.getExpectedObjectSchemaInfo());
        map.put(BelsatroContestParticipant.class, com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxy.getExpectedObjectSchemaInfo());
        map.put(BelsatroVoteButtonConfigData.class, com_belsatro_sdk_db_realm_model_contest_BelsatroVoteButtonConfigDataRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ChoicesConfig.class, com_belsatro_sdk_db_realm_model_contest_ChoicesConfigRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ContestConfig.class, com_belsatro_sdk_db_realm_model_contest_ContestConfigRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ContestEarnables.class, com_belsatro_sdk_db_realm_model_contest_ContestEarnablesRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ContestResultGroup.class, com_belsatro_sdk_db_realm_model_contest_ContestResultGroupRealmProxy.getExpectedObjectSchemaInfo());
        map.put(EarnByVideo.class, com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(EarnFacebook.class, com_belsatro_sdk_db_realm_model_contest_EarnFacebookRealmProxy.getExpectedObjectSchemaInfo());
        // FreeVoteConfig, SilverVoteConfig and StarVoteConfig are three distinct models, each put
        // once. Removing one of these lines drops only that class from the map and leaves the
        // others in place.
        map.put(FreeVoteConfig.class, com_belsatro_sdk_db_realm_model_contest_FreeVoteConfigRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MyContestParticipation.class, com_belsatro_sdk_db_realm_model_contest_MyContestParticipationRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MySilvers.class, com_belsatro_sdk_db_realm_model_contest_MySilversRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MySubRatingVote.class, com_belsatro_sdk_db_realm_model_contest_MySubRatingVoteRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MyVotes.class, com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxy.getExpectedObjectSchemaInfo());
        // ParticipantArInfo, ParticipantInfoField and ParticipantResultGroup share a prefix, so
        // check that each key meets the proxy with the identical suffix.
        map.put(ParticipantArInfo.class, com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ParticipantInfoField.class, com_belsatro_sdk_db_realm_model_contest_ParticipantInfoFieldRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ParticipantResultGroup.class, com_belsatro_sdk_db_realm_model_contest_ParticipantResultGroupRealmProxy.getExpectedObjectSchemaInfo());
        map.put(RatingConfig.class, com_belsatro_sdk_db_realm_model_contest_RatingConfigRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ResponseConfig.class, com_belsatro_sdk_db_realm_model_contest_ResponseConfigRealmProxy.getExpectedObjectSchemaInfo());
        map.put(SilverVoteConfig.class, com_belsatro_sdk_db_realm_model_contest_SilverVoteConfigRealmProxy.getExpectedObjectSchemaInfo());
        map.put(StarVoteConfig.class, com_belsatro_sdk_db_realm_model_contest_StarVoteConfigRealmProxy.getExpectedObjectSchemaInfo());
        map.put(SubRatingData.class, com_belsatro_sdk_db_realm_model_contest_SubRatingDataRealmProxy.getExpectedObjectSchemaInfo());
        map.put(SubResultGroup.class, com_belsatro_sdk_db_realm_model_contest_SubResultGroupRealmProxy.getExpectedObjectSchemaInfo());
        // The feed group has three entries. TopicData, lacking the Belsatro prefix, follows the
        // two Belsatro feed models.
        map.put(BelsatroFeedData.class, com_belsatro_sdk_db_realm_model_feed_BelsatroFeedDataRealmProxy.getExpectedObjectSchemaInfo());
        map.put(BelsatroFeedPageData.class, com_belsatro_sdk_db_realm_model_feed_BelsatroFeedPageDataRealmProxy.getExpectedObjectSchemaInfo());
        map.put(TopicData.class, com_belsatro_sdk_db_realm_model_feed_TopicDataRealmProxy.getExpectedObjectSchemaInfo());
        // The location group has three entries, for city, country and state, each with its own
        // proxy under the location segment.
        map.put(BelsatroCityData.class, com_belsatro_sdk_db_realm_model_location_BelsatroCityDataRealmProxy.getExpectedObjectSchemaInfo());
        map.put(BelsatroCountryData.class, com_belsatro_sdk_db_realm_model_location_BelsatroCountryDataRealmProxy.getExpectedObjectSchemaInfo());
        map.put(BelsatroStateData.class, com_belsatro_sdk_db_realm_model_location_BelsatroStateDataRealmProxy.getExpectedObjectSchemaInfo());
        // The purchase group has six entries. ShopPackageCondition and ShopPackageConditionShare
        // are distinct classes with distinct proxies. Because one name is a prefix of the other,
        // check that each proxy suffix matches its key exactly.
        map.put(BelsatroShop.class, com_belsatro_sdk_db_realm_model_purchase_BelsatroShopRealmProxy.getExpectedObjectSchemaInfo());
        map.put(BelsatroShopPackage.class, com_belsatro_sdk_db_realm_model_purchase_BelsatroShopPackageRealmProxy.getExpectedObjectSchemaInfo());
        map.put(BelsatroSubscriptionData.class, com_belsatro_sdk_db_realm_model_purchase_BelsatroSubscriptionDataRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MyShopPurchase.class, com_belsatro_sdk_db_realm_model_purchase_MyShopPurchaseRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ShopPackageCondition.class, com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ShopPackageConditionShare.class, com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionShareRealmProxy.getExpectedObjectSchemaInfo());
        // The reaction group has two entries, BelsatroReactionData and ReactionItem.
        map.put(BelsatroReactionData.class, com_belsatro_sdk_db_realm_model_reaction_BelsatroReactionDataRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ReactionItem.class, com_belsatro_sdk_db_realm_model_reaction_ReactionItemRealmProxy.getExpectedObjectSchemaInfo());
        // The survey group has four entries, from BelsatroSurveyData to SurveyFieldValueData.
        map.put(BelsatroSurveyData.class, com_belsatro_sdk_db_realm_model_survey_BelsatroSurveyDataRealmProxy.getExpectedObjectSchemaInfo());
        map.put(SurveyFieldAnswer.class, com_belsatro_sdk_db_realm_model_survey_SurveyFieldAnswerRealmProxy.getExpectedObjectSchemaInfo());
        map.put(SurveyFieldData.class, com_belsatro_sdk_db_realm_model_survey_SurveyFieldDataRealmProxy.getExpectedObjectSchemaInfo());
        map.put(SurveyFieldValueData.class, com_belsatro_sdk_db_realm_model_survey_SurveyFieldValueDataRealmProxy.getExpectedObjectSchemaInfo());
        // TagData sits at the root of the model package, like the five root models above, so its
        // proxy name has no subpackage segment. It appears here because, compared without regard
        // to case, "TagData" falls after "survey" and before "user".
        map.put(TagData.class, com_belsatro_sdk_db_realm_model_TagDataRealmProxy.getExpectedObjectSchemaInfo());
        // The user group closes the map with four entries. AltProvider comes first because A
        // precedes the Belsatro-prefixed names.
        map.put(AltProvider.class, com_belsatro_sdk_db_realm_model_user_AltProviderRealmProxy.getExpectedObjectSchemaInfo());
        map.put(BelsatroAuth.class, com_belsatro_sdk_db_realm_model_user_BelsatroAuthRealmProxy.getExpectedObjectSchemaInfo());
        map.put(BelsatroMyProfile.class, com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxy.getExpectedObjectSchemaInfo());
        // This is the 75th put. The groups sum to 1 + 12 + 8 + 1 + 5 + 25 + 3 + 3 + 6 + 2 + 4 + 1
        // + 4 = 75, which matches the capacity given when the map was created.
        map.put(BelsatroUserData.class, com_belsatro_sdk_db_realm_model_user_BelsatroUserDataRealmProxy.getExpectedObjectSchemaInfo());
        // The map goes back to the caller as built, with no copy and no unmodifiable wrapper, so
        // it stays a plain mutable HashMap.
        return map;
    }
}
