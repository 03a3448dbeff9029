/*
 * Routes a Realm model object to the generated proxy class that writes it into a Realm, choosing
 * by the object's exact model class. The single insert method first recovers the model class,
 * stepping from a generated proxy subclass back to its parent. It then walks an if-else chain of
 * 75 equality tests and hands realm, object and cache unchanged to the matching proxy's static
 * insert. The mediator keeps no fields, so calls share state only through the realm and the
 * caller's cache map, and a class with no branch ends in an exception from the base mediator
 * instead of a write.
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

@RealmModule
class BelsatroRealmModuleMediator extends RealmProxyMediator {

    // Picks the proxy class for the model's type and inserts the model through it.
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel,Long> cache) {
        // This cast is correct because object is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // Dispatch compares with equals, not isAssignableFrom, so only the exact model class
        // matches. A plain subclass of a listed model that is not listed itself falls through to
        // the exception. Because every test is exact and the classes are distinct, the order of
        // the branches never changes which proxy is chosen, only how many checks run. The chain
        // holds 75 branches sorted case-insensitively by qualified name. A BelsatroAnalyticsData
        // object matches on the first comparison, a BelsatroUserData object on the 75th, and an
        // unlisted class is compared 75 times before the throw. A null object never reaches this
        // point, because object.getClass() above throws NullPointerException first.
        if (clazz.equals(BelsatroAnalyticsData.class)) {
            // The cast cannot fail. Suppose object is a managed instance of
            // com_belsatro_sdk_db_realm_model_analytics_BelsatroAnalyticsDataRealmProxy.
            // getSuperclass yields BelsatroAnalyticsData and equals matches. Because that
            // generated class has BelsatroAnalyticsData as its direct parent, the cast then
            // succeeds. An unmanaged BelsatroAnalyticsData takes the same branch with its own
            // class.
            io.realm.com_belsatro_sdk_db_realm_model_analytics_BelsatroAnalyticsDataRealmProxy.insert(realm, (BelsatroAnalyticsData) object, cache);
        } else if (clazz.equals(BelsatroAnimationData.class)) {
            // Each proxy insert is called as a static method on the proxy class, so the mediator
            // creates no proxy objects and holds no state of its own. The three arguments pass
            // through untouched, and nothing is handed back to the caller because this method is
            // void and no call result is used.
            io.realm.com_belsatro_sdk_db_realm_model_app_BelsatroAnimationDataRealmProxy.insert(realm, (BelsatroAnimationData) object, cache);
        } else if (clazz.equals(BelsatroAppConfig.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_app_BelsatroAppConfigRealmProxy.insert(realm, (BelsatroAppConfig) object, cache);
        } else if (clazz.equals(BelsatroAppData.class)) {
            // Every branch has the same shape: an equals test against one imported model class,
            // then a call to a proxy named after the model's qualified name with dots turned into
            // underscores and RealmProxy appended, here the app path plus BelsatroAppData. The
            // test class, the cast type and the proxy name must stay in step. A cast naming a
            // different class than the test would throw ClassCastException at run time.
            io.realm.com_belsatro_sdk_db_realm_model_app_BelsatroAppDataRealmProxy.insert(realm, (BelsatroAppData) object, cache);
        } else if (clazz.equals(BelsatroFollowData.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_app_BelsatroFollowDataRealmProxy.insert(realm, (BelsatroFollowData) object, cache);
        } else if (clazz.equals(BelsatroNavigationBlockData.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_app_BelsatroNavigationBlockDataRealmProxy.insert(realm, (BelsatroNavigationBlockData) object, cache);
        } else if (clazz.equals(BelsatroNavigationData.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_app_BelsatroNavigationDataRealmProxy.insert(realm, (BelsatroNavigationData) object, cache);
        } else if (clazz.equals(BelsatroScreenData.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_app_BelsatroScreenDataRealmProxy.insert(realm, (BelsatroScreenData) object, cache);
        } else if (clazz.equals(BelsatroSplashData.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_app_BelsatroSplashDataRealmProxy.insert(realm, (BelsatroSplashData) object, cache);
        } else if (clazz.equals(BelsatroToolbarData.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_app_BelsatroToolbarDataRealmProxy.insert(realm, (BelsatroToolbarData) object, cache);
        } else if (clazz.equals(BelsatroUpdatePolicy.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_app_BelsatroUpdatePolicyRealmProxy.insert(realm, (BelsatroUpdatePolicy) object, cache);
        } else if (clazz.equals(StudioAppProfile.class)) {
            // StudioAppProfile and StudioProfilePhase live in the app package beside the
            // Belsatro-prefixed app models, so their proxy names carry the same app segment.
            // Matching is by the exact class object, so two models sharing a simple name in
            // different packages would still stay apart.
            io.realm.com_belsatro_sdk_db_realm_model_app_StudioAppProfileRealmProxy.insert(realm, (StudioAppProfile) object, cache);
        } else if (clazz.equals(StudioProfilePhase.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_app_StudioProfilePhaseRealmProxy.insert(realm, (StudioProfilePhase) object, cache);
        } else if (clazz.equals(ArticleFieldData.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_article_ArticleFieldDataRealmProxy.insert(realm, (ArticleFieldData) object, cache);
        } else if (clazz.equals(BelsatroAdData.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_article_BelsatroAdDataRealmProxy.insert(realm, (BelsatroAdData) object, cache);
        } else if (clazz.equals(BelsatroArticleData.class)) {
            // The mediator reads no field of the BelsatroArticleData. How its contents are stored,
            // and what gets recorded in cache for it, is decided entirely inside the proxy call.
            io.realm.com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxy.insert(realm, (BelsatroArticleData) object, cache);
        } else if (clazz.equals(BelsatroRectangle.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_article_BelsatroRectangleRealmProxy.insert(realm, (BelsatroRectangle) object, cache);
        } else if (clazz.equals(BelsatroStyle.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_article_BelsatroStyleRealmProxy.insert(realm, (BelsatroStyle) object, cache);
        } else if (clazz.equals(BelsatroWebContent.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_article_BelsatroWebContentRealmProxy.insert(realm, (BelsatroWebContent) object, cache);
        } else if (clazz.equals(BelsatroWebControls.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_article_BelsatroWebControlsRealmProxy.insert(realm, (BelsatroWebControls) object, cache);
        } else if (clazz.equals(SlidesData.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_article_SlidesDataRealmProxy.insert(realm, (SlidesData) object, cache);
        } else if (clazz.equals(BelsatroBrandData.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_brand_BelsatroBrandDataRealmProxy.insert(realm, (BelsatroBrandData) object, cache);
        } else if (clazz.equals(BelsatroImageData.class)) {
            // BelsatroImageData and the other root-package models sit between the brand and
            // contest models because the ordering ignores case. Their placement has no effect on
            // which proxy is chosen.
            io.realm.com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.insert(realm, (BelsatroImageData) object, cache);
        } else if (clazz.equals(BelsatroRealmInteger.class)) {
            // cache is the caller's own map object, passed on as is and not copied by this method.
            // Any entries the proxy adds therefore remain in that map after insert returns, and
            // they are present when the same map is handed to the next insert call.
            io.realm.com_belsatro_sdk_db_realm_model_BelsatroRealmIntegerRealmProxy.insert(realm, (BelsatroRealmInteger) object, cache);
        } else if (clazz.equals(BelsatroRealmString.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_BelsatroRealmStringRealmProxy.insert(realm, (BelsatroRealmString) object, cache);
        } else if (clazz.equals(BelsatroVideoData.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_BelsatroVideoDataRealmProxy.insert(realm, (BelsatroVideoData) object, cache);
        } else if (clazz.equals(BelsatroVideoStream.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_BelsatroVideoStreamRealmProxy.insert(realm, (BelsatroVideoStream) object, cache);
        } else if (clazz.equals(BasicBelsatroContest.class)) {
            // From here through SubResultGroup run the 25 contest-package branches, the longest
            // group in the chain. An object of a contest model therefore goes through between 28
            // and 52 equality tests before its proxy is called.
            io.realm.com_belsatro_sdk_db_realm_model_contest_BasicBelsatroContestRealmProxy.insert(realm, (BasicBelsatroContest) object, cache);
        } else if (clazz.equals(ChoiceData.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_contest_ChoiceDataRealmProxy.insert(realm, (ChoiceData) object, cache);
        } else if (clazz.equals(BelsatroContestData.class)) {
            // Class does not override equals, so each test is an identity comparison.
            // BelsatroContestData coming after ChoiceData only changes the count of tests it
            // costs, which is 30 for this class.
            io.realm.com_belsatro_sdk_db_realm_model_contest_BelsatroContestDataRealmProxy.insert(realm, (BelsatroContestData) object, cache);
        } else if (clazz.equals(BelsatroContestParticipant.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxy.insert(realm, (BelsatroContestParticipant) object, cache);
        } else if (clazz.equals(BelsatroVoteButtonConfigData.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_contest_BelsatroVoteButtonConfigDataRealmProxy.insert(realm, (BelsatroVoteButtonConfigData) object, cache);
        } else if (clazz.equals(ChoicesConfig.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_contest_ChoicesConfigRealmProxy.insert(realm, (ChoicesConfig) object, cache);
        } else if (clazz.equals(ContestConfig.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_contest_ContestConfigRealmProxy.insert(realm, (ContestConfig) object, cache);
        } else if (clazz.equals(ContestEarnables.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_contest_ContestEarnablesRealmProxy.insert(realm, (ContestEarnables) object, cache);
        } else if (clazz.equals(ContestResultGroup.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_contest_ContestResultGroupRealmProxy.insert(realm, (ContestResultGroup) object, cache);
        } else if (clazz.equals(EarnByVideo.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxy.insert(realm, (EarnByVideo) object, cache);
        } else if (clazz.equals(EarnFacebook.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_contest_EarnFacebookRealmProxy.insert(realm, (EarnFacebook) object, cache);
        } else if (clazz.equals(FreeVoteConfig.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_contest_FreeVoteConfigRealmProxy.insert(realm, (FreeVoteConfig) object, cache);
        } else if (clazz.equals(MyContestParticipation.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_contest_MyContestParticipationRealmProxy.insert(realm, (MyContestParticipation) object, cache);
        } else if (clazz.equals(MySilvers.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_contest_MySilversRealmProxy.insert(realm, (MySilvers) object, cache);
        } else if (clazz.equals(MySubRatingVote.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_contest_MySubRatingVoteRealmProxy.insert(realm, (MySubRatingVote) object, cache);
        } else if (clazz.equals(MyVotes.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxy.insert(realm, (MyVotes) object, cache);
        } else if (clazz.equals(ParticipantArInfo.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxy.insert(realm, (ParticipantArInfo) object, cache);
        } else if (clazz.equals(ParticipantInfoField.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_contest_ParticipantInfoFieldRealmProxy.insert(realm, (ParticipantInfoField) object, cache);
        } else if (clazz.equals(ParticipantResultGroup.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_contest_ParticipantResultGroupRealmProxy.insert(realm, (ParticipantResultGroup) object, cache);
        } else if (clazz.equals(RatingConfig.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_contest_RatingConfigRealmProxy.insert(realm, (RatingConfig) object, cache);
        } else if (clazz.equals(ResponseConfig.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_contest_ResponseConfigRealmProxy.insert(realm, (ResponseConfig) object, cache);
        } else if (clazz.equals(SilverVoteConfig.class)) {
            // SilverVoteConfig and StarVoteConfig are tested separately, like FreeVoteConfig
            // before them. Even if these classes shared a parent, an object of one could never
            // reach another's branch, because each test compares against a single exact class.
            io.realm.com_belsatro_sdk_db_realm_model_contest_SilverVoteConfigRealmProxy.insert(realm, (SilverVoteConfig) object, cache);
        } else if (clazz.equals(StarVoteConfig.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_contest_StarVoteConfigRealmProxy.insert(realm, (StarVoteConfig) object, cache);
        } else if (clazz.equals(SubRatingData.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_contest_SubRatingDataRealmProxy.insert(realm, (SubRatingData) object, cache);
        } else if (clazz.equals(SubResultGroup.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_contest_SubResultGroupRealmProxy.insert(realm, (SubResultGroup) object, cache);
        } else if (clazz.equals(BelsatroFeedData.class)) {
            // The three feed models are tests 53 to 55. Objects of any class listed earlier are
            // dispatched before this point, so these branches are reached only by feed, location,
            // purchase, reaction, survey, TagData and user objects, or by a class with no branch.
            io.realm.com_belsatro_sdk_db_realm_model_feed_BelsatroFeedDataRealmProxy.insert(realm, (BelsatroFeedData) object, cache);
        } else if (clazz.equals(BelsatroFeedPageData.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_feed_BelsatroFeedPageDataRealmProxy.insert(realm, (BelsatroFeedPageData) object, cache);
        } else if (clazz.equals(TopicData.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_feed_TopicDataRealmProxy.insert(realm, (TopicData) object, cache);
        } else if (clazz.equals(BelsatroCityData.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_location_BelsatroCityDataRealmProxy.insert(realm, (BelsatroCityData) object, cache);
        } else if (clazz.equals(BelsatroCountryData.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_location_BelsatroCountryDataRealmProxy.insert(realm, (BelsatroCountryData) object, cache);
        } else if (clazz.equals(BelsatroStateData.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_location_BelsatroStateDataRealmProxy.insert(realm, (BelsatroStateData) object, cache);
        } else if (clazz.equals(BelsatroShop.class)) {
            // The mediator does not inspect realm or check its state before forwarding; any check
            // the write needs happens inside the proxy call. There is no try or catch here, so any
            // exception the proxy raises passes straight out of insert to the caller.
            io.realm.com_belsatro_sdk_db_realm_model_purchase_BelsatroShopRealmProxy.insert(realm, (BelsatroShop) object, cache);
        } else if (clazz.equals(BelsatroShopPackage.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_purchase_BelsatroShopPackageRealmProxy.insert(realm, (BelsatroShopPackage) object, cache);
        } else if (clazz.equals(BelsatroSubscriptionData.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_purchase_BelsatroSubscriptionDataRealmProxy.insert(realm, (BelsatroSubscriptionData) object, cache);
        } else if (clazz.equals(MyShopPurchase.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_purchase_MyShopPurchaseRealmProxy.insert(realm, (MyShopPurchase) object, cache);
        } else if (clazz.equals(ShopPackageCondition.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionRealmProxy.insert(realm, (ShopPackageCondition) object, cache);
        } else if (clazz.equals(ShopPackageConditionShare.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionShareRealmProxy.insert(realm, (ShopPackageConditionShare) object, cache);
        } else if (clazz.equals(BelsatroReactionData.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_reaction_BelsatroReactionDataRealmProxy.insert(realm, (BelsatroReactionData) object, cache);
        } else if (clazz.equals(ReactionItem.class)) {
            // ReactionItem, test 66, closes the reaction group. Any object not matched by now is a
            // survey model, TagData, a user model or a class with no branch, and the last of these
            // reaches the throw after nine more tests.
            io.realm.com_belsatro_sdk_db_realm_model_reaction_ReactionItemRealmProxy.insert(realm, (ReactionItem) object, cache);
        } else if (clazz.equals(BelsatroSurveyData.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_survey_BelsatroSurveyDataRealmProxy.insert(realm, (BelsatroSurveyData) object, cache);
        } else if (clazz.equals(SurveyFieldAnswer.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_survey_SurveyFieldAnswerRealmProxy.insert(realm, (SurveyFieldAnswer) object, cache);
        } else if (clazz.equals(SurveyFieldData.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_survey_SurveyFieldDataRealmProxy.insert(realm, (SurveyFieldData) object, cache);
        } else if (clazz.equals(SurveyFieldValueData.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_survey_SurveyFieldValueDataRealmProxy.insert(realm, (SurveyFieldValueData) object, cache);
        } else if (clazz.equals(TagData.class)) {
            // TagData sits in the root model package like BelsatroImageData and the other four
            // root models, so its proxy name has no sub-package segment. Its test still comes
            // between the survey and user branches.
            io.realm.com_belsatro_sdk_db_realm_model_TagDataRealmProxy.insert(realm, (TagData) object, cache);
        } else if (clazz.equals(AltProvider.class)) {
            // The four user-package models fill tests 72 to 75. AltProvider is test 72, so an
            // AltProvider object fails 71 comparisons before it matches here.
            io.realm.com_belsatro_sdk_db_realm_model_user_AltProviderRealmProxy.insert(realm, (AltProvider) object, cache);
        } else if (clazz.equals(BelsatroAuth.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_user_BelsatroAuthRealmProxy.insert(realm, (BelsatroAuth) object, cache);
        } else if (clazz.equals(BelsatroMyProfile.class)) {
            io.realm.com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxy.insert(realm, (BelsatroMyProfile) object, cache);
        } else if (clazz.equals(BelsatroUserData.class)) {
            // This is the last branch. A managed BelsatroUserData proxy reaches it after the
            // getSuperclass step has turned its class back into BelsatroUserData, just as an
            // unmanaged instance reaches it with its own class.
            io.realm.com_belsatro_sdk_db_realm_model_user_BelsatroUserDataRealmProxy.insert(realm, (BelsatroUserData) object, cache);
        } else {
            // getMissingProxyClassException is a static helper on the base class that returns the
            // exception, and this line throws it. No proxy has been called for this object, so
            // nothing was written for it. Because both an unmanaged object and a proxy resolve to
            // clazz first, the class handed to the helper is the model class, not a proxy
            // subclass.
            throw RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

}
