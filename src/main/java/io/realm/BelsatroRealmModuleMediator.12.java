/*
 * Routes a batch write of Realm model objects to the per-class proxy code. The insert method reads
 * the first element of a collection and works out its model class. It then calls that class's
 * proxy twice: once with the first element, and once with the iterator that still holds the rest.
 * One map created per call is passed to both proxy calls, so whatever the first call records there
 * is visible to the second. The class must equal one of 75 model classes listed, in the same
 * order, in two parallel if-else chains; any other class ends in the exception from
 * getMissingProxyClassException before anything is handed to a proxy.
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
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

// The collection-based insert picks the proxy for the first model's type and hands that
// model, then the rest of the iterator, to that proxy's insert method.
@RealmModule
class BelsatroRealmModuleMediator extends RealmProxyMediator {

    /**
     * Sends every element of objects to the proxy chosen for the first element's model class. The
     * order of steps matters: the first element is taken off the iterator and passed alone, then
     * the same iterator, now at the second element, goes to the proxy's iterator overload. An
     * empty collection reaches no proxy and returns normally. A null collection fails with
     * NullPointerException on objects.iterator(), and a null first element fails the same way on
     * object.getClass(). The second and later elements are never classified here; they all go to
     * the proxy picked for the first.
     */
    @SuppressWarnings("cast")
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // This one iterator is the state that links the two dispatch steps. Whatever next()
        // consumes below is not seen again by the iterator overload, so the first element is
        // handed to a proxy only through the single-object call.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // Stays null for an empty collection; every use of it sits inside the hasNext block, so
        // that null is never dereferenced.
        RealmModel object = null;
        // One map per call, passed to both the single-object and the iterator proxy calls. Its
        // initial capacity is objects.size(), so for 10 models HashMap rounds the table up to 16
        // slots and does not resize until a 13th entry is put. It is built even for an empty
        // collection, where it is simply dropped unused.
        Map<RealmModel,Long> cache = new HashMap<RealmModel,Long>(objects.size());
        // Only the first element is needed to pick a proxy, so hasNext is checked once rather than
        // in a loop. A false result means an empty collection, and the method ends without any
        // proxy call.
        if (iterator.hasNext()) {
            object = iterator.next();
            // Declared without a value because each branch of the following if assigns it exactly
            // once, which lets the compiler confirm it is set before the chain reads it.
            Class<? extends RealmModel> clazz;
            // For an element implementing RealmObjectProxy, the runtime class itself is not
            // compared; its direct superclass is. When that superclass is, say,
            // BelsatroRealmString, the element's own class extends BelsatroRealmString, so the
            // cast in the matching branch holds.
            if (object instanceof RealmObjectProxy) {
                // getSuperclass goes up exactly one level. A runtime class two levels below a
                // model class would yield an intermediate class that no branch equals, and the
                // chain would end in the exception.
                clazz = (Class<? extends RealmModel>) object.getClass().getSuperclass();
            } else {
                // A plain element is compared by its exact runtime class. An instance of
                // BelsatroShop matches the BelsatroShop branch, but an instance of a subclass of
                // BelsatroShop that is not a RealmObjectProxy matches none and ends in the
                // exception.
                clazz = object.getClass();
            }
            // The chain compares with equals, not instanceof, so at most one branch can match and
            // the order of branches does not change the outcome; it only sets how many comparisons
            // run. A BelsatroAnalyticsData first element matches on the first test,
            // BelsatroRealmString on the 25th and BelsatroUserData on the 75th.
            if (clazz.equals(BelsatroAnalyticsData.class)) {
                // Each branch casts to the class it just matched and passes the shared cache. The
                // cast cannot fail, since the element's class either is that class or directly
                // extends it.
                com_belsatro_sdk_db_realm_model_analytics_BelsatroAnalyticsDataRealmProxy.insert(realm, (BelsatroAnalyticsData) object, cache);
            } else if (clazz.equals(BelsatroAnimationData.class)) {
                // Branches for the twelve classes imported from the model.app package run from
                // here through StudioProfilePhase. A StudioProfilePhase first element is matched
                // on the 13th comparison, after twelve failed equals calls.
                com_belsatro_sdk_db_realm_model_app_BelsatroAnimationDataRealmProxy.insert(realm, (BelsatroAnimationData) object, cache);
            } else if (clazz.equals(BelsatroAppConfig.class)) {
                com_belsatro_sdk_db_realm_model_app_BelsatroAppConfigRealmProxy.insert(realm, (BelsatroAppConfig) object, cache);
            } else if (clazz.equals(BelsatroAppData.class)) {
                com_belsatro_sdk_db_realm_model_app_BelsatroAppDataRealmProxy.insert(realm, (BelsatroAppData) object, cache);
            } else if (clazz.equals(BelsatroFollowData.class)) {
                com_belsatro_sdk_db_realm_model_app_BelsatroFollowDataRealmProxy.insert(realm, (BelsatroFollowData) object, cache);
            } else if (clazz.equals(BelsatroNavigationBlockData.class)) {
                com_belsatro_sdk_db_realm_model_app_BelsatroNavigationBlockDataRealmProxy.insert(realm, (BelsatroNavigationBlockData) object, cache);
            } else if (clazz.equals(BelsatroNavigationData.class)) {
                com_belsatro_sdk_db_realm_model_app_BelsatroNavigationDataRealmProxy.insert(realm, (BelsatroNavigationData) object, cache);
            } else if (clazz.equals(BelsatroScreenData.class)) {
                com_belsatro_sdk_db_realm_model_app_BelsatroScreenDataRealmProxy.insert(realm, (BelsatroScreenData) object, cache);
            } else if (clazz.equals(BelsatroSplashData.class)) {
                com_belsatro_sdk_db_realm_model_app_BelsatroSplashDataRealmProxy.insert(realm, (BelsatroSplashData) object, cache);
            } else if (clazz.equals(BelsatroToolbarData.class)) {
                com_belsatro_sdk_db_realm_model_app_BelsatroToolbarDataRealmProxy.insert(realm, (BelsatroToolbarData) object, cache);
            } else if (clazz.equals(BelsatroUpdatePolicy.class)) {
                com_belsatro_sdk_db_realm_model_app_BelsatroUpdatePolicyRealmProxy.insert(realm, (BelsatroUpdatePolicy) object, cache);
            } else if (clazz.equals(StudioAppProfile.class)) {
                com_belsatro_sdk_db_realm_model_app_StudioAppProfileRealmProxy.insert(realm, (StudioAppProfile) object, cache);
            } else if (clazz.equals(StudioProfilePhase.class)) {
                com_belsatro_sdk_db_realm_model_app_StudioProfilePhaseRealmProxy.insert(realm, (StudioProfilePhase) object, cache);
            } else if (clazz.equals(ArticleFieldData.class)) {
                // The eight classes imported from model.article follow, with ArticleFieldData on
                // the 14th comparison through SlidesData on the 21st. Like every branch here, each
                // passes only the one element it was given.
                com_belsatro_sdk_db_realm_model_article_ArticleFieldDataRealmProxy.insert(realm, (ArticleFieldData) object, cache);
            } else if (clazz.equals(BelsatroAdData.class)) {
                com_belsatro_sdk_db_realm_model_article_BelsatroAdDataRealmProxy.insert(realm, (BelsatroAdData) object, cache);
            } else if (clazz.equals(BelsatroArticleData.class)) {
                com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxy.insert(realm, (BelsatroArticleData) object, cache);
            } else if (clazz.equals(BelsatroRectangle.class)) {
                com_belsatro_sdk_db_realm_model_article_BelsatroRectangleRealmProxy.insert(realm, (BelsatroRectangle) object, cache);
            } else if (clazz.equals(BelsatroStyle.class)) {
                com_belsatro_sdk_db_realm_model_article_BelsatroStyleRealmProxy.insert(realm, (BelsatroStyle) object, cache);
            } else if (clazz.equals(BelsatroWebContent.class)) {
                com_belsatro_sdk_db_realm_model_article_BelsatroWebContentRealmProxy.insert(realm, (BelsatroWebContent) object, cache);
            } else if (clazz.equals(BelsatroWebControls.class)) {
                com_belsatro_sdk_db_realm_model_article_BelsatroWebControlsRealmProxy.insert(realm, (BelsatroWebControls) object, cache);
            } else if (clazz.equals(SlidesData.class)) {
                com_belsatro_sdk_db_realm_model_article_SlidesDataRealmProxy.insert(realm, (SlidesData) object, cache);
            } else if (clazz.equals(BelsatroBrandData.class)) {
                // A BelsatroBrandData first element lands on the 22nd test. Any further
                // BelsatroBrandData elements wait on the iterator for the second chain.
                com_belsatro_sdk_db_realm_model_brand_BelsatroBrandDataRealmProxy.insert(realm, (BelsatroBrandData) object, cache);
            } else if (clazz.equals(BelsatroImageData.class)) {
                // The five classes imported straight from the model package sit at positions 23 to
                // 27. TagData, from the same package, is tested much later, at 71. A new model
                // class therefore needs a branch in both chains, but its place within each chain
                // does not affect which branch matches.
                com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.insert(realm, (BelsatroImageData) object, cache);
            } else if (clazz.equals(BelsatroRealmInteger.class)) {
                com_belsatro_sdk_db_realm_model_BelsatroRealmIntegerRealmProxy.insert(realm, (BelsatroRealmInteger) object, cache);
            } else if (clazz.equals(BelsatroRealmString.class)) {
                // If element one is a RealmObjectProxy whose superclass is BelsatroRealmString, it
                // also lands here, because clazz was taken from getSuperclass above rather than
                // from the element's own class.
                com_belsatro_sdk_db_realm_model_BelsatroRealmStringRealmProxy.insert(realm, (BelsatroRealmString) object, cache);
            } else if (clazz.equals(BelsatroVideoData.class)) {
                com_belsatro_sdk_db_realm_model_BelsatroVideoDataRealmProxy.insert(realm, (BelsatroVideoData) object, cache);
            } else if (clazz.equals(BelsatroVideoStream.class)) {
                com_belsatro_sdk_db_realm_model_BelsatroVideoStreamRealmProxy.insert(realm, (BelsatroVideoStream) object, cache);
            } else if (clazz.equals(BasicBelsatroContest.class)) {
                // The 25 classes imported from model.contest occupy comparisons 28 to 52, the
                // longest run in the chain. A SubResultGroup first element passes 51 failed tests
                // before matching.
                com_belsatro_sdk_db_realm_model_contest_BasicBelsatroContestRealmProxy.insert(realm, (BasicBelsatroContest) object, cache);
            } else if (clazz.equals(ChoiceData.class)) {
                com_belsatro_sdk_db_realm_model_contest_ChoiceDataRealmProxy.insert(realm, (ChoiceData) object, cache);
            } else if (clazz.equals(BelsatroContestData.class)) {
                com_belsatro_sdk_db_realm_model_contest_BelsatroContestDataRealmProxy.insert(realm, (BelsatroContestData) object, cache);
            } else if (clazz.equals(BelsatroContestParticipant.class)) {
                com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxy.insert(realm, (BelsatroContestParticipant) object, cache);
            } else if (clazz.equals(BelsatroVoteButtonConfigData.class)) {
                com_belsatro_sdk_db_realm_model_contest_BelsatroVoteButtonConfigDataRealmProxy.insert(realm, (BelsatroVoteButtonConfigData) object, cache);
            } else if (clazz.equals(ChoicesConfig.class)) {
                com_belsatro_sdk_db_realm_model_contest_ChoicesConfigRealmProxy.insert(realm, (ChoicesConfig) object, cache);
            } else if (clazz.equals(ContestConfig.class)) {
                com_belsatro_sdk_db_realm_model_contest_ContestConfigRealmProxy.insert(realm, (ContestConfig) object, cache);
            } else if (clazz.equals(ContestEarnables.class)) {
                com_belsatro_sdk_db_realm_model_contest_ContestEarnablesRealmProxy.insert(realm, (ContestEarnables) object, cache);
            } else if (clazz.equals(ContestResultGroup.class)) {
                com_belsatro_sdk_db_realm_model_contest_ContestResultGroupRealmProxy.insert(realm, (ContestResultGroup) object, cache);
            } else if (clazz.equals(EarnByVideo.class)) {
                com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxy.insert(realm, (EarnByVideo) object, cache);
            } else if (clazz.equals(EarnFacebook.class)) {
                com_belsatro_sdk_db_realm_model_contest_EarnFacebookRealmProxy.insert(realm, (EarnFacebook) object, cache);
            } else if (clazz.equals(FreeVoteConfig.class)) {
                com_belsatro_sdk_db_realm_model_contest_FreeVoteConfigRealmProxy.insert(realm, (FreeVoteConfig) object, cache);
            } else if (clazz.equals(MyContestParticipation.class)) {
                // Matching looks at the class alone, never at field values, so two
                // MyContestParticipation collections with entirely different contents take the
                // same two proxy calls.
                com_belsatro_sdk_db_realm_model_contest_MyContestParticipationRealmProxy.insert(realm, (MyContestParticipation) object, cache);
            } else if (clazz.equals(MySilvers.class)) {
                com_belsatro_sdk_db_realm_model_contest_MySilversRealmProxy.insert(realm, (MySilvers) object, cache);
            } else if (clazz.equals(MySubRatingVote.class)) {
                com_belsatro_sdk_db_realm_model_contest_MySubRatingVoteRealmProxy.insert(realm, (MySubRatingVote) object, cache);
            } else if (clazz.equals(MyVotes.class)) {
                com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxy.insert(realm, (MyVotes) object, cache);
            } else if (clazz.equals(ParticipantArInfo.class)) {
                com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxy.insert(realm, (ParticipantArInfo) object, cache);
            } else if (clazz.equals(ParticipantInfoField.class)) {
                com_belsatro_sdk_db_realm_model_contest_ParticipantInfoFieldRealmProxy.insert(realm, (ParticipantInfoField) object, cache);
            } else if (clazz.equals(ParticipantResultGroup.class)) {
                com_belsatro_sdk_db_realm_model_contest_ParticipantResultGroupRealmProxy.insert(realm, (ParticipantResultGroup) object, cache);
            } else if (clazz.equals(RatingConfig.class)) {
                com_belsatro_sdk_db_realm_model_contest_RatingConfigRealmProxy.insert(realm, (RatingConfig) object, cache);
            } else if (clazz.equals(ResponseConfig.class)) {
                com_belsatro_sdk_db_realm_model_contest_ResponseConfigRealmProxy.insert(realm, (ResponseConfig) object, cache);
            } else if (clazz.equals(SilverVoteConfig.class)) {
                com_belsatro_sdk_db_realm_model_contest_SilverVoteConfigRealmProxy.insert(realm, (SilverVoteConfig) object, cache);
            } else if (clazz.equals(StarVoteConfig.class)) {
                com_belsatro_sdk_db_realm_model_contest_StarVoteConfigRealmProxy.insert(realm, (StarVoteConfig) object, cache);
            } else if (clazz.equals(SubRatingData.class)) {
                com_belsatro_sdk_db_realm_model_contest_SubRatingDataRealmProxy.insert(realm, (SubRatingData) object, cache);
            } else if (clazz.equals(SubResultGroup.class)) {
                com_belsatro_sdk_db_realm_model_contest_SubResultGroupRealmProxy.insert(realm, (SubResultGroup) object, cache);
            } else if (clazz.equals(BelsatroFeedData.class)) {
                // The three feed classes are tested 53rd to 55th, and the three location classes
                // after them, 56th to 58th.
                com_belsatro_sdk_db_realm_model_feed_BelsatroFeedDataRealmProxy.insert(realm, (BelsatroFeedData) object, cache);
            } else if (clazz.equals(BelsatroFeedPageData.class)) {
                com_belsatro_sdk_db_realm_model_feed_BelsatroFeedPageDataRealmProxy.insert(realm, (BelsatroFeedPageData) object, cache);
            } else if (clazz.equals(TopicData.class)) {
                com_belsatro_sdk_db_realm_model_feed_TopicDataRealmProxy.insert(realm, (TopicData) object, cache);
            } else if (clazz.equals(BelsatroCityData.class)) {
                com_belsatro_sdk_db_realm_model_location_BelsatroCityDataRealmProxy.insert(realm, (BelsatroCityData) object, cache);
            } else if (clazz.equals(BelsatroCountryData.class)) {
                com_belsatro_sdk_db_realm_model_location_BelsatroCountryDataRealmProxy.insert(realm, (BelsatroCountryData) object, cache);
            } else if (clazz.equals(BelsatroStateData.class)) {
                com_belsatro_sdk_db_realm_model_location_BelsatroStateDataRealmProxy.insert(realm, (BelsatroStateData) object, cache);
            } else if (clazz.equals(BelsatroShop.class)) {
                // The six classes imported from model.purchase take positions 59 to 64, ending
                // with ShopPackageConditionShare.
                com_belsatro_sdk_db_realm_model_purchase_BelsatroShopRealmProxy.insert(realm, (BelsatroShop) object, cache);
            } else if (clazz.equals(BelsatroShopPackage.class)) {
                com_belsatro_sdk_db_realm_model_purchase_BelsatroShopPackageRealmProxy.insert(realm, (BelsatroShopPackage) object, cache);
            } else if (clazz.equals(BelsatroSubscriptionData.class)) {
                com_belsatro_sdk_db_realm_model_purchase_BelsatroSubscriptionDataRealmProxy.insert(realm, (BelsatroSubscriptionData) object, cache);
            } else if (clazz.equals(MyShopPurchase.class)) {
                com_belsatro_sdk_db_realm_model_purchase_MyShopPurchaseRealmProxy.insert(realm, (MyShopPurchase) object, cache);
            } else if (clazz.equals(ShopPackageCondition.class)) {
                com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionRealmProxy.insert(realm, (ShopPackageCondition) object, cache);
            } else if (clazz.equals(ShopPackageConditionShare.class)) {
                com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionShareRealmProxy.insert(realm, (ShopPackageConditionShare) object, cache);
            } else if (clazz.equals(BelsatroReactionData.class)) {
                // The two reaction classes are tested 65th and 66th, and the four survey classes
                // follow, 67th to 70th.
                com_belsatro_sdk_db_realm_model_reaction_BelsatroReactionDataRealmProxy.insert(realm, (BelsatroReactionData) object, cache);
            } else if (clazz.equals(ReactionItem.class)) {
                com_belsatro_sdk_db_realm_model_reaction_ReactionItemRealmProxy.insert(realm, (ReactionItem) object, cache);
            } else if (clazz.equals(BelsatroSurveyData.class)) {
                com_belsatro_sdk_db_realm_model_survey_BelsatroSurveyDataRealmProxy.insert(realm, (BelsatroSurveyData) object, cache);
            } else if (clazz.equals(SurveyFieldAnswer.class)) {
                com_belsatro_sdk_db_realm_model_survey_SurveyFieldAnswerRealmProxy.insert(realm, (SurveyFieldAnswer) object, cache);
            } else if (clazz.equals(SurveyFieldData.class)) {
                com_belsatro_sdk_db_realm_model_survey_SurveyFieldDataRealmProxy.insert(realm, (SurveyFieldData) object, cache);
            } else if (clazz.equals(SurveyFieldValueData.class)) {
                com_belsatro_sdk_db_realm_model_survey_SurveyFieldValueDataRealmProxy.insert(realm, (SurveyFieldValueData) object, cache);
            } else if (clazz.equals(TagData.class)) {
                // TagData is tested 71st, separated from the other model-package classes. It still
                // matches only on exact equality, like the rest.
                com_belsatro_sdk_db_realm_model_TagDataRealmProxy.insert(realm, (TagData) object, cache);
            } else if (clazz.equals(AltProvider.class)) {
                // The four classes imported from model.user close the chain at positions 72 to 75,
                // so a BelsatroUserData first element is compared against every listed class
                // before it matches.
                com_belsatro_sdk_db_realm_model_user_AltProviderRealmProxy.insert(realm, (AltProvider) object, cache);
            } else if (clazz.equals(BelsatroAuth.class)) {
                com_belsatro_sdk_db_realm_model_user_BelsatroAuthRealmProxy.insert(realm, (BelsatroAuth) object, cache);
            } else if (clazz.equals(BelsatroMyProfile.class)) {
                com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxy.insert(realm, (BelsatroMyProfile) object, cache);
            } else if (clazz.equals(BelsatroUserData.class)) {
                com_belsatro_sdk_db_realm_model_user_BelsatroUserDataRealmProxy.insert(realm, (BelsatroUserData) object, cache);
            } else {
                // Reached when the first element's class, or its superclass for a proxy, equals
                // none of the 75 listed classes. The exception comes from the inherited
                // getMissingProxyClassException and is thrown before any proxy call. Nothing in
                // the collection is handed on, and the cache stays empty because this method never
                // puts into it.
                throw getMissingProxyClassException(clazz);
            }
            // The iterator has already moved past the first model, so the proxy below receives
            // only the remaining ones. For a list of three BelsatroRealmString models, the first
            // is written through the single-object call above and the other two through the
            // iterator call here. With a one-element collection this branch is skipped and the
            // method returns after the first write.
            if (iterator.hasNext()) {
                // This chain repeats the first one test for test against the same clazz, so the
                // branch taken here belongs to the same class as the one taken above. A class
                // added only to the first chain would have its first element passed to its proxy
                // and then throw from the final else here whenever the collection held more than
                // one element.
                if (clazz.equals(BelsatroAnalyticsData.class)) {
                    // The iterator overload receives the iterator rather than a collection. It
                    // starts from the current position, the second element, and sees only what the
                    // first step left unread. It also gets the same cache map the first element
                    // was passed with.
                    com_belsatro_sdk_db_realm_model_analytics_BelsatroAnalyticsDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BelsatroAnimationData.class)) {
                    // For a run of BelsatroAnimationData models, this is the only call that sees
                    // elements two onward; the first went through the matching single-object call
                    // in the first chain.
                    com_belsatro_sdk_db_realm_model_app_BelsatroAnimationDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BelsatroAppConfig.class)) {
                    com_belsatro_sdk_db_realm_model_app_BelsatroAppConfigRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BelsatroAppData.class)) {
                    com_belsatro_sdk_db_realm_model_app_BelsatroAppDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BelsatroFollowData.class)) {
                    com_belsatro_sdk_db_realm_model_app_BelsatroFollowDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BelsatroNavigationBlockData.class)) {
                    com_belsatro_sdk_db_realm_model_app_BelsatroNavigationBlockDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BelsatroNavigationData.class)) {
                    com_belsatro_sdk_db_realm_model_app_BelsatroNavigationDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BelsatroScreenData.class)) {
                    com_belsatro_sdk_db_realm_model_app_BelsatroScreenDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BelsatroSplashData.class)) {
                    com_belsatro_sdk_db_realm_model_app_BelsatroSplashDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BelsatroToolbarData.class)) {
                    com_belsatro_sdk_db_realm_model_app_BelsatroToolbarDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BelsatroUpdatePolicy.class)) {
                    com_belsatro_sdk_db_realm_model_app_BelsatroUpdatePolicyRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(StudioAppProfile.class)) {
                    com_belsatro_sdk_db_realm_model_app_StudioAppProfileRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(StudioProfilePhase.class)) {
                    com_belsatro_sdk_db_realm_model_app_StudioProfilePhaseRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ArticleFieldData.class)) {
                    // clazz is not recomputed, so later elements that are RealmObjectProxy
                    // instances are not unwrapped to their superclass here. This method makes no
                    // class check of any kind on them before handing over the iterator.
                    com_belsatro_sdk_db_realm_model_article_ArticleFieldDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BelsatroAdData.class)) {
                    com_belsatro_sdk_db_realm_model_article_BelsatroAdDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BelsatroArticleData.class)) {
                    com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BelsatroRectangle.class)) {
                    com_belsatro_sdk_db_realm_model_article_BelsatroRectangleRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BelsatroStyle.class)) {
                    com_belsatro_sdk_db_realm_model_article_BelsatroStyleRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BelsatroWebContent.class)) {
                    com_belsatro_sdk_db_realm_model_article_BelsatroWebContentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BelsatroWebControls.class)) {
                    com_belsatro_sdk_db_realm_model_article_BelsatroWebControlsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SlidesData.class)) {
                    com_belsatro_sdk_db_realm_model_article_SlidesDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BelsatroBrandData.class)) {
                    com_belsatro_sdk_db_realm_model_brand_BelsatroBrandDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BelsatroImageData.class)) {
                    com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BelsatroRealmInteger.class)) {
                    com_belsatro_sdk_db_realm_model_BelsatroRealmIntegerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BelsatroRealmString.class)) {
                    // In the three-element BelsatroRealmString example above, this is the call
                    // that receives elements two and three, continuing from where next() stopped
                    // after element one.
                    com_belsatro_sdk_db_realm_model_BelsatroRealmStringRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BelsatroVideoData.class)) {
                    com_belsatro_sdk_db_realm_model_BelsatroVideoDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BelsatroVideoStream.class)) {
                    com_belsatro_sdk_db_realm_model_BelsatroVideoStreamRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BasicBelsatroContest.class)) {
                    // The contest classes again fill positions 28 to 52, matching their positions
                    // in the first chain. Reading the two chains side by side, entry by entry,
                    // shows whether both list the same classes.
                    com_belsatro_sdk_db_realm_model_contest_BasicBelsatroContestRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ChoiceData.class)) {
                    com_belsatro_sdk_db_realm_model_contest_ChoiceDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BelsatroContestData.class)) {
                    com_belsatro_sdk_db_realm_model_contest_BelsatroContestDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BelsatroContestParticipant.class)) {
                    com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BelsatroVoteButtonConfigData.class)) {
                    com_belsatro_sdk_db_realm_model_contest_BelsatroVoteButtonConfigDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ChoicesConfig.class)) {
                    com_belsatro_sdk_db_realm_model_contest_ChoicesConfigRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ContestConfig.class)) {
                    com_belsatro_sdk_db_realm_model_contest_ContestConfigRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ContestEarnables.class)) {
                    com_belsatro_sdk_db_realm_model_contest_ContestEarnablesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ContestResultGroup.class)) {
                    com_belsatro_sdk_db_realm_model_contest_ContestResultGroupRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(EarnByVideo.class)) {
                    com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(EarnFacebook.class)) {
                    com_belsatro_sdk_db_realm_model_contest_EarnFacebookRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FreeVoteConfig.class)) {
                    com_belsatro_sdk_db_realm_model_contest_FreeVoteConfigRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MyContestParticipation.class)) {
                    com_belsatro_sdk_db_realm_model_contest_MyContestParticipationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MySilvers.class)) {
                    com_belsatro_sdk_db_realm_model_contest_MySilversRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MySubRatingVote.class)) {
                    com_belsatro_sdk_db_realm_model_contest_MySubRatingVoteRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MyVotes.class)) {
                    com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ParticipantArInfo.class)) {
                    com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ParticipantInfoField.class)) {
                    com_belsatro_sdk_db_realm_model_contest_ParticipantInfoFieldRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ParticipantResultGroup.class)) {
                    com_belsatro_sdk_db_realm_model_contest_ParticipantResultGroupRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RatingConfig.class)) {
                    com_belsatro_sdk_db_realm_model_contest_RatingConfigRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ResponseConfig.class)) {
                    com_belsatro_sdk_db_realm_model_contest_ResponseConfigRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SilverVoteConfig.class)) {
                    com_belsatro_sdk_db_realm_model_contest_SilverVoteConfigRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(StarVoteConfig.class)) {
                    com_belsatro_sdk_db_realm_model_contest_StarVoteConfigRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SubRatingData.class)) {
                    com_belsatro_sdk_db_realm_model_contest_SubRatingDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SubResultGroup.class)) {
                    com_belsatro_sdk_db_realm_model_contest_SubResultGroupRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BelsatroFeedData.class)) {
                    // The feed, location and purchase runs keep the same order as the first chain,
                    // so a BelsatroFeedData collection is matched here on the same 53rd comparison
                    // as above.
                    com_belsatro_sdk_db_realm_model_feed_BelsatroFeedDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BelsatroFeedPageData.class)) {
                    com_belsatro_sdk_db_realm_model_feed_BelsatroFeedPageDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(TopicData.class)) {
                    com_belsatro_sdk_db_realm_model_feed_TopicDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BelsatroCityData.class)) {
                    com_belsatro_sdk_db_realm_model_location_BelsatroCityDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BelsatroCountryData.class)) {
                    com_belsatro_sdk_db_realm_model_location_BelsatroCountryDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BelsatroStateData.class)) {
                    com_belsatro_sdk_db_realm_model_location_BelsatroStateDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BelsatroShop.class)) {
                    com_belsatro_sdk_db_realm_model_purchase_BelsatroShopRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BelsatroShopPackage.class)) {
                    com_belsatro_sdk_db_realm_model_purchase_BelsatroShopPackageRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BelsatroSubscriptionData.class)) {
                    com_belsatro_sdk_db_realm_model_purchase_BelsatroSubscriptionDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MyShopPurchase.class)) {
                    com_belsatro_sdk_db_realm_model_purchase_MyShopPurchaseRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ShopPackageCondition.class)) {
                    com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ShopPackageConditionShare.class)) {
                    com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionShareRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BelsatroReactionData.class)) {
                    com_belsatro_sdk_db_realm_model_reaction_BelsatroReactionDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ReactionItem.class)) {
                    com_belsatro_sdk_db_realm_model_reaction_ReactionItemRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BelsatroSurveyData.class)) {
                    // The survey classes are matched here exactly as above, 67th to 70th. The
                    // iterator they receive holds every survey element after the first, in the
                    // collection's iteration order.
                    com_belsatro_sdk_db_realm_model_survey_BelsatroSurveyDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SurveyFieldAnswer.class)) {
                    com_belsatro_sdk_db_realm_model_survey_SurveyFieldAnswerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SurveyFieldData.class)) {
                    com_belsatro_sdk_db_realm_model_survey_SurveyFieldDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SurveyFieldValueData.class)) {
                    com_belsatro_sdk_db_realm_model_survey_SurveyFieldValueDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(TagData.class)) {
                    com_belsatro_sdk_db_realm_model_TagDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AltProvider.class)) {
                    com_belsatro_sdk_db_realm_model_user_AltProviderRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BelsatroAuth.class)) {
                    com_belsatro_sdk_db_realm_model_user_BelsatroAuthRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BelsatroMyProfile.class)) {
                    com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BelsatroUserData.class)) {
                    // The last listed class; a BelsatroUserData collection of any size above one
                    // reaches this call only after 74 failed comparisons in each chain, 148 in
                    // total.
                    com_belsatro_sdk_db_realm_model_user_BelsatroUserDataRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }
}
