/*
 * Bulk insert-or-update dispatch for a Realm module. insertOrUpdate works out the model class from
 * the first element of the collection and routes the work to the static methods of that class's
 * matching proxy class. The first element goes through the proxy's single-object overload, and the
 * rest go through its Iterator overload, with one HashMap cache shared by both calls. Two parallel
 * if-else chains, one per step, each map the same 75 model classes to their proxies. A class that
 * is absent from a chain ends in the exception built by the inherited
 * getMissingProxyClassException. transformerApplied reports a constant true to the base mediator.
 */
package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Package-private subclass of RealmProxyMediator, marked as a Realm module with the annotation's
 * defaults, so only code in the io.realm package can name it directly. It declares no fields, so
 * each call works only from its own arguments and locals.
 */
@RealmModule
class BelsatroRealmModuleMediator extends RealmProxyMediator {

    // Insert

    @Override
    @SuppressWarnings("cast")
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // A null collection throws NullPointerException here, before anything is written. The
        // iterator is pulled once and then shared: after next() below it sits on the second
        // element, and that same iterator is what the second chain hands on, so this method never
        // passes an element to the proxies twice.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // An empty collection skips everything: no class lookup, no cache allocation, no
        // exception, and the method returns having passed nothing to any proxy.
        if (iterator.hasNext()) {
            // The class of the first object is used for all remaining ones.
            RealmModel firstObj = iterator.next();
            // Objects already managed by a Realm arrive as proxy instances that implement
            // RealmObjectProxy and extend the model class, so getSuperclass recovers the model
            // class needed for the exact-match tests below. A plain unmanaged instance already has
            // that class, so a managed or unmanaged TagData both yield TagData here. A null first
            // element fails the instanceof test and then throws NullPointerException at getClass.
            Class clazz = (firstObj instanceof RealmObjectProxy) ? firstObj.getClass().getSuperclass() : firstObj.getClass();
            // The cache is made only once the collection is known to be non-empty, and it is sized
            // from objects.size(). With 10 objects, HashMap(10) rounds its table to 16 slots and
            // resizes only after 12 entries at the default 0.75 load factor. Keys use the models'
            // equals and hashCode, so if a model class overrides them, distinct but equal
            // instances share one entry.
            HashMap<RealmModel,Long> cache = new HashMap<RealmModel,Long>(objects.size());
            // Class.equals is identity on Class objects, so each test is an exact match. A
            // non-proxy subclass of a listed model fails all 75 tests and reaches the exception.
            // Each class appears once in this chain, so at most one branch can match, and the
            // order of the tests never changes which proxy is chosen.
            if (clazz.equals(com.belsatro.sdk.db.realm.model.analytics.BelsatroAnalyticsData.class)) {
                // The downcast cannot fail: this branch is only taken when firstObj's own class,
                // or for a proxy its superclass, is exactly the cast type. This call handles only
                // the first element, and the cache map it receives is the same object later passed
                // with the remaining elements.
                com_belsatro_sdk_db_realm_model_analytics_BelsatroAnalyticsDataRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.analytics.BelsatroAnalyticsData) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.app.BelsatroAnimationData.class)) {
                com_belsatro_sdk_db_realm_model_app_BelsatroAnimationDataRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.app.BelsatroAnimationData) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.app.BelsatroAppConfig.class)) {
                com_belsatro_sdk_db_realm_model_app_BelsatroAppConfigRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.app.BelsatroAppConfig) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.app.BelsatroAppData.class)) {
                com_belsatro_sdk_db_realm_model_app_BelsatroAppDataRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.app.BelsatroAppData) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.app.BelsatroFollowData.class)) {
                com_belsatro_sdk_db_realm_model_app_BelsatroFollowDataRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.app.BelsatroFollowData) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.app.BelsatroNavigationBlockData.class)) {
                com_belsatro_sdk_db_realm_model_app_BelsatroNavigationBlockDataRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.app.BelsatroNavigationBlockData) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.app.BelsatroNavigationData.class)) {
                com_belsatro_sdk_db_realm_model_app_BelsatroNavigationDataRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.app.BelsatroNavigationData) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.app.BelsatroScreenData.class)) {
                com_belsatro_sdk_db_realm_model_app_BelsatroScreenDataRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.app.BelsatroScreenData) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.app.BelsatroSplashData.class)) {
                com_belsatro_sdk_db_realm_model_app_BelsatroSplashDataRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.app.BelsatroSplashData) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.app.BelsatroToolbarData.class)) {
                com_belsatro_sdk_db_realm_model_app_BelsatroToolbarDataRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.app.BelsatroToolbarData) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.app.BelsatroUpdatePolicy.class)) {
                com_belsatro_sdk_db_realm_model_app_BelsatroUpdatePolicyRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.app.BelsatroUpdatePolicy) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.app.StudioAppProfile.class)) {
                com_belsatro_sdk_db_realm_model_app_StudioAppProfileRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.app.StudioAppProfile) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.app.StudioProfilePhase.class)) {
                com_belsatro_sdk_db_realm_model_app_StudioProfilePhaseRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.app.StudioProfilePhase) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.article.ArticleFieldData.class)) {
                com_belsatro_sdk_db_realm_model_article_ArticleFieldDataRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.article.ArticleFieldData) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.article.BelsatroAdData.class)) {
                com_belsatro_sdk_db_realm_model_article_BelsatroAdDataRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.article.BelsatroAdData) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.article.BelsatroArticleData.class)) {
                com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.article.BelsatroArticleData) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.article.BelsatroRectangle.class)) {
                com_belsatro_sdk_db_realm_model_article_BelsatroRectangleRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.article.BelsatroRectangle) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.article.BelsatroStyle.class)) {
                com_belsatro_sdk_db_realm_model_article_BelsatroStyleRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.article.BelsatroStyle) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.article.BelsatroWebContent.class)) {
                com_belsatro_sdk_db_realm_model_article_BelsatroWebContentRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.article.BelsatroWebContent) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.article.BelsatroWebControls.class)) {
                com_belsatro_sdk_db_realm_model_article_BelsatroWebControlsRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.article.BelsatroWebControls) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.article.SlidesData.class)) {
                com_belsatro_sdk_db_realm_model_article_SlidesDataRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.article.SlidesData) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.brand.BelsatroBrandData.class)) {
                com_belsatro_sdk_db_realm_model_brand_BelsatroBrandDataRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.brand.BelsatroBrandData) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.BelsatroImageData.class)) {
                com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.BelsatroImageData) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.BelsatroRealmInteger.class)) {
                // Tests run top to bottom, so cost grows with position. This class sits at the
                // 24th test, so it costs 24 equals calls in this chain and 24 more in the second
                // chain when more than one element is passed.
                com_belsatro_sdk_db_realm_model_BelsatroRealmIntegerRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.BelsatroRealmInteger) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.BelsatroRealmString.class)) {
                com_belsatro_sdk_db_realm_model_BelsatroRealmStringRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.BelsatroRealmString) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.BelsatroVideoData.class)) {
                com_belsatro_sdk_db_realm_model_BelsatroVideoDataRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.BelsatroVideoData) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.BelsatroVideoStream.class)) {
                com_belsatro_sdk_db_realm_model_BelsatroVideoStreamRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.BelsatroVideoStream) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.BasicBelsatroContest.class)) {
                // The contest group starts here and spans 25 classes, the 28th through the 52nd
                // tests. Within it the order is not alphabetical; ChoiceData comes before the
                // contest data class. This is harmless because a match depends only on each class
                // appearing once, not on where it sits.
                com_belsatro_sdk_db_realm_model_contest_BasicBelsatroContestRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.contest.BasicBelsatroContest) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.ChoiceData.class)) {
                com_belsatro_sdk_db_realm_model_contest_ChoiceDataRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.contest.ChoiceData) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.BelsatroContestData.class)) {
                com_belsatro_sdk_db_realm_model_contest_BelsatroContestDataRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.contest.BelsatroContestData) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant.class)) {
                com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.BelsatroVoteButtonConfigData.class)) {
                com_belsatro_sdk_db_realm_model_contest_BelsatroVoteButtonConfigDataRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.contest.BelsatroVoteButtonConfigData) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.ChoicesConfig.class)) {
                com_belsatro_sdk_db_realm_model_contest_ChoicesConfigRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.contest.ChoicesConfig) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.ContestConfig.class)) {
                com_belsatro_sdk_db_realm_model_contest_ContestConfigRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.contest.ContestConfig) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.ContestEarnables.class)) {
                com_belsatro_sdk_db_realm_model_contest_ContestEarnablesRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.contest.ContestEarnables) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.ContestResultGroup.class)) {
                com_belsatro_sdk_db_realm_model_contest_ContestResultGroupRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.contest.ContestResultGroup) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.EarnByVideo.class)) {
                com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.contest.EarnByVideo) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.EarnFacebook.class)) {
                com_belsatro_sdk_db_realm_model_contest_EarnFacebookRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.contest.EarnFacebook) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.FreeVoteConfig.class)) {
                com_belsatro_sdk_db_realm_model_contest_FreeVoteConfigRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.contest.FreeVoteConfig) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.MyContestParticipation.class)) {
                com_belsatro_sdk_db_realm_model_contest_MyContestParticipationRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.contest.MyContestParticipation) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.MySilvers.class)) {
                com_belsatro_sdk_db_realm_model_contest_MySilversRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.contest.MySilvers) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.MySubRatingVote.class)) {
                com_belsatro_sdk_db_realm_model_contest_MySubRatingVoteRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.contest.MySubRatingVote) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.MyVotes.class)) {
                com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.contest.MyVotes) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.ParticipantArInfo.class)) {
                com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.contest.ParticipantArInfo) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.ParticipantInfoField.class)) {
                com_belsatro_sdk_db_realm_model_contest_ParticipantInfoFieldRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.contest.ParticipantInfoField) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.ParticipantResultGroup.class)) {
                com_belsatro_sdk_db_realm_model_contest_ParticipantResultGroupRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.contest.ParticipantResultGroup) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.RatingConfig.class)) {
                com_belsatro_sdk_db_realm_model_contest_RatingConfigRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.contest.RatingConfig) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.ResponseConfig.class)) {
                com_belsatro_sdk_db_realm_model_contest_ResponseConfigRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.contest.ResponseConfig) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.SilverVoteConfig.class)) {
                com_belsatro_sdk_db_realm_model_contest_SilverVoteConfigRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.contest.SilverVoteConfig) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.StarVoteConfig.class)) {
                com_belsatro_sdk_db_realm_model_contest_StarVoteConfigRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.contest.StarVoteConfig) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.SubRatingData.class)) {
                com_belsatro_sdk_db_realm_model_contest_SubRatingDataRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.contest.SubRatingData) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.SubResultGroup.class)) {
                com_belsatro_sdk_db_realm_model_contest_SubResultGroupRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.contest.SubResultGroup) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.feed.BelsatroFeedData.class)) {
                com_belsatro_sdk_db_realm_model_feed_BelsatroFeedDataRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.feed.BelsatroFeedData) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.feed.BelsatroFeedPageData.class)) {
                com_belsatro_sdk_db_realm_model_feed_BelsatroFeedPageDataRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.feed.BelsatroFeedPageData) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.feed.TopicData.class)) {
                com_belsatro_sdk_db_realm_model_feed_TopicDataRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.feed.TopicData) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.location.BelsatroCityData.class)) {
                com_belsatro_sdk_db_realm_model_location_BelsatroCityDataRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.location.BelsatroCityData) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.location.BelsatroCountryData.class)) {
                com_belsatro_sdk_db_realm_model_location_BelsatroCountryDataRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.location.BelsatroCountryData) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.location.BelsatroStateData.class)) {
                com_belsatro_sdk_db_realm_model_location_BelsatroStateDataRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.location.BelsatroStateData) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.purchase.BelsatroShop.class)) {
                com_belsatro_sdk_db_realm_model_purchase_BelsatroShopRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.purchase.BelsatroShop) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.purchase.BelsatroShopPackage.class)) {
                com_belsatro_sdk_db_realm_model_purchase_BelsatroShopPackageRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.purchase.BelsatroShopPackage) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.purchase.BelsatroSubscriptionData.class)) {
                com_belsatro_sdk_db_realm_model_purchase_BelsatroSubscriptionDataRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.purchase.BelsatroSubscriptionData) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.purchase.MyShopPurchase.class)) {
                com_belsatro_sdk_db_realm_model_purchase_MyShopPurchaseRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.purchase.MyShopPurchase) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.purchase.ShopPackageCondition.class)) {
                com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.purchase.ShopPackageCondition) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.purchase.ShopPackageConditionShare.class)) {
                com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionShareRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.purchase.ShopPackageConditionShare) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.reaction.BelsatroReactionData.class)) {
                com_belsatro_sdk_db_realm_model_reaction_BelsatroReactionDataRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.reaction.BelsatroReactionData) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.reaction.ReactionItem.class)) {
                com_belsatro_sdk_db_realm_model_reaction_ReactionItemRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.reaction.ReactionItem) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.survey.BelsatroSurveyData.class)) {
                com_belsatro_sdk_db_realm_model_survey_BelsatroSurveyDataRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.survey.BelsatroSurveyData) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.survey.SurveyFieldAnswer.class)) {
                com_belsatro_sdk_db_realm_model_survey_SurveyFieldAnswerRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.survey.SurveyFieldAnswer) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.survey.SurveyFieldData.class)) {
                com_belsatro_sdk_db_realm_model_survey_SurveyFieldDataRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.survey.SurveyFieldData) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.survey.SurveyFieldValueData.class)) {
                com_belsatro_sdk_db_realm_model_survey_SurveyFieldValueDataRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.survey.SurveyFieldValueData) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.TagData.class)) {
                // TagData lives in the model package root yet sits between the survey and user
                // groups, so the chains are not grouped strictly by package. A new model class may
                // go anywhere in this chain, as long as it is also added to the second chain.
                com_belsatro_sdk_db_realm_model_TagDataRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.TagData) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.user.AltProvider.class)) {
                com_belsatro_sdk_db_realm_model_user_AltProviderRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.user.AltProvider) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.user.BelsatroAuth.class)) {
                com_belsatro_sdk_db_realm_model_user_BelsatroAuthRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.user.BelsatroAuth) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.user.BelsatroMyProfile.class)) {
                com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.user.BelsatroMyProfile) firstObj, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.user.BelsatroUserData.class)) {
                // Last of the 75 tests: a collection of this class pays 75 equals calls here, the
                // same number an unknown class spends before reaching the exception below.
                com_belsatro_sdk_db_realm_model_user_BelsatroUserDataRealmProxy.insertOrUpdate(realm, (com.belsatro.sdk.db.realm.model.user.BelsatroUserData) firstObj, cache);
            } else {
                // getMissingProxyClassException is inherited from RealmProxyMediator and returns
                // the exception, which this throw then raises. At this point no proxy method has
                // been called for the collection, because the first element is always dispatched
                // before any other.
                throw getMissingProxyClassException(clazz);
            }
            // A one-element collection ends here after a single proxy call, skipping the second
            // 75-test scan. With three elements, the iterator still holds two, which go on to the
            // chain below.
            if (!iterator.hasNext()) {
                // The cache is a local, so nothing it holds carries over to the next
                // insertOrUpdate call; each call starts with an empty map.
                return;
            }
            // This chain must list the same classes as the one above. clazz has already matched
            // there, so as the lists stand, the else at the end cannot be reached. A class added
            // to the first chain only would have its first element handled and then throw for the
            // rest.
            if (clazz.equals(com.belsatro.sdk.db.realm.model.analytics.BelsatroAnalyticsData.class)) {
                // The iterator is cast to the proxy's element type with no runtime check because
                // of erasure, so every remaining element is taken to be of the first element's
                // class. A list of TagData, TagData, ChoiceData would send all three to TagData's
                // proxy, since clazz comes only from the first element. The cache passed here is
                // the map the single-object call already received.
                com_belsatro_sdk_db_realm_model_analytics_BelsatroAnalyticsDataRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.analytics.BelsatroAnalyticsData>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.app.BelsatroAnimationData.class)) {
                com_belsatro_sdk_db_realm_model_app_BelsatroAnimationDataRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.app.BelsatroAnimationData>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.app.BelsatroAppConfig.class)) {
                com_belsatro_sdk_db_realm_model_app_BelsatroAppConfigRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.app.BelsatroAppConfig>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.app.BelsatroAppData.class)) {
                com_belsatro_sdk_db_realm_model_app_BelsatroAppDataRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.app.BelsatroAppData>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.app.BelsatroFollowData.class)) {
                com_belsatro_sdk_db_realm_model_app_BelsatroFollowDataRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.app.BelsatroFollowData>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.app.BelsatroNavigationBlockData.class)) {
                com_belsatro_sdk_db_realm_model_app_BelsatroNavigationBlockDataRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.app.BelsatroNavigationBlockData>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.app.BelsatroNavigationData.class)) {
                com_belsatro_sdk_db_realm_model_app_BelsatroNavigationDataRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.app.BelsatroNavigationData>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.app.BelsatroScreenData.class)) {
                com_belsatro_sdk_db_realm_model_app_BelsatroScreenDataRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.app.BelsatroScreenData>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.app.BelsatroSplashData.class)) {
                com_belsatro_sdk_db_realm_model_app_BelsatroSplashDataRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.app.BelsatroSplashData>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.app.BelsatroToolbarData.class)) {
                com_belsatro_sdk_db_realm_model_app_BelsatroToolbarDataRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.app.BelsatroToolbarData>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.app.BelsatroUpdatePolicy.class)) {
                com_belsatro_sdk_db_realm_model_app_BelsatroUpdatePolicyRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.app.BelsatroUpdatePolicy>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.app.StudioAppProfile.class)) {
                com_belsatro_sdk_db_realm_model_app_StudioAppProfileRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.app.StudioAppProfile>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.app.StudioProfilePhase.class)) {
                com_belsatro_sdk_db_realm_model_app_StudioProfilePhaseRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.app.StudioProfilePhase>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.article.ArticleFieldData.class)) {
                com_belsatro_sdk_db_realm_model_article_ArticleFieldDataRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.article.ArticleFieldData>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.article.BelsatroAdData.class)) {
                com_belsatro_sdk_db_realm_model_article_BelsatroAdDataRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.article.BelsatroAdData>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.article.BelsatroArticleData.class)) {
                com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.article.BelsatroArticleData>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.article.BelsatroRectangle.class)) {
                com_belsatro_sdk_db_realm_model_article_BelsatroRectangleRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.article.BelsatroRectangle>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.article.BelsatroStyle.class)) {
                com_belsatro_sdk_db_realm_model_article_BelsatroStyleRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.article.BelsatroStyle>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.article.BelsatroWebContent.class)) {
                com_belsatro_sdk_db_realm_model_article_BelsatroWebContentRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.article.BelsatroWebContent>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.article.BelsatroWebControls.class)) {
                com_belsatro_sdk_db_realm_model_article_BelsatroWebControlsRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.article.BelsatroWebControls>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.article.SlidesData.class)) {
                com_belsatro_sdk_db_realm_model_article_SlidesDataRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.article.SlidesData>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.brand.BelsatroBrandData.class)) {
                com_belsatro_sdk_db_realm_model_brand_BelsatroBrandDataRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.brand.BelsatroBrandData>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.BelsatroImageData.class)) {
                com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.BelsatroImageData>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.BelsatroRealmInteger.class)) {
                com_belsatro_sdk_db_realm_model_BelsatroRealmIntegerRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.BelsatroRealmInteger>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.BelsatroRealmString.class)) {
                com_belsatro_sdk_db_realm_model_BelsatroRealmStringRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.BelsatroRealmString>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.BelsatroVideoData.class)) {
                com_belsatro_sdk_db_realm_model_BelsatroVideoDataRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.BelsatroVideoData>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.BelsatroVideoStream.class)) {
                com_belsatro_sdk_db_realm_model_BelsatroVideoStreamRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.BelsatroVideoStream>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.BasicBelsatroContest.class)) {
                com_belsatro_sdk_db_realm_model_contest_BasicBelsatroContestRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.contest.BasicBelsatroContest>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.ChoiceData.class)) {
                com_belsatro_sdk_db_realm_model_contest_ChoiceDataRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.contest.ChoiceData>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.BelsatroContestData.class)) {
                com_belsatro_sdk_db_realm_model_contest_BelsatroContestDataRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.contest.BelsatroContestData>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant.class)) {
                com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.BelsatroVoteButtonConfigData.class)) {
                com_belsatro_sdk_db_realm_model_contest_BelsatroVoteButtonConfigDataRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.contest.BelsatroVoteButtonConfigData>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.ChoicesConfig.class)) {
                com_belsatro_sdk_db_realm_model_contest_ChoicesConfigRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.contest.ChoicesConfig>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.ContestConfig.class)) {
                com_belsatro_sdk_db_realm_model_contest_ContestConfigRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.contest.ContestConfig>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.ContestEarnables.class)) {
                com_belsatro_sdk_db_realm_model_contest_ContestEarnablesRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.contest.ContestEarnables>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.ContestResultGroup.class)) {
                com_belsatro_sdk_db_realm_model_contest_ContestResultGroupRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.contest.ContestResultGroup>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.EarnByVideo.class)) {
                com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.contest.EarnByVideo>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.EarnFacebook.class)) {
                com_belsatro_sdk_db_realm_model_contest_EarnFacebookRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.contest.EarnFacebook>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.FreeVoteConfig.class)) {
                com_belsatro_sdk_db_realm_model_contest_FreeVoteConfigRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.contest.FreeVoteConfig>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.MyContestParticipation.class)) {
                com_belsatro_sdk_db_realm_model_contest_MyContestParticipationRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.contest.MyContestParticipation>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.MySilvers.class)) {
                com_belsatro_sdk_db_realm_model_contest_MySilversRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.contest.MySilvers>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.MySubRatingVote.class)) {
                com_belsatro_sdk_db_realm_model_contest_MySubRatingVoteRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.contest.MySubRatingVote>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.MyVotes.class)) {
                com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.contest.MyVotes>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.ParticipantArInfo.class)) {
                com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.contest.ParticipantArInfo>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.ParticipantInfoField.class)) {
                com_belsatro_sdk_db_realm_model_contest_ParticipantInfoFieldRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.contest.ParticipantInfoField>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.ParticipantResultGroup.class)) {
                com_belsatro_sdk_db_realm_model_contest_ParticipantResultGroupRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.contest.ParticipantResultGroup>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.RatingConfig.class)) {
                com_belsatro_sdk_db_realm_model_contest_RatingConfigRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.contest.RatingConfig>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.ResponseConfig.class)) {
                com_belsatro_sdk_db_realm_model_contest_ResponseConfigRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.contest.ResponseConfig>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.SilverVoteConfig.class)) {
                com_belsatro_sdk_db_realm_model_contest_SilverVoteConfigRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.contest.SilverVoteConfig>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.StarVoteConfig.class)) {
                com_belsatro_sdk_db_realm_model_contest_StarVoteConfigRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.contest.StarVoteConfig>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.SubRatingData.class)) {
                com_belsatro_sdk_db_realm_model_contest_SubRatingDataRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.contest.SubRatingData>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.SubResultGroup.class)) {
                com_belsatro_sdk_db_realm_model_contest_SubResultGroupRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.contest.SubResultGroup>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.feed.BelsatroFeedData.class)) {
                com_belsatro_sdk_db_realm_model_feed_BelsatroFeedDataRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.feed.BelsatroFeedData>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.feed.BelsatroFeedPageData.class)) {
                com_belsatro_sdk_db_realm_model_feed_BelsatroFeedPageDataRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.feed.BelsatroFeedPageData>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.feed.TopicData.class)) {
                com_belsatro_sdk_db_realm_model_feed_TopicDataRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.feed.TopicData>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.location.BelsatroCityData.class)) {
                com_belsatro_sdk_db_realm_model_location_BelsatroCityDataRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.location.BelsatroCityData>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.location.BelsatroCountryData.class)) {
                com_belsatro_sdk_db_realm_model_location_BelsatroCountryDataRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.location.BelsatroCountryData>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.location.BelsatroStateData.class)) {
                com_belsatro_sdk_db_realm_model_location_BelsatroStateDataRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.location.BelsatroStateData>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.purchase.BelsatroShop.class)) {
                // The iterator yields the remaining elements in the collection's own iteration
                // order: index order for a List, and no defined order for a HashSet. The proxy
                // method receives them in exactly that sequence.
                com_belsatro_sdk_db_realm_model_purchase_BelsatroShopRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.purchase.BelsatroShop>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.purchase.BelsatroShopPackage.class)) {
                com_belsatro_sdk_db_realm_model_purchase_BelsatroShopPackageRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.purchase.BelsatroShopPackage>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.purchase.BelsatroSubscriptionData.class)) {
                com_belsatro_sdk_db_realm_model_purchase_BelsatroSubscriptionDataRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.purchase.BelsatroSubscriptionData>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.purchase.MyShopPurchase.class)) {
                com_belsatro_sdk_db_realm_model_purchase_MyShopPurchaseRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.purchase.MyShopPurchase>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.purchase.ShopPackageCondition.class)) {
                com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.purchase.ShopPackageCondition>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.purchase.ShopPackageConditionShare.class)) {
                com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionShareRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.purchase.ShopPackageConditionShare>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.reaction.BelsatroReactionData.class)) {
                com_belsatro_sdk_db_realm_model_reaction_BelsatroReactionDataRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.reaction.BelsatroReactionData>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.reaction.ReactionItem.class)) {
                com_belsatro_sdk_db_realm_model_reaction_ReactionItemRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.reaction.ReactionItem>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.survey.BelsatroSurveyData.class)) {
                com_belsatro_sdk_db_realm_model_survey_BelsatroSurveyDataRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.survey.BelsatroSurveyData>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.survey.SurveyFieldAnswer.class)) {
                com_belsatro_sdk_db_realm_model_survey_SurveyFieldAnswerRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.survey.SurveyFieldAnswer>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.survey.SurveyFieldData.class)) {
                com_belsatro_sdk_db_realm_model_survey_SurveyFieldDataRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.survey.SurveyFieldData>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.survey.SurveyFieldValueData.class)) {
                com_belsatro_sdk_db_realm_model_survey_SurveyFieldValueDataRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.survey.SurveyFieldValueData>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.TagData.class)) {
                com_belsatro_sdk_db_realm_model_TagDataRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.TagData>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.user.AltProvider.class)) {
                com_belsatro_sdk_db_realm_model_user_AltProviderRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.user.AltProvider>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.user.BelsatroAuth.class)) {
                com_belsatro_sdk_db_realm_model_user_BelsatroAuthRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.user.BelsatroAuth>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.user.BelsatroMyProfile.class)) {
                com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.user.BelsatroMyProfile>) iterator, cache);
            } else if (clazz.equals(com.belsatro.sdk.db.realm.model.user.BelsatroUserData.class)) {
                // Last branch of the second chain. Once it returns, the method returns too, so no
                // later step depends on how far the proxy call advanced the iterator.
                com_belsatro_sdk_db_realm_model_user_BelsatroUserDataRealmProxy.insertOrUpdate(realm, (Iterator<com.belsatro.sdk.db.realm.model.user.BelsatroUserData>) iterator, cache);
            } else {
                // Only reachable if the two chains fall out of step, because clazz already passed
                // the first chain's tests. If it is ever hit, the first element has already gone
                // through its proxy while the remaining elements have not.
                throw getMissingProxyClassException(clazz);
            }
        }
    }

    /**
     * Constant answer to the base mediator's transformerApplied query. It reads no argument or
     * state, so the result is the same for every model class this mediator handles and for every
     * call.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }

}
