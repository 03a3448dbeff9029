/*
 * Routes a Realm copy-or-update request for any of the SDK's model types to that type's generated
 * proxy class. copyOrUpdate first reduces the incoming object to its model class, unwrapping a
 * managed proxy to its superclass. It then walks a chain of exact class tests, one per model type.
 * The matching branch looks up the type's column info in the realm's schema, casts it to the
 * proxy's own ColumnInfo type and calls the proxy's static copyOrUpdate with the caller's realm,
 * update flag, cache and flags. A class with no branch ends in the exception built by the
 * inherited getMissingProxyClassException.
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
import java.util.Set;

@RealmModule
class BelsatroRealmModuleMediator extends RealmProxyMediator {

    /**
     * Returns the proxy's result as E. The update flag, the cache map and the flags set are
     * forwarded untouched to whichever proxy is chosen. Because the cache is the same map
     * instance, anything the proxy records in it stays visible to the caller afterwards. A null
     * obj fails with NullPointerException before any branch is tried: instanceof on null yields
     * false, so the ternary calls obj.getClass(). If the caller's E is only RealmModel, clazz
     * still holds the concrete model class, because the unchecked cast to Class<E> is erased at
     * run time.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Each test uses equals, not instanceof or isAssignableFrom, so a match needs the exact
        // model class. A plain subclass of a model that is not a generated proxy keeps its own
        // getClass, matches no test and reaches the final else. Each branch names a different
        // class, so at most one test can succeed. Branch order only changes how many equals calls
        // run before the match, and only the matched branch ever calls getSchema.
        if (clazz.equals(BelsatroAnalyticsData.class)) {
            // The proxy name is the model's fully qualified name with dots turned into
            // underscores, followed by RealmProxy. For example,
            // com.belsatro.sdk.db.realm.model.analytics.BelsatroAnalyticsData becomes
            // com_belsatro_sdk_db_realm_model_analytics_BelsatroAnalyticsDataRealmProxy. The
            // column info cast assumes the schema holds that proxy's ColumnInfo type for this
            // class. If the two disagree, it throws ClassCastException instead of copying.
            return clazz.cast(com_belsatro_sdk_db_realm_model_analytics_BelsatroAnalyticsDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_analytics_BelsatroAnalyticsDataRealmProxy.BelsatroAnalyticsDataColumnInfo) realm.getSchema().getColumnInfo(BelsatroAnalyticsData.class), (BelsatroAnalyticsData) obj, update, cache, flags));
        }
        else if (clazz.equals(BelsatroAnimationData.class)) {
            // Trace for a managed object: for a proxy instance of BelsatroAnimationData, obj
            // instanceof RealmObjectProxy is true, so clazz becomes
            // obj.getClass().getSuperclass(). That is BelsatroAnimationData when the proxy extends
            // the model directly, so the first test fails and this one matches. An unmanaged
            // BelsatroAnimationData created with new reaches the same branch through
            // obj.getClass().
            return clazz.cast(com_belsatro_sdk_db_realm_model_app_BelsatroAnimationDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_app_BelsatroAnimationDataRealmProxy.BelsatroAnimationDataColumnInfo) realm.getSchema().getColumnInfo(BelsatroAnimationData.class), (BelsatroAnimationData) obj, update, cache, flags));
        }
        else if (clazz.equals(BelsatroAppConfig.class)) {
            // clazz.cast is there to give the proxy's return value the generic return type E. Per
            // Class.cast, it throws ClassCastException if the value is not a BelsatroAppConfig and
            // passes a null through unchanged.
            return clazz.cast(com_belsatro_sdk_db_realm_model_app_BelsatroAppConfigRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_app_BelsatroAppConfigRealmProxy.BelsatroAppConfigColumnInfo) realm.getSchema().getColumnInfo(BelsatroAppConfig.class), (BelsatroAppConfig) obj, update, cache, flags));
        }
        else if (clazz.equals(BelsatroAppData.class)) {
            // getColumnInfo is called on every invocation and never stored in a field, so each
            // copy reads the column info held by the schema of the realm passed in. Two calls with
            // different realms each get their own realm's info for BelsatroAppData.
            return clazz.cast(com_belsatro_sdk_db_realm_model_app_BelsatroAppDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_app_BelsatroAppDataRealmProxy.BelsatroAppDataColumnInfo) realm.getSchema().getColumnInfo(BelsatroAppData.class), (BelsatroAppData) obj, update, cache, flags));
        }
        else if (clazz.equals(BelsatroFollowData.class)) {
            // Once clazz has matched, (BelsatroFollowData) obj cannot fail, because clazz is obj's
            // own class or its direct superclass. The ColumnInfo cast, by contrast, depends on
            // what the schema returns at run time.
            return clazz.cast(com_belsatro_sdk_db_realm_model_app_BelsatroFollowDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_app_BelsatroFollowDataRealmProxy.BelsatroFollowDataColumnInfo) realm.getSchema().getColumnInfo(BelsatroFollowData.class), (BelsatroFollowData) obj, update, cache, flags));
        }
        else if (clazz.equals(BelsatroNavigationBlockData.class)) {
            // The update flag reaches the proxy exactly as given. Any choice between changing an
            // existing BelsatroNavigationBlockData row and adding a new one is made inside that
            // proxy, since this method only passes the flag on.
            return clazz.cast(com_belsatro_sdk_db_realm_model_app_BelsatroNavigationBlockDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_app_BelsatroNavigationBlockDataRealmProxy.BelsatroNavigationBlockDataColumnInfo) realm.getSchema().getColumnInfo(BelsatroNavigationBlockData.class), (BelsatroNavigationBlockData) obj, update, cache, flags));
        }
        else if (clazz.equals(BelsatroNavigationData.class)) {
            // App-package models fill the twelve branches from BelsatroAnimationData to
            // StudioProfilePhase. Nothing here matches by package, so a new app model needs its
            // own branch naming its own proxy and ColumnInfo type.
            return clazz.cast(com_belsatro_sdk_db_realm_model_app_BelsatroNavigationDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_app_BelsatroNavigationDataRealmProxy.BelsatroNavigationDataColumnInfo) realm.getSchema().getColumnInfo(BelsatroNavigationData.class), (BelsatroNavigationData) obj, update, cache, flags));
        }
        else if (clazz.equals(BelsatroScreenData.class)) {
            return clazz.cast(com_belsatro_sdk_db_realm_model_app_BelsatroScreenDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_app_BelsatroScreenDataRealmProxy.BelsatroScreenDataColumnInfo) realm.getSchema().getColumnInfo(BelsatroScreenData.class), (BelsatroScreenData) obj, update, cache, flags));
        }
        else if (clazz.equals(BelsatroSplashData.class)) {
            // The flags set is passed by reference, so the proxy sees the caller's set itself. An
            // empty set is forwarded as empty, and this method neither inspects nor changes it.
            return clazz.cast(com_belsatro_sdk_db_realm_model_app_BelsatroSplashDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_app_BelsatroSplashDataRealmProxy.BelsatroSplashDataColumnInfo) realm.getSchema().getColumnInfo(BelsatroSplashData.class), (BelsatroSplashData) obj, update, cache, flags));
        }
        else if (clazz.equals(BelsatroToolbarData.class)) {
            return clazz.cast(com_belsatro_sdk_db_realm_model_app_BelsatroToolbarDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_app_BelsatroToolbarDataRealmProxy.BelsatroToolbarDataColumnInfo) realm.getSchema().getColumnInfo(BelsatroToolbarData.class), (BelsatroToolbarData) obj, update, cache, flags));
        }
        else if (clazz.equals(BelsatroUpdatePolicy.class)) {
            // A BelsatroUpdatePolicy that arrives as a proxy and one that arrives unmanaged both
            // resolve to BelsatroUpdatePolicy.class. The same static proxy method therefore
            // receives both, and any difference in handling them lies inside that proxy.
            return clazz.cast(com_belsatro_sdk_db_realm_model_app_BelsatroUpdatePolicyRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_app_BelsatroUpdatePolicyRealmProxy.BelsatroUpdatePolicyColumnInfo) realm.getSchema().getColumnInfo(BelsatroUpdatePolicy.class), (BelsatroUpdatePolicy) obj, update, cache, flags));
        }
        else if (clazz.equals(StudioAppProfile.class)) {
            return clazz.cast(com_belsatro_sdk_db_realm_model_app_StudioAppProfileRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_app_StudioAppProfileRealmProxy.StudioAppProfileColumnInfo) realm.getSchema().getColumnInfo(StudioAppProfile.class), (StudioAppProfile) obj, update, cache, flags));
        }
        else if (clazz.equals(StudioProfilePhase.class)) {
            // StudioProfilePhase closes the app group after the ten Belsatro-prefixed app types
            // and StudioAppProfile. Moving this branch elsewhere in the chain would change only
            // how many comparisons run before it.
            return clazz.cast(com_belsatro_sdk_db_realm_model_app_StudioProfilePhaseRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_app_StudioProfilePhaseRealmProxy.StudioProfilePhaseColumnInfo) realm.getSchema().getColumnInfo(StudioProfilePhase.class), (StudioProfilePhase) obj, update, cache, flags));
        }
        else if (clazz.equals(ArticleFieldData.class)) {
            return clazz.cast(com_belsatro_sdk_db_realm_model_article_ArticleFieldDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_article_ArticleFieldDataRealmProxy.ArticleFieldDataColumnInfo) realm.getSchema().getColumnInfo(ArticleFieldData.class), (ArticleFieldData) obj, update, cache, flags));
        }
        else if (clazz.equals(BelsatroAdData.class)) {
            return clazz.cast(com_belsatro_sdk_db_realm_model_article_BelsatroAdDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_article_BelsatroAdDataRealmProxy.BelsatroAdDataColumnInfo) realm.getSchema().getColumnInfo(BelsatroAdData.class), (BelsatroAdData) obj, update, cache, flags));
        }
        else if (clazz.equals(BelsatroArticleData.class)) {
            // Each branch returns directly, so no later test runs once a proxy call finishes. An
            // exception raised inside a proxy, for example while copying a BelsatroArticleData,
            // reaches the caller unchanged because nothing here catches it.
            return clazz.cast(com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxy.BelsatroArticleDataColumnInfo) realm.getSchema().getColumnInfo(BelsatroArticleData.class), (BelsatroArticleData) obj, update, cache, flags));
        }
        else if (clazz.equals(BelsatroRectangle.class)) {
            return clazz.cast(com_belsatro_sdk_db_realm_model_article_BelsatroRectangleRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_article_BelsatroRectangleRealmProxy.BelsatroRectangleColumnInfo) realm.getSchema().getColumnInfo(BelsatroRectangle.class), (BelsatroRectangle) obj, update, cache, flags));
        }
        else if (clazz.equals(BelsatroStyle.class)) {
            return clazz.cast(com_belsatro_sdk_db_realm_model_article_BelsatroStyleRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_article_BelsatroStyleRealmProxy.BelsatroStyleColumnInfo) realm.getSchema().getColumnInfo(BelsatroStyle.class), (BelsatroStyle) obj, update, cache, flags));
        }
        else if (clazz.equals(BelsatroWebContent.class)) {
            return clazz.cast(com_belsatro_sdk_db_realm_model_article_BelsatroWebContentRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_article_BelsatroWebContentRealmProxy.BelsatroWebContentColumnInfo) realm.getSchema().getColumnInfo(BelsatroWebContent.class), (BelsatroWebContent) obj, update, cache, flags));
        }
        else if (clazz.equals(BelsatroWebControls.class)) {
            return clazz.cast(com_belsatro_sdk_db_realm_model_article_BelsatroWebControlsRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_article_BelsatroWebControlsRealmProxy.BelsatroWebControlsColumnInfo) realm.getSchema().getColumnInfo(BelsatroWebControls.class), (BelsatroWebControls) obj, update, cache, flags));
        }
        else if (clazz.equals(SlidesData.class)) {
            // SlidesData ends the article group of eight branches, which starts at
            // ArticleFieldData. The brand package follows with its single model.
            return clazz.cast(com_belsatro_sdk_db_realm_model_article_SlidesDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_article_SlidesDataRealmProxy.SlidesDataColumnInfo) realm.getSchema().getColumnInfo(SlidesData.class), (SlidesData) obj, update, cache, flags));
        }
        else if (clazz.equals(BelsatroBrandData.class)) {
            // Trace for a miss: an unknown class fails this test and every later one. Only after
            // the last user branch does control reach the else, so all 75 equals calls run before
            // the exception is thrown.
            return clazz.cast(com_belsatro_sdk_db_realm_model_brand_BelsatroBrandDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_brand_BelsatroBrandDataRealmProxy.BelsatroBrandDataColumnInfo) realm.getSchema().getColumnInfo(BelsatroBrandData.class), (BelsatroBrandData) obj, update, cache, flags));
        }
        else if (clazz.equals(BelsatroImageData.class)) {
            // Branches run in case-insensitive order of the full class name, not grouped by
            // import. That is why this model from the base package sits between brand and contest:
            // "brand" < "BelsatroImageData" < "contest". Its proxy name has no sub-package
            // segment, only com_belsatro_sdk_db_realm_model_ before the class name.
            return clazz.cast(com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.BelsatroImageDataColumnInfo) realm.getSchema().getColumnInfo(BelsatroImageData.class), (BelsatroImageData) obj, update, cache, flags));
        }
        else if (clazz.equals(BelsatroRealmInteger.class)) {
            // The integer and string wrapper types are copied through their own proxies like every
            // other model. A BelsatroRealmInteger passed alone still gets the schema lookup and
            // the proxy call, with no shortcut for simple values.
            return clazz.cast(com_belsatro_sdk_db_realm_model_BelsatroRealmIntegerRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_BelsatroRealmIntegerRealmProxy.BelsatroRealmIntegerColumnInfo) realm.getSchema().getColumnInfo(BelsatroRealmInteger.class), (BelsatroRealmInteger) obj, update, cache, flags));
        }
        else if (clazz.equals(BelsatroRealmString.class)) {
            return clazz.cast(com_belsatro_sdk_db_realm_model_BelsatroRealmStringRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_BelsatroRealmStringRealmProxy.BelsatroRealmStringColumnInfo) realm.getSchema().getColumnInfo(BelsatroRealmString.class), (BelsatroRealmString) obj, update, cache, flags));
        }
        else if (clazz.equals(BelsatroVideoData.class)) {
            // Java evaluates arguments left to right. realm.getSchema().getColumnInfo therefore
            // runs, and its cast is checked, before (BelsatroVideoData) obj is evaluated and
            // before the proxy's copyOrUpdate begins. A failing ColumnInfo cast thus leaves the
            // object uncopied.
            return clazz.cast(com_belsatro_sdk_db_realm_model_BelsatroVideoDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_BelsatroVideoDataRealmProxy.BelsatroVideoDataColumnInfo) realm.getSchema().getColumnInfo(BelsatroVideoData.class), (BelsatroVideoData) obj, update, cache, flags));
        }
        else if (clazz.equals(BelsatroVideoStream.class)) {
            // BelsatroVideoStream ends the run of five base-package branches that begins with
            // BelsatroImageData. TagData, from the same base package, is tested much later, just
            // before the user types.
            return clazz.cast(com_belsatro_sdk_db_realm_model_BelsatroVideoStreamRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_BelsatroVideoStreamRealmProxy.BelsatroVideoStreamColumnInfo) realm.getSchema().getColumnInfo(BelsatroVideoStream.class), (BelsatroVideoStream) obj, update, cache, flags));
        }
        else if (clazz.equals(BasicBelsatroContest.class)) {
            // The contest package has the most branches, twenty-five, from BasicBelsatroContest to
            // SubResultGroup. A contest type near the end, such as SubResultGroup, is reached only
            // after fifty-one failed equals tests.
            return clazz.cast(com_belsatro_sdk_db_realm_model_contest_BasicBelsatroContestRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_contest_BasicBelsatroContestRealmProxy.BasicBelsatroContestColumnInfo) realm.getSchema().getColumnInfo(BasicBelsatroContest.class), (BasicBelsatroContest) obj, update, cache, flags));
        }
        else if (clazz.equals(ChoiceData.class)) {
            return clazz.cast(com_belsatro_sdk_db_realm_model_contest_ChoiceDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_contest_ChoiceDataRealmProxy.ChoiceDataColumnInfo) realm.getSchema().getColumnInfo(ChoiceData.class), (ChoiceData) obj, update, cache, flags));
        }
        else if (clazz.equals(BelsatroContestData.class)) {
            // The BelsatroContestData branch follows the same steps as the others. The
            // getColumnInfo argument, the ColumnInfo cast, the obj cast and the proxy called must
            // all name BelsatroContestData, or the cast to the proxy's ColumnInfo fails.
            return clazz.cast(com_belsatro_sdk_db_realm_model_contest_BelsatroContestDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_contest_BelsatroContestDataRealmProxy.BelsatroContestDataColumnInfo) realm.getSchema().getColumnInfo(BelsatroContestData.class), (BelsatroContestData) obj, update, cache, flags));
        }
        else if (clazz.equals(BelsatroContestParticipant.class)) {
            return clazz.cast(com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxy.BelsatroContestParticipantColumnInfo) realm.getSchema().getColumnInfo(BelsatroContestParticipant.class), (BelsatroContestParticipant) obj, update, cache, flags));
        }
        else if (clazz.equals(BelsatroVoteButtonConfigData.class)) {
            return clazz.cast(com_belsatro_sdk_db_realm_model_contest_BelsatroVoteButtonConfigDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_contest_BelsatroVoteButtonConfigDataRealmProxy.BelsatroVoteButtonConfigDataColumnInfo) realm.getSchema().getColumnInfo(BelsatroVoteButtonConfigData.class), (BelsatroVoteButtonConfigData) obj, update, cache, flags));
        }
        else if (clazz.equals(ChoicesConfig.class)) {
            return clazz.cast(com_belsatro_sdk_db_realm_model_contest_ChoicesConfigRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_contest_ChoicesConfigRealmProxy.ChoicesConfigColumnInfo) realm.getSchema().getColumnInfo(ChoicesConfig.class), (ChoicesConfig) obj, update, cache, flags));
        }
        else if (clazz.equals(ContestConfig.class)) {
            return clazz.cast(com_belsatro_sdk_db_realm_model_contest_ContestConfigRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_contest_ContestConfigRealmProxy.ContestConfigColumnInfo) realm.getSchema().getColumnInfo(ContestConfig.class), (ContestConfig) obj, update, cache, flags));
        }
        else if (clazz.equals(ContestEarnables.class)) {
            // For ContestEarnables the nested info type is ContestEarnablesColumnInfo: the model's
            // simple name plus ColumnInfo, nested in the proxy class. If the model class is
            // renamed, the proxy name, the nested type, both casts and the getColumnInfo argument
            // must all change together.
            return clazz.cast(com_belsatro_sdk_db_realm_model_contest_ContestEarnablesRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_contest_ContestEarnablesRealmProxy.ContestEarnablesColumnInfo) realm.getSchema().getColumnInfo(ContestEarnables.class), (ContestEarnables) obj, update, cache, flags));
        }
        else if (clazz.equals(ContestResultGroup.class)) {
            return clazz.cast(com_belsatro_sdk_db_realm_model_contest_ContestResultGroupRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_contest_ContestResultGroupRealmProxy.ContestResultGroupColumnInfo) realm.getSchema().getColumnInfo(ContestResultGroup.class), (ContestResultGroup) obj, update, cache, flags));
        }
        else if (clazz.equals(EarnByVideo.class)) {
            return clazz.cast(com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxy.EarnByVideoColumnInfo) realm.getSchema().getColumnInfo(EarnByVideo.class), (EarnByVideo) obj, update, cache, flags));
        }
        else if (clazz.equals(EarnFacebook.class)) {
            return clazz.cast(com_belsatro_sdk_db_realm_model_contest_EarnFacebookRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_contest_EarnFacebookRealmProxy.EarnFacebookColumnInfo) realm.getSchema().getColumnInfo(EarnFacebook.class), (EarnFacebook) obj, update, cache, flags));
        }
        else if (clazz.equals(FreeVoteConfig.class)) {
            return clazz.cast(com_belsatro_sdk_db_realm_model_contest_FreeVoteConfigRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_contest_FreeVoteConfigRealmProxy.FreeVoteConfigColumnInfo) realm.getSchema().getColumnInfo(FreeVoteConfig.class), (FreeVoteConfig) obj, update, cache, flags));
        }
        else if (clazz.equals(MyContestParticipation.class)) {
            return clazz.cast(com_belsatro_sdk_db_realm_model_contest_MyContestParticipationRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_contest_MyContestParticipationRealmProxy.MyContestParticipationColumnInfo) realm.getSchema().getColumnInfo(MyContestParticipation.class), (MyContestParticipation) obj, update, cache, flags));
        }
        else if (clazz.equals(MySilvers.class)) {
            // MySilvers follows the same lookup, casts and proxy call as its neighbours. Its
            // ColumnInfo comes from realm.getSchema() at call time, so a realm whose schema lacks
            // this type fails inside getColumnInfo or at the cast, before the proxy is reached.
            return clazz.cast(com_belsatro_sdk_db_realm_model_contest_MySilversRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_contest_MySilversRealmProxy.MySilversColumnInfo) realm.getSchema().getColumnInfo(MySilvers.class), (MySilvers) obj, update, cache, flags));
        }
        else if (clazz.equals(MySubRatingVote.class)) {
            return clazz.cast(com_belsatro_sdk_db_realm_model_contest_MySubRatingVoteRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_contest_MySubRatingVoteRealmProxy.MySubRatingVoteColumnInfo) realm.getSchema().getColumnInfo(MySubRatingVote.class), (MySubRatingVote) obj, update, cache, flags));
        }
        else if (clazz.equals(MyVotes.class)) {
            return clazz.cast(com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxy.MyVotesColumnInfo) realm.getSchema().getColumnInfo(MyVotes.class), (MyVotes) obj, update, cache, flags));
        }
        else if (clazz.equals(ParticipantArInfo.class)) {
            return clazz.cast(com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxy.ParticipantArInfoColumnInfo) realm.getSchema().getColumnInfo(ParticipantArInfo.class), (ParticipantArInfo) obj, update, cache, flags));
        }
        else if (clazz.equals(ParticipantInfoField.class)) {
            return clazz.cast(com_belsatro_sdk_db_realm_model_contest_ParticipantInfoFieldRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_contest_ParticipantInfoFieldRealmProxy.ParticipantInfoFieldColumnInfo) realm.getSchema().getColumnInfo(ParticipantInfoField.class), (ParticipantInfoField) obj, update, cache, flags));
        }
        else if (clazz.equals(ParticipantResultGroup.class)) {
            return clazz.cast(com_belsatro_sdk_db_realm_model_contest_ParticipantResultGroupRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_contest_ParticipantResultGroupRealmProxy.ParticipantResultGroupColumnInfo) realm.getSchema().getColumnInfo(ParticipantResultGroup.class), (ParticipantResultGroup) obj, update, cache, flags));
        }
        else if (clazz.equals(RatingConfig.class)) {
            return clazz.cast(com_belsatro_sdk_db_realm_model_contest_RatingConfigRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_contest_RatingConfigRealmProxy.RatingConfigColumnInfo) realm.getSchema().getColumnInfo(RatingConfig.class), (RatingConfig) obj, update, cache, flags));
        }
        else if (clazz.equals(ResponseConfig.class)) {
            return clazz.cast(com_belsatro_sdk_db_realm_model_contest_ResponseConfigRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_contest_ResponseConfigRealmProxy.ResponseConfigColumnInfo) realm.getSchema().getColumnInfo(ResponseConfig.class), (ResponseConfig) obj, update, cache, flags));
        }
        else if (clazz.equals(SilverVoteConfig.class)) {
            return clazz.cast(com_belsatro_sdk_db_realm_model_contest_SilverVoteConfigRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_contest_SilverVoteConfigRealmProxy.SilverVoteConfigColumnInfo) realm.getSchema().getColumnInfo(SilverVoteConfig.class), (SilverVoteConfig) obj, update, cache, flags));
        }
        else if (clazz.equals(StarVoteConfig.class)) {
            return clazz.cast(com_belsatro_sdk_db_realm_model_contest_StarVoteConfigRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_contest_StarVoteConfigRealmProxy.StarVoteConfigColumnInfo) realm.getSchema().getColumnInfo(StarVoteConfig.class), (StarVoteConfig) obj, update, cache, flags));
        }
        else if (clazz.equals(SubRatingData.class)) {
            return clazz.cast(com_belsatro_sdk_db_realm_model_contest_SubRatingDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_contest_SubRatingDataRealmProxy.SubRatingDataColumnInfo) realm.getSchema().getColumnInfo(SubRatingData.class), (SubRatingData) obj, update, cache, flags));
        }
        else if (clazz.equals(SubResultGroup.class)) {
            // SubResultGroup closes the contest group. Control passes to the three feed branches
            // only when all twenty-five contest tests have failed.
            return clazz.cast(com_belsatro_sdk_db_realm_model_contest_SubResultGroupRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_contest_SubResultGroupRealmProxy.SubResultGroupColumnInfo) realm.getSchema().getColumnInfo(SubResultGroup.class), (SubResultGroup) obj, update, cache, flags));
        }
        else if (clazz.equals(BelsatroFeedData.class)) {
            return clazz.cast(com_belsatro_sdk_db_realm_model_feed_BelsatroFeedDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_feed_BelsatroFeedDataRealmProxy.BelsatroFeedDataColumnInfo) realm.getSchema().getColumnInfo(BelsatroFeedData.class), (BelsatroFeedData) obj, update, cache, flags));
        }
        else if (clazz.equals(BelsatroFeedPageData.class)) {
            // BelsatroFeedPageData gets its own branch beside BelsatroFeedData. An object of
            // either type is sent only to the proxy whose class equals its model class.
            return clazz.cast(com_belsatro_sdk_db_realm_model_feed_BelsatroFeedPageDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_feed_BelsatroFeedPageDataRealmProxy.BelsatroFeedPageDataColumnInfo) realm.getSchema().getColumnInfo(BelsatroFeedPageData.class), (BelsatroFeedPageData) obj, update, cache, flags));
        }
        else if (clazz.equals(TopicData.class)) {
            return clazz.cast(com_belsatro_sdk_db_realm_model_feed_TopicDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_feed_TopicDataRealmProxy.TopicDataColumnInfo) realm.getSchema().getColumnInfo(TopicData.class), (TopicData) obj, update, cache, flags));
        }
        else if (clazz.equals(BelsatroCityData.class)) {
            // The three location branches, city, country and state, take the same steps. A managed
            // BelsatroCityData proxy has already been unwrapped to BelsatroCityData above, so no
            // branch exists for proxy classes themselves.
            return clazz.cast(com_belsatro_sdk_db_realm_model_location_BelsatroCityDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_location_BelsatroCityDataRealmProxy.BelsatroCityDataColumnInfo) realm.getSchema().getColumnInfo(BelsatroCityData.class), (BelsatroCityData) obj, update, cache, flags));
        }
        else if (clazz.equals(BelsatroCountryData.class)) {
            return clazz.cast(com_belsatro_sdk_db_realm_model_location_BelsatroCountryDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_location_BelsatroCountryDataRealmProxy.BelsatroCountryDataColumnInfo) realm.getSchema().getColumnInfo(BelsatroCountryData.class), (BelsatroCountryData) obj, update, cache, flags));
        }
        else if (clazz.equals(BelsatroStateData.class)) {
            return clazz.cast(com_belsatro_sdk_db_realm_model_location_BelsatroStateDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_location_BelsatroStateDataRealmProxy.BelsatroStateDataColumnInfo) realm.getSchema().getColumnInfo(BelsatroStateData.class), (BelsatroStateData) obj, update, cache, flags));
        }
        else if (clazz.equals(BelsatroShop.class)) {
            // In the purchase branches, BelsatroShop and BelsatroShopPackage are separate classes,
            // each with its own exact-match branch. A BelsatroShopPackage object never matches the
            // BelsatroShop test even though one name starts with the other.
            return clazz.cast(com_belsatro_sdk_db_realm_model_purchase_BelsatroShopRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_purchase_BelsatroShopRealmProxy.BelsatroShopColumnInfo) realm.getSchema().getColumnInfo(BelsatroShop.class), (BelsatroShop) obj, update, cache, flags));
        }
        else if (clazz.equals(BelsatroShopPackage.class)) {
            return clazz.cast(com_belsatro_sdk_db_realm_model_purchase_BelsatroShopPackageRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_purchase_BelsatroShopPackageRealmProxy.BelsatroShopPackageColumnInfo) realm.getSchema().getColumnInfo(BelsatroShopPackage.class), (BelsatroShopPackage) obj, update, cache, flags));
        }
        else if (clazz.equals(BelsatroSubscriptionData.class)) {
            return clazz.cast(com_belsatro_sdk_db_realm_model_purchase_BelsatroSubscriptionDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_purchase_BelsatroSubscriptionDataRealmProxy.BelsatroSubscriptionDataColumnInfo) realm.getSchema().getColumnInfo(BelsatroSubscriptionData.class), (BelsatroSubscriptionData) obj, update, cache, flags));
        }
        else if (clazz.equals(MyShopPurchase.class)) {
            return clazz.cast(com_belsatro_sdk_db_realm_model_purchase_MyShopPurchaseRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_purchase_MyShopPurchaseRealmProxy.MyShopPurchaseColumnInfo) realm.getSchema().getColumnInfo(MyShopPurchase.class), (MyShopPurchase) obj, update, cache, flags));
        }
        else if (clazz.equals(ShopPackageCondition.class)) {
            // ShopPackageCondition and ShopPackageConditionShare each have their own exact test.
            // Even if one of these types extended the other, equals would still send each object
            // to its own branch, because the test never checks assignability.
            return clazz.cast(com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionRealmProxy.ShopPackageConditionColumnInfo) realm.getSchema().getColumnInfo(ShopPackageCondition.class), (ShopPackageCondition) obj, update, cache, flags));
        }
        else if (clazz.equals(ShopPackageConditionShare.class)) {
            return clazz.cast(com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionShareRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionShareRealmProxy.ShopPackageConditionShareColumnInfo) realm.getSchema().getColumnInfo(ShopPackageConditionShare.class), (ShopPackageConditionShare) obj, update, cache, flags));
        }
        else if (clazz.equals(BelsatroReactionData.class)) {
            // The two reaction branches, BelsatroReactionData and ReactionItem, each call only
            // their own proxy. This method makes one proxy call per invocation and never loops
            // back into the chain itself.
            return clazz.cast(com_belsatro_sdk_db_realm_model_reaction_BelsatroReactionDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_reaction_BelsatroReactionDataRealmProxy.BelsatroReactionDataColumnInfo) realm.getSchema().getColumnInfo(BelsatroReactionData.class), (BelsatroReactionData) obj, update, cache, flags));
        }
        else if (clazz.equals(ReactionItem.class)) {
            return clazz.cast(com_belsatro_sdk_db_realm_model_reaction_ReactionItemRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_reaction_ReactionItemRealmProxy.ReactionItemColumnInfo) realm.getSchema().getColumnInfo(ReactionItem.class), (ReactionItem) obj, update, cache, flags));
        }
        else if (clazz.equals(BelsatroSurveyData.class)) {
            // The survey group's four branches, BelsatroSurveyData through SurveyFieldValueData,
            // follow, each with its own proxy and ColumnInfo type.
            return clazz.cast(com_belsatro_sdk_db_realm_model_survey_BelsatroSurveyDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_survey_BelsatroSurveyDataRealmProxy.BelsatroSurveyDataColumnInfo) realm.getSchema().getColumnInfo(BelsatroSurveyData.class), (BelsatroSurveyData) obj, update, cache, flags));
        }
        else if (clazz.equals(SurveyFieldAnswer.class)) {
            return clazz.cast(com_belsatro_sdk_db_realm_model_survey_SurveyFieldAnswerRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_survey_SurveyFieldAnswerRealmProxy.SurveyFieldAnswerColumnInfo) realm.getSchema().getColumnInfo(SurveyFieldAnswer.class), (SurveyFieldAnswer) obj, update, cache, flags));
        }
        else if (clazz.equals(SurveyFieldData.class)) {
            return clazz.cast(com_belsatro_sdk_db_realm_model_survey_SurveyFieldDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_survey_SurveyFieldDataRealmProxy.SurveyFieldDataColumnInfo) realm.getSchema().getColumnInfo(SurveyFieldData.class), (SurveyFieldData) obj, update, cache, flags));
        }
        else if (clazz.equals(SurveyFieldValueData.class)) {
            return clazz.cast(com_belsatro_sdk_db_realm_model_survey_SurveyFieldValueDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_survey_SurveyFieldValueDataRealmProxy.SurveyFieldValueDataColumnInfo) realm.getSchema().getColumnInfo(SurveyFieldValueData.class), (SurveyFieldValueData) obj, update, cache, flags));
        }
        else if (clazz.equals(TagData.class)) {
            // TagData is a base-package model tested between the survey and user groups, far from
            // the other base-package branches. Its position changes only the comparison count; its
            // proxy name still follows its package.
            return clazz.cast(com_belsatro_sdk_db_realm_model_TagDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_TagDataRealmProxy.TagDataColumnInfo) realm.getSchema().getColumnInfo(TagData.class), (TagData) obj, update, cache, flags));
        }
        else if (clazz.equals(AltProvider.class)) {
            // The four user-package types, AltProvider through BelsatroUserData, close the chain.
            // Each still needs its own proxy and ColumnInfo type, named after the user package.
            return clazz.cast(com_belsatro_sdk_db_realm_model_user_AltProviderRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_user_AltProviderRealmProxy.AltProviderColumnInfo) realm.getSchema().getColumnInfo(AltProvider.class), (AltProvider) obj, update, cache, flags));
        }
        else if (clazz.equals(BelsatroAuth.class)) {
            return clazz.cast(com_belsatro_sdk_db_realm_model_user_BelsatroAuthRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_user_BelsatroAuthRealmProxy.BelsatroAuthColumnInfo) realm.getSchema().getColumnInfo(BelsatroAuth.class), (BelsatroAuth) obj, update, cache, flags));
        }
        else if (clazz.equals(BelsatroMyProfile.class)) {
            // E is inferred from the argument, so a caller passing a BelsatroMyProfile receives a
            // BelsatroMyProfile. clazz.cast makes that hold at run time as well as at compile
            // time.
            return clazz.cast(com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxy.BelsatroMyProfileColumnInfo) realm.getSchema().getColumnInfo(BelsatroMyProfile.class), (BelsatroMyProfile) obj, update, cache, flags));
        }
        else if (clazz.equals(BelsatroUserData.class)) {
            // BelsatroUserData is the seventy-fifth and last test. Anything that fails it falls to
            // the else below.
            return clazz.cast(com_belsatro_sdk_db_realm_model_user_BelsatroUserDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_user_BelsatroUserDataRealmProxy.BelsatroUserDataColumnInfo) realm.getSchema().getColumnInfo(BelsatroUserData.class), (BelsatroUserData) obj, update, cache, flags));
        }
        else {
            // Reached for any clazz without a branch, such as a model subclass that is not a
            // generated proxy or a class outside this module's list.
            // getMissingProxyClassException, inherited from RealmProxyMediator, returns the
            // exception, and it is thrown here so the method never ends without returning a value.
            throw getMissingProxyClassException(clazz);
        }
    }

}
