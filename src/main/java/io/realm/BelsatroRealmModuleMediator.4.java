/*
 * Makes a detached copy of a Realm object by handing it to the generated proxy class of its model
 * type. The one method reads the parent of the object's runtime class and tests it against 75
 * model classes in a fixed if-else chain. On a match it passes the object, a starting depth of 0,
 * the caller's depth limit and the caller's cache to that model proxy's static createDetachedCopy.
 * The result is checked against the model class and returned as the caller's type. A class with no
 * branch ends in the exception built by the inherited getMissingProxyClassException. The cache map
 * is the only state involved, and the caller supplies it.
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
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import java.util.Map;

/**
 * Mediator that maps Realm model classes to their proxies.
 * The detached-copy method picks the proxy for the model's superclass
 * and creates a detached copy through it.
 */
@RealmModule
class BelsatroRealmModuleMediator extends RealmProxyMediator {

    /**
     * Returns a copy of realmObject made by the proxy that matches its model class, given how many
     * levels of linked objects to follow and a cache map. The same map instance goes to whichever
     * proxy is chosen, so anything already stored in it is visible to that proxy. Only the direct
     * parent of the runtime class is compared, and Class.equals matches exactly, so a more distant
     * ancestor that is a listed model is never matched. A null realmObject fails with a
     * NullPointerException at getClass before any branch runs.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The model passed in is a proxy, so its superclass is the model class
        Class<?> clazz = realmObject.getClass().getSuperclass();
        // clazz is never null here: the runtime class implements RealmModel, so it is a class
        // other than Object and always has a superclass. Each model class appears in exactly one
        // branch, so at most one test succeeds. The order therefore changes only how many
        // comparisons run before a hit: BelsatroAnalyticsData is found on the first test and
        // BelsatroUserData on the 75th.
        if (clazz.equals(BelsatroAnalyticsData.class)) {
            // Casting realmObject to BelsatroAnalyticsData cannot fail, because its class directly
            // extends that model. The 0 is the depth the copy starts from, and maxDepth is passed
            // on unchanged as the limit. clazz.cast checks the returned object against the model
            // class at run time: it throws ClassCastException on a mismatch and lets null through.
            // The (E) cast adds no check, because E is erased.
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_analytics_BelsatroAnalyticsDataRealmProxy.createDetachedCopy((BelsatroAnalyticsData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BelsatroAnimationData.class)) {
            // Every branch has the same shape: cast the argument to the matched model, delegate to
            // that model's proxy, then cast the result back through clazz. The proxy name is the
            // model's full package path with dots turned into underscores, plus RealmProxy.
            // Proxies are used by simple name without imports, so they sit in this same io.realm
            // package. A new model needs a branch of this shape and an import, or its objects fall
            // through to the exception.
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_app_BelsatroAnimationDataRealmProxy.createDetachedCopy((BelsatroAnimationData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BelsatroAppConfig.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_app_BelsatroAppConfigRealmProxy.createDetachedCopy((BelsatroAppConfig) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BelsatroAppData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_app_BelsatroAppDataRealmProxy.createDetachedCopy((BelsatroAppData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BelsatroFollowData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_app_BelsatroFollowDataRealmProxy.createDetachedCopy((BelsatroFollowData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BelsatroNavigationBlockData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_app_BelsatroNavigationBlockDataRealmProxy.createDetachedCopy((BelsatroNavigationBlockData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BelsatroNavigationData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_app_BelsatroNavigationDataRealmProxy.createDetachedCopy((BelsatroNavigationData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BelsatroScreenData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_app_BelsatroScreenDataRealmProxy.createDetachedCopy((BelsatroScreenData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BelsatroSplashData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_app_BelsatroSplashDataRealmProxy.createDetachedCopy((BelsatroSplashData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BelsatroToolbarData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_app_BelsatroToolbarDataRealmProxy.createDetachedCopy((BelsatroToolbarData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BelsatroUpdatePolicy.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_app_BelsatroUpdatePolicyRealmProxy.createDetachedCopy((BelsatroUpdatePolicy) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(StudioAppProfile.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_app_StudioAppProfileRealmProxy.createDetachedCopy((StudioAppProfile) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(StudioProfilePhase.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_app_StudioProfilePhaseRealmProxy.createDetachedCopy((StudioProfilePhase) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ArticleFieldData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_article_ArticleFieldDataRealmProxy.createDetachedCopy((ArticleFieldData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BelsatroAdData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_article_BelsatroAdDataRealmProxy.createDetachedCopy((BelsatroAdData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BelsatroArticleData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxy.createDetachedCopy((BelsatroArticleData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BelsatroRectangle.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_article_BelsatroRectangleRealmProxy.createDetachedCopy((BelsatroRectangle) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BelsatroStyle.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_article_BelsatroStyleRealmProxy.createDetachedCopy((BelsatroStyle) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BelsatroWebContent.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_article_BelsatroWebContentRealmProxy.createDetachedCopy((BelsatroWebContent) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BelsatroWebControls.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_article_BelsatroWebControlsRealmProxy.createDetachedCopy((BelsatroWebControls) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SlidesData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_article_SlidesDataRealmProxy.createDetachedCopy((SlidesData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BelsatroBrandData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_brand_BelsatroBrandDataRealmProxy.createDetachedCopy((BelsatroBrandData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BelsatroImageData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.createDetachedCopy((BelsatroImageData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BelsatroRealmInteger.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_BelsatroRealmIntegerRealmProxy.createDetachedCopy((BelsatroRealmInteger) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BelsatroRealmString.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_BelsatroRealmStringRealmProxy.createDetachedCopy((BelsatroRealmString) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BelsatroVideoData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_BelsatroVideoDataRealmProxy.createDetachedCopy((BelsatroVideoData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BelsatroVideoStream.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_BelsatroVideoStreamRealmProxy.createDetachedCopy((BelsatroVideoStream) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BasicBelsatroContest.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_contest_BasicBelsatroContestRealmProxy.createDetachedCopy((BasicBelsatroContest) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ChoiceData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_contest_ChoiceDataRealmProxy.createDetachedCopy((ChoiceData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BelsatroContestData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_contest_BelsatroContestDataRealmProxy.createDetachedCopy((BelsatroContestData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BelsatroContestParticipant.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxy.createDetachedCopy((BelsatroContestParticipant) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BelsatroVoteButtonConfigData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_contest_BelsatroVoteButtonConfigDataRealmProxy.createDetachedCopy((BelsatroVoteButtonConfigData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ChoicesConfig.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_contest_ChoicesConfigRealmProxy.createDetachedCopy((ChoicesConfig) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ContestConfig.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_contest_ContestConfigRealmProxy.createDetachedCopy((ContestConfig) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ContestEarnables.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_contest_ContestEarnablesRealmProxy.createDetachedCopy((ContestEarnables) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ContestResultGroup.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_contest_ContestResultGroupRealmProxy.createDetachedCopy((ContestResultGroup) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(EarnByVideo.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxy.createDetachedCopy((EarnByVideo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(EarnFacebook.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_contest_EarnFacebookRealmProxy.createDetachedCopy((EarnFacebook) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FreeVoteConfig.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_contest_FreeVoteConfigRealmProxy.createDetachedCopy((FreeVoteConfig) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MyContestParticipation.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_contest_MyContestParticipationRealmProxy.createDetachedCopy((MyContestParticipation) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MySilvers.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_contest_MySilversRealmProxy.createDetachedCopy((MySilvers) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MySubRatingVote.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_contest_MySubRatingVoteRealmProxy.createDetachedCopy((MySubRatingVote) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MyVotes.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxy.createDetachedCopy((MyVotes) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ParticipantArInfo.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxy.createDetachedCopy((ParticipantArInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ParticipantInfoField.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_contest_ParticipantInfoFieldRealmProxy.createDetachedCopy((ParticipantInfoField) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ParticipantResultGroup.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_contest_ParticipantResultGroupRealmProxy.createDetachedCopy((ParticipantResultGroup) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RatingConfig.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_contest_RatingConfigRealmProxy.createDetachedCopy((RatingConfig) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ResponseConfig.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_contest_ResponseConfigRealmProxy.createDetachedCopy((ResponseConfig) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SilverVoteConfig.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_contest_SilverVoteConfigRealmProxy.createDetachedCopy((SilverVoteConfig) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(StarVoteConfig.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_contest_StarVoteConfigRealmProxy.createDetachedCopy((StarVoteConfig) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SubRatingData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_contest_SubRatingDataRealmProxy.createDetachedCopy((SubRatingData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SubResultGroup.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_contest_SubResultGroupRealmProxy.createDetachedCopy((SubResultGroup) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BelsatroFeedData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_feed_BelsatroFeedDataRealmProxy.createDetachedCopy((BelsatroFeedData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BelsatroFeedPageData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_feed_BelsatroFeedPageDataRealmProxy.createDetachedCopy((BelsatroFeedPageData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(TopicData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_feed_TopicDataRealmProxy.createDetachedCopy((TopicData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BelsatroCityData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_location_BelsatroCityDataRealmProxy.createDetachedCopy((BelsatroCityData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BelsatroCountryData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_location_BelsatroCountryDataRealmProxy.createDetachedCopy((BelsatroCountryData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BelsatroStateData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_location_BelsatroStateDataRealmProxy.createDetachedCopy((BelsatroStateData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BelsatroShop.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_purchase_BelsatroShopRealmProxy.createDetachedCopy((BelsatroShop) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BelsatroShopPackage.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_purchase_BelsatroShopPackageRealmProxy.createDetachedCopy((BelsatroShopPackage) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BelsatroSubscriptionData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_purchase_BelsatroSubscriptionDataRealmProxy.createDetachedCopy((BelsatroSubscriptionData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MyShopPurchase.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_purchase_MyShopPurchaseRealmProxy.createDetachedCopy((MyShopPurchase) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ShopPackageCondition.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionRealmProxy.createDetachedCopy((ShopPackageCondition) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ShopPackageConditionShare.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionShareRealmProxy.createDetachedCopy((ShopPackageConditionShare) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BelsatroReactionData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_reaction_BelsatroReactionDataRealmProxy.createDetachedCopy((BelsatroReactionData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ReactionItem.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_reaction_ReactionItemRealmProxy.createDetachedCopy((ReactionItem) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BelsatroSurveyData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_survey_BelsatroSurveyDataRealmProxy.createDetachedCopy((BelsatroSurveyData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SurveyFieldAnswer.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_survey_SurveyFieldAnswerRealmProxy.createDetachedCopy((SurveyFieldAnswer) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SurveyFieldData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_survey_SurveyFieldDataRealmProxy.createDetachedCopy((SurveyFieldData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SurveyFieldValueData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_survey_SurveyFieldValueDataRealmProxy.createDetachedCopy((SurveyFieldValueData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(TagData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_TagDataRealmProxy.createDetachedCopy((TagData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AltProvider.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_user_AltProviderRealmProxy.createDetachedCopy((AltProvider) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BelsatroAuth.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_user_BelsatroAuthRealmProxy.createDetachedCopy((BelsatroAuth) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BelsatroMyProfile.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxy.createDetachedCopy((BelsatroMyProfile) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BelsatroUserData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_user_BelsatroUserDataRealmProxy.createDetachedCopy((BelsatroUserData) realmObject, 0, maxDepth, cache));
        } else {
            // The exception from the inherited getMissingProxyClassException is thrown, not
            // returned, so an unmatched class never yields a value. No proxy ran on this path, so
            // this method leaves the cache map exactly as the caller passed it.
            throw getMissingProxyClassException(clazz);
        }
    }
}
