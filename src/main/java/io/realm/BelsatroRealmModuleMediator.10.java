/*
 * Sends a write of one model object to the proxy class that handles its exact model type.
 * insertOrUpdate first works out the model class, taking the superclass when the object is already
 * a proxy instance. It then walks a chain of exact class comparisons until one matches, and passes
 * the realm, the object cast to that type, and the caller's cache map on unchanged. Each imported
 * model class has its own branch, and any other class ends in the exception the base mediator
 * builds for a missing proxy. The class keeps no state of its own, and it never reads the cache
 * map it forwards.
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
 * Package-private mediator for the Realm module. It sits in io.realm so it can name each model's
 * proxy class without imports, because those classes live in this package. A proxy class name is
 * the model's fully qualified name with dots turned into underscores, plus "RealmProxy". For
 * example, com.belsatro.sdk.db.realm.model.TagData becomes
 * com_belsatro_sdk_db_realm_model_TagDataRealmProxy.
 */
@RealmModule
class BelsatroRealmModuleMediator extends RealmProxyMediator {

    /**
     * Routes the model to the generated proxy class that matches its model type.
     */
    @java.lang.SuppressWarnings("cast")
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel,Long> cache) {
          // Works out the model class that the branches compare against. An object that implements
          // RealmObjectProxy is an instance of a proxy subclass, so its superclass is the model
          // class; any other object is taken by its own class. Example: an object of class
          // com_belsatro_sdk_db_realm_model_TagDataRealmProxy yields TagData, and a plain new
          // TagData() also yields TagData, so both reach the same branch. Only one level is
          // climbed. A null obj makes instanceof false and then throws NullPointerException from
          // getClass, before any branch runs.
          Class clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

          // Class.equals compares class identity, so a subclass never matches its parent's branch.
          // The chain stops at the first match, and no class appears in two branches. Reordering
          // the branches would therefore change only how many comparisons run, not which proxy is
          // called. A class tested late, such as BelsatroUserData, is first compared with every
          // class before it.
          if (clazz.equals(BelsatroAnalyticsData.class)) {
              // The cast cannot fail, because clazz equals BelsatroAnalyticsData only when obj is
              // that class or a proxy subclass of it. The realm and cache are handed on exactly as
              // received, with no null checks here. The cache is the caller's own map instance, so
              // any change the proxy makes to it is seen by the caller and by later calls that
              // reuse the map.
              com_belsatro_sdk_db_realm_model_analytics_BelsatroAnalyticsDataRealmProxy.insertOrUpdate(realm, (BelsatroAnalyticsData) obj, cache);
          }
          else if (clazz.equals(BelsatroAnimationData.class)) {
              // Worked trace for a managed object: an instance of
              // com_belsatro_sdk_db_realm_model_app_BelsatroAnimationDataRealmProxy is a
              // RealmObjectProxy. Its getSuperclass is BelsatroAnimationData, so the analytics
              // test fails, this test matches, and the object is cast to the model type it already
              // extends.
              com_belsatro_sdk_db_realm_model_app_BelsatroAnimationDataRealmProxy.insertOrUpdate(realm, (BelsatroAnimationData) obj, cache);
          }
          else if (clazz.equals(BelsatroAppConfig.class)) {
              // Worked trace for an unmanaged object: a new BelsatroAppConfig() is not a
              // RealmObjectProxy, so clazz is BelsatroAppConfig itself. The first two tests fail
              // and this one matches, which sends managed and unmanaged objects of one model to
              // the same proxy method.
              com_belsatro_sdk_db_realm_model_app_BelsatroAppConfigRealmProxy.insertOrUpdate(realm, (BelsatroAppConfig) obj, cache);
          }
          else if (clazz.equals(BelsatroAppData.class)) {
              // The proxy method is called statically on the proxy class, so no proxy instance is
              // created here. The mediator only chooses which static method receives the object.
              com_belsatro_sdk_db_realm_model_app_BelsatroAppDataRealmProxy.insertOrUpdate(realm, (BelsatroAppData) obj, cache);
          }
          else if (clazz.equals(BelsatroFollowData.class)) {
              com_belsatro_sdk_db_realm_model_app_BelsatroFollowDataRealmProxy.insertOrUpdate(realm, (BelsatroFollowData) obj, cache);
          }
          else if (clazz.equals(BelsatroNavigationBlockData.class)) {
              com_belsatro_sdk_db_realm_model_app_BelsatroNavigationBlockDataRealmProxy.insertOrUpdate(realm, (BelsatroNavigationBlockData) obj, cache);
          }
          else if (clazz.equals(BelsatroNavigationData.class)) {
              // BelsatroNavigationBlockData and BelsatroNavigationData share a name prefix but are
              // separate Class objects. The identity test keeps each on its own branch, and the
              // order of these two tests does not affect the outcome.
              com_belsatro_sdk_db_realm_model_app_BelsatroNavigationDataRealmProxy.insertOrUpdate(realm, (BelsatroNavigationData) obj, cache);
          }
          else if (clazz.equals(BelsatroScreenData.class)) {
              com_belsatro_sdk_db_realm_model_app_BelsatroScreenDataRealmProxy.insertOrUpdate(realm, (BelsatroScreenData) obj, cache);
          }
          else if (clazz.equals(BelsatroSplashData.class)) {
              com_belsatro_sdk_db_realm_model_app_BelsatroSplashDataRealmProxy.insertOrUpdate(realm, (BelsatroSplashData) obj, cache);
          }
          else if (clazz.equals(BelsatroToolbarData.class)) {
              com_belsatro_sdk_db_realm_model_app_BelsatroToolbarDataRealmProxy.insertOrUpdate(realm, (BelsatroToolbarData) obj, cache);
          }
          else if (clazz.equals(BelsatroUpdatePolicy.class)) {
              com_belsatro_sdk_db_realm_model_app_BelsatroUpdatePolicyRealmProxy.insertOrUpdate(realm, (BelsatroUpdatePolicy) obj, cache);
          }
          else if (clazz.equals(StudioAppProfile.class)) {
              com_belsatro_sdk_db_realm_model_app_StudioAppProfileRealmProxy.insertOrUpdate(realm, (StudioAppProfile) obj, cache);
          }
          else if (clazz.equals(StudioProfilePhase.class)) {
              com_belsatro_sdk_db_realm_model_app_StudioProfilePhaseRealmProxy.insertOrUpdate(realm, (StudioProfilePhase) obj, cache);
          }
          else if (clazz.equals(ArticleFieldData.class)) {
              com_belsatro_sdk_db_realm_model_article_ArticleFieldDataRealmProxy.insertOrUpdate(realm, (ArticleFieldData) obj, cache);
          }
          else if (clazz.equals(BelsatroAdData.class)) {
              com_belsatro_sdk_db_realm_model_article_BelsatroAdDataRealmProxy.insertOrUpdate(realm, (BelsatroAdData) obj, cache);
          }
          else if (clazz.equals(BelsatroArticleData.class)) {
              // The same obj reference that came in is passed on, only with a narrower static
              // type. The mediator returns nothing to its caller, so nothing from the proxy call
              // comes back through this method.
              com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxy.insertOrUpdate(realm, (BelsatroArticleData) obj, cache);
          }
          else if (clazz.equals(BelsatroRectangle.class)) {
              com_belsatro_sdk_db_realm_model_article_BelsatroRectangleRealmProxy.insertOrUpdate(realm, (BelsatroRectangle) obj, cache);
          }
          else if (clazz.equals(BelsatroStyle.class)) {
              com_belsatro_sdk_db_realm_model_article_BelsatroStyleRealmProxy.insertOrUpdate(realm, (BelsatroStyle) obj, cache);
          }
          else if (clazz.equals(BelsatroWebContent.class)) {
              com_belsatro_sdk_db_realm_model_article_BelsatroWebContentRealmProxy.insertOrUpdate(realm, (BelsatroWebContent) obj, cache);
          }
          else if (clazz.equals(BelsatroWebControls.class)) {
              com_belsatro_sdk_db_realm_model_article_BelsatroWebControlsRealmProxy.insertOrUpdate(realm, (BelsatroWebControls) obj, cache);
          }
          else if (clazz.equals(SlidesData.class)) {
              com_belsatro_sdk_db_realm_model_article_SlidesDataRealmProxy.insertOrUpdate(realm, (SlidesData) obj, cache);
          }
          else if (clazz.equals(BelsatroBrandData.class)) {
              // The package a model lives in plays no part in matching; only the Class object is
              // compared. The package shows up only in the proxy class name that each branch
              // calls.
              com_belsatro_sdk_db_realm_model_brand_BelsatroBrandDataRealmProxy.insertOrUpdate(realm, (BelsatroBrandData) obj, cache);
          }
          else if (clazz.equals(BelsatroImageData.class)) {
              // Models in the root model package sit between brand and contest. This follows from
              // the case-insensitive order: "BelsatroImageData" sorts after "brand" and before
              // "contest".
              com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.insertOrUpdate(realm, (BelsatroImageData) obj, cache);
          }
          else if (clazz.equals(BelsatroRealmInteger.class)) {
              com_belsatro_sdk_db_realm_model_BelsatroRealmIntegerRealmProxy.insertOrUpdate(realm, (BelsatroRealmInteger) obj, cache);
          }
          else if (clazz.equals(BelsatroRealmString.class)) {
              // BelsatroRealmInteger and BelsatroRealmString have separate branches, so an object
              // of one is never written through the other's proxy, even if the two have matching
              // fields.
              com_belsatro_sdk_db_realm_model_BelsatroRealmStringRealmProxy.insertOrUpdate(realm, (BelsatroRealmString) obj, cache);
          }
          else if (clazz.equals(BelsatroVideoData.class)) {
              com_belsatro_sdk_db_realm_model_BelsatroVideoDataRealmProxy.insertOrUpdate(realm, (BelsatroVideoData) obj, cache);
          }
          else if (clazz.equals(BelsatroVideoStream.class)) {
              // BelsatroVideoStream is checked after BelsatroVideoData, but since the tests are
              // exact this order has no effect. Each of the two classes reaches only its own
              // proxy.
              com_belsatro_sdk_db_realm_model_BelsatroVideoStreamRealmProxy.insertOrUpdate(realm, (BelsatroVideoStream) obj, cache);
          }
          else if (clazz.equals(BasicBelsatroContest.class)) {
              // BasicBelsatroContest and BelsatroContestData each have their own branch. Because
              // matching is exact, each object goes only to the proxy of its own class, whatever
              // supertypes the two might share.
              com_belsatro_sdk_db_realm_model_contest_BasicBelsatroContestRealmProxy.insertOrUpdate(realm, (BasicBelsatroContest) obj, cache);
          }
          else if (clazz.equals(ChoiceData.class)) {
              com_belsatro_sdk_db_realm_model_contest_ChoiceDataRealmProxy.insertOrUpdate(realm, (ChoiceData) obj, cache);
          }
          else if (clazz.equals(BelsatroContestData.class)) {
              com_belsatro_sdk_db_realm_model_contest_BelsatroContestDataRealmProxy.insertOrUpdate(realm, (BelsatroContestData) obj, cache);
          }
          else if (clazz.equals(BelsatroContestParticipant.class)) {
              com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxy.insertOrUpdate(realm, (BelsatroContestParticipant) obj, cache);
          }
          else if (clazz.equals(BelsatroVoteButtonConfigData.class)) {
              com_belsatro_sdk_db_realm_model_contest_BelsatroVoteButtonConfigDataRealmProxy.insertOrUpdate(realm, (BelsatroVoteButtonConfigData) obj, cache);
          }
          else if (clazz.equals(ChoicesConfig.class)) {
              // ChoicesConfig and ChoiceData differ by one letter but are distinct classes, so
              // each reaches its own proxy. Mixing up the class literal and the cast in a branch
              // would give a ClassCastException at the cast.
              com_belsatro_sdk_db_realm_model_contest_ChoicesConfigRealmProxy.insertOrUpdate(realm, (ChoicesConfig) obj, cache);
          }
          else if (clazz.equals(ContestConfig.class)) {
              com_belsatro_sdk_db_realm_model_contest_ContestConfigRealmProxy.insertOrUpdate(realm, (ContestConfig) obj, cache);
          }
          else if (clazz.equals(ContestEarnables.class)) {
              com_belsatro_sdk_db_realm_model_contest_ContestEarnablesRealmProxy.insertOrUpdate(realm, (ContestEarnables) obj, cache);
          }
          else if (clazz.equals(ContestResultGroup.class)) {
              // ContestResultGroup, ParticipantResultGroup and SubResultGroup are tested one by
              // one further down this chain. The mediator takes no account of any link between
              // them, and each object is written only through the proxy of its own exact class.
              com_belsatro_sdk_db_realm_model_contest_ContestResultGroupRealmProxy.insertOrUpdate(realm, (ContestResultGroup) obj, cache);
          }
          else if (clazz.equals(EarnByVideo.class)) {
              com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxy.insertOrUpdate(realm, (EarnByVideo) obj, cache);
          }
          else if (clazz.equals(EarnFacebook.class)) {
              com_belsatro_sdk_db_realm_model_contest_EarnFacebookRealmProxy.insertOrUpdate(realm, (EarnFacebook) obj, cache);
          }
          else if (clazz.equals(FreeVoteConfig.class)) {
              com_belsatro_sdk_db_realm_model_contest_FreeVoteConfigRealmProxy.insertOrUpdate(realm, (FreeVoteConfig) obj, cache);
          }
          else if (clazz.equals(MyContestParticipation.class)) {
              com_belsatro_sdk_db_realm_model_contest_MyContestParticipationRealmProxy.insertOrUpdate(realm, (MyContestParticipation) obj, cache);
          }
          else if (clazz.equals(MySilvers.class)) {
              com_belsatro_sdk_db_realm_model_contest_MySilversRealmProxy.insertOrUpdate(realm, (MySilvers) obj, cache);
          }
          else if (clazz.equals(MySubRatingVote.class)) {
              com_belsatro_sdk_db_realm_model_contest_MySubRatingVoteRealmProxy.insertOrUpdate(realm, (MySubRatingVote) obj, cache);
          }
          else if (clazz.equals(MyVotes.class)) {
              // An object whose class extends MyVotes without being a proxy gets clazz set to that
              // subclass, which equals none of the tests. It therefore goes past this branch and
              // reaches the exception at the end of the chain.
              com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxy.insertOrUpdate(realm, (MyVotes) obj, cache);
          }
          else if (clazz.equals(ParticipantArInfo.class)) {
              com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxy.insertOrUpdate(realm, (ParticipantArInfo) obj, cache);
          }
          else if (clazz.equals(ParticipantInfoField.class)) {
              com_belsatro_sdk_db_realm_model_contest_ParticipantInfoFieldRealmProxy.insertOrUpdate(realm, (ParticipantInfoField) obj, cache);
          }
          else if (clazz.equals(ParticipantResultGroup.class)) {
              com_belsatro_sdk_db_realm_model_contest_ParticipantResultGroupRealmProxy.insertOrUpdate(realm, (ParticipantResultGroup) obj, cache);
          }
          else if (clazz.equals(RatingConfig.class)) {
              com_belsatro_sdk_db_realm_model_contest_RatingConfigRealmProxy.insertOrUpdate(realm, (RatingConfig) obj, cache);
          }
          else if (clazz.equals(ResponseConfig.class)) {
              com_belsatro_sdk_db_realm_model_contest_ResponseConfigRealmProxy.insertOrUpdate(realm, (ResponseConfig) obj, cache);
          }
          else if (clazz.equals(SilverVoteConfig.class)) {
              com_belsatro_sdk_db_realm_model_contest_SilverVoteConfigRealmProxy.insertOrUpdate(realm, (SilverVoteConfig) obj, cache);
          }
          else if (clazz.equals(StarVoteConfig.class)) {
              // FreeVoteConfig, SilverVoteConfig and StarVoteConfig each have a branch of their
              // own. Whatever the three share, the dispatch treats them as unrelated types.
              com_belsatro_sdk_db_realm_model_contest_StarVoteConfigRealmProxy.insertOrUpdate(realm, (StarVoteConfig) obj, cache);
          }
          else if (clazz.equals(SubRatingData.class)) {
              com_belsatro_sdk_db_realm_model_contest_SubRatingDataRealmProxy.insertOrUpdate(realm, (SubRatingData) obj, cache);
          }
          else if (clazz.equals(SubResultGroup.class)) {
              com_belsatro_sdk_db_realm_model_contest_SubResultGroupRealmProxy.insertOrUpdate(realm, (SubResultGroup) obj, cache);
          }
          else if (clazz.equals(BelsatroFeedData.class)) {
              com_belsatro_sdk_db_realm_model_feed_BelsatroFeedDataRealmProxy.insertOrUpdate(realm, (BelsatroFeedData) obj, cache);
          }
          else if (clazz.equals(BelsatroFeedPageData.class)) {
              com_belsatro_sdk_db_realm_model_feed_BelsatroFeedPageDataRealmProxy.insertOrUpdate(realm, (BelsatroFeedPageData) obj, cache);
          }
          else if (clazz.equals(TopicData.class)) {
              // TopicData is the last of the three feed models here. The chain goes on to
              // location, purchase, reaction, survey and user models before it reaches the
              // fallback.
              com_belsatro_sdk_db_realm_model_feed_TopicDataRealmProxy.insertOrUpdate(realm, (TopicData) obj, cache);
          }
          else if (clazz.equals(BelsatroCityData.class)) {
              com_belsatro_sdk_db_realm_model_location_BelsatroCityDataRealmProxy.insertOrUpdate(realm, (BelsatroCityData) obj, cache);
          }
          else if (clazz.equals(BelsatroCountryData.class)) {
              com_belsatro_sdk_db_realm_model_location_BelsatroCountryDataRealmProxy.insertOrUpdate(realm, (BelsatroCountryData) obj, cache);
          }
          else if (clazz.equals(BelsatroStateData.class)) {
              com_belsatro_sdk_db_realm_model_location_BelsatroStateDataRealmProxy.insertOrUpdate(realm, (BelsatroStateData) obj, cache);
          }
          else if (clazz.equals(BelsatroShop.class)) {
              com_belsatro_sdk_db_realm_model_purchase_BelsatroShopRealmProxy.insertOrUpdate(realm, (BelsatroShop) obj, cache);
          }
          else if (clazz.equals(BelsatroShopPackage.class)) {
              // BelsatroShopPackage, ShopPackageCondition and ShopPackageConditionShare are each
              // tested exactly. An object of one of them reaches only its own proxy, whichever
              // branch comes first.
              com_belsatro_sdk_db_realm_model_purchase_BelsatroShopPackageRealmProxy.insertOrUpdate(realm, (BelsatroShopPackage) obj, cache);
          }
          else if (clazz.equals(BelsatroSubscriptionData.class)) {
              com_belsatro_sdk_db_realm_model_purchase_BelsatroSubscriptionDataRealmProxy.insertOrUpdate(realm, (BelsatroSubscriptionData) obj, cache);
          }
          else if (clazz.equals(MyShopPurchase.class)) {
              com_belsatro_sdk_db_realm_model_purchase_MyShopPurchaseRealmProxy.insertOrUpdate(realm, (MyShopPurchase) obj, cache);
          }
          else if (clazz.equals(ShopPackageCondition.class)) {
              com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionRealmProxy.insertOrUpdate(realm, (ShopPackageCondition) obj, cache);
          }
          else if (clazz.equals(ShopPackageConditionShare.class)) {
              com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionShareRealmProxy.insertOrUpdate(realm, (ShopPackageConditionShare) obj, cache);
          }
          else if (clazz.equals(BelsatroReactionData.class)) {
              com_belsatro_sdk_db_realm_model_reaction_BelsatroReactionDataRealmProxy.insertOrUpdate(realm, (BelsatroReactionData) obj, cache);
          }
          else if (clazz.equals(ReactionItem.class)) {
              // ReactionItem is matched on its own class, separately from BelsatroReactionData. A
              // managed ReactionItem resolves to ReactionItem through getSuperclass before it gets
              // here.
              com_belsatro_sdk_db_realm_model_reaction_ReactionItemRealmProxy.insertOrUpdate(realm, (ReactionItem) obj, cache);
          }
          else if (clazz.equals(BelsatroSurveyData.class)) {
              com_belsatro_sdk_db_realm_model_survey_BelsatroSurveyDataRealmProxy.insertOrUpdate(realm, (BelsatroSurveyData) obj, cache);
          }
          else if (clazz.equals(SurveyFieldAnswer.class)) {
              com_belsatro_sdk_db_realm_model_survey_SurveyFieldAnswerRealmProxy.insertOrUpdate(realm, (SurveyFieldAnswer) obj, cache);
          }
          else if (clazz.equals(SurveyFieldData.class)) {
              com_belsatro_sdk_db_realm_model_survey_SurveyFieldDataRealmProxy.insertOrUpdate(realm, (SurveyFieldData) obj, cache);
          }
          else if (clazz.equals(SurveyFieldValueData.class)) {
              // SurveyFieldValueData is the last of the four survey branches. Like every branch
              // here, it casts obj and forwards the three arguments without other work.
              com_belsatro_sdk_db_realm_model_survey_SurveyFieldValueDataRealmProxy.insertOrUpdate(realm, (SurveyFieldValueData) obj, cache);
          }
          else if (clazz.equals(TagData.class)) {
              // TagData is in the root model package, so its proxy name has no subpackage segment
              // between model and the class name. Its position in the chain affects only how many
              // comparisons run before it matches.
              com_belsatro_sdk_db_realm_model_TagDataRealmProxy.insertOrUpdate(realm, (TagData) obj, cache);
          }
          else if (clazz.equals(AltProvider.class)) {
              com_belsatro_sdk_db_realm_model_user_AltProviderRealmProxy.insertOrUpdate(realm, (AltProvider) obj, cache);
          }
          else if (clazz.equals(BelsatroAuth.class)) {
              com_belsatro_sdk_db_realm_model_user_BelsatroAuthRealmProxy.insertOrUpdate(realm, (BelsatroAuth) obj, cache);
          }
          else if (clazz.equals(BelsatroMyProfile.class)) {
              com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxy.insertOrUpdate(realm, (BelsatroMyProfile) obj, cache);
          }
          else if (clazz.equals(BelsatroUserData.class)) {
              // Adding a model class needs an import, a branch of this form and the matching proxy
              // class in this package. If the branch is left out, objects of that class get past
              // every test and reach the exception below.
              com_belsatro_sdk_db_realm_model_user_BelsatroUserDataRealmProxy.insertOrUpdate(realm, (BelsatroUserData) obj, cache);
          }
          else {
              // Reached for any class with no branch: a model not listed here, a non-proxy
              // subclass of a listed model, or an object from another module. The base class
              // builds the exception from clazz, and it is thrown before any proxy runs, so
              // nothing is written for that object.
              throw RealmProxyMediator.getMissingProxyClassException(clazz);
          }
    }

}
