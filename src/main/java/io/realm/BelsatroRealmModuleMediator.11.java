/*
 * Creates the object that stands for one stored row of a model class in the Realm database
 * library, picking the matching generated proxy type for the requested class. The single method
 * first loads the realm, the row, the column info and two construction options into the shared
 * object context from BaseRealm.objectContext. It then validates the class and compares it against
 * the module's model classes one after another, building the first proxy whose model class equals
 * it. The context is cleared in a finally block on every exit, whether a proxy is returned or an
 * exception escapes, so no row or column info outlives the call.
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
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import java.util.List;

@RealmModule
class BelsatroRealmModuleMediator extends RealmProxyMediator {

    /**
     * Builds an instance for clazz that is bound to the given row, returning it typed as E. The
     * caller supplies baseRealm as a plain Object, which is cast to BaseRealm when the context is
     * set. The row, columnInfo, acceptDefaultValue and excludeFields values are not handed to the
     * proxy constructors; they reach the new object only through the object context that is filled
     * first. As a result, the context must be set before any constructor below runs, and cleared
     * after it finishes.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context is fetched once and held in a final local, so the set call and the clear
        // call in the finally block act on the same context object. Clearing a different instance
        // would leave this call's row and column info behind for the next object built from that
        // context.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Everything after the fetch sits inside the try, so every failure still reaches the clear
        // in the finally block. That covers a ClassCastException from the BaseRealm cast, a
        // failure inside checkClass, and the exception thrown for an unknown class.
        try {
            // Stores the realm, row, column info, the default-value flag and the excluded field
            // names in the context before any proxy is constructed, so that code which reads the
            // context while the object is being built sees these values. If this line moved after
            // the branches, the proxies would be created while the context still held no data or
            // data from an earlier call.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // Runs the library's check on clazz before any equals comparison, so a bad argument
            // fails here rather than partway through the chain. The check sits after the context
            // is set but still inside the try, so the context is cleared even when it throws.
            RealmProxyMediator.checkClass(clazz);

            // Each branch tests the exact class with equals, not with isAssignableFrom. A subclass
            // of a listed model therefore matches no branch and ends in the missing-proxy
            // exception. Because a class matches at most one branch, the order of the tests
            // changes only how many comparisons run before the match, never which proxy is built.
            if (clazz.equals(BelsatroAnalyticsData.class)) {
                // Each proxy name is the model's fully qualified name with dots turned into
                // underscores, followed by RealmProxy. For example, BelsatroAnalyticsData in
                // package com.belsatro.sdk.db.realm.model.analytics becomes
                // com_belsatro_sdk_db_realm_model_analytics_BelsatroAnalyticsDataRealmProxy. The
                // clazz.cast call gives the proxy the type E through a runtime check, and that
                // check passes because Realm proxies are subclasses of their model class.
                return clazz.cast(new com_belsatro_sdk_db_realm_model_analytics_BelsatroAnalyticsDataRealmProxy());
            } else if (clazz.equals(BelsatroAnimationData.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_app_BelsatroAnimationDataRealmProxy());
            } else if (clazz.equals(BelsatroAppConfig.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_app_BelsatroAppConfigRealmProxy());
            } else if (clazz.equals(BelsatroAppData.class)) {
                // Same pattern for a class in the app package: BelsatroAppData maps to
                // com_belsatro_sdk_db_realm_model_app_BelsatroAppDataRealmProxy. The constructor
                // takes no arguments, which is why the row and column info had to be placed in the
                // context beforehand.
                return clazz.cast(new com_belsatro_sdk_db_realm_model_app_BelsatroAppDataRealmProxy());
            } else if (clazz.equals(BelsatroFollowData.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_app_BelsatroFollowDataRealmProxy());
            } else if (clazz.equals(BelsatroNavigationBlockData.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_app_BelsatroNavigationBlockDataRealmProxy());
            } else if (clazz.equals(BelsatroNavigationData.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_app_BelsatroNavigationDataRealmProxy());
            } else if (clazz.equals(BelsatroScreenData.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_app_BelsatroScreenDataRealmProxy());
            } else if (clazz.equals(BelsatroSplashData.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_app_BelsatroSplashDataRealmProxy());
            } else if (clazz.equals(BelsatroToolbarData.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_app_BelsatroToolbarDataRealmProxy());
            } else if (clazz.equals(BelsatroUpdatePolicy.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_app_BelsatroUpdatePolicyRealmProxy());
            } else if (clazz.equals(StudioAppProfile.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_app_StudioAppProfileRealmProxy());
            } else if (clazz.equals(StudioProfilePhase.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_app_StudioProfilePhaseRealmProxy());
            } else if (clazz.equals(ArticleFieldData.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_article_ArticleFieldDataRealmProxy());
            } else if (clazz.equals(BelsatroAdData.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_article_BelsatroAdDataRealmProxy());
            } else if (clazz.equals(BelsatroArticleData.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxy());
            } else if (clazz.equals(BelsatroRectangle.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_article_BelsatroRectangleRealmProxy());
            } else if (clazz.equals(BelsatroStyle.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_article_BelsatroStyleRealmProxy());
            } else if (clazz.equals(BelsatroWebContent.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_article_BelsatroWebContentRealmProxy());
            } else if (clazz.equals(BelsatroWebControls.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_article_BelsatroWebControlsRealmProxy());
            } else if (clazz.equals(SlidesData.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_article_SlidesDataRealmProxy());
            } else if (clazz.equals(BelsatroBrandData.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_brand_BelsatroBrandDataRealmProxy());
            } else if (clazz.equals(BelsatroImageData.class)) {
                // Model classes placed directly in the model package carry no subpackage segment
                // in their proxy name. BelsatroImageData therefore becomes
                // com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy, and the proxy names
                // for BelsatroRealmInteger, BelsatroRealmString, BelsatroVideoData,
                // BelsatroVideoStream and TagData follow the same rule.
                return clazz.cast(new com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy());
            } else if (clazz.equals(BelsatroRealmInteger.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_BelsatroRealmIntegerRealmProxy());
            } else if (clazz.equals(BelsatroRealmString.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_BelsatroRealmStringRealmProxy());
            } else if (clazz.equals(BelsatroVideoData.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_BelsatroVideoDataRealmProxy());
            } else if (clazz.equals(BelsatroVideoStream.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_BelsatroVideoStreamRealmProxy());
            } else if (clazz.equals(BasicBelsatroContest.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_contest_BasicBelsatroContestRealmProxy());
            } else if (clazz.equals(ChoiceData.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_contest_ChoiceDataRealmProxy());
            } else if (clazz.equals(BelsatroContestData.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_contest_BelsatroContestDataRealmProxy());
            } else if (clazz.equals(BelsatroContestParticipant.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxy());
            } else if (clazz.equals(BelsatroVoteButtonConfigData.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_contest_BelsatroVoteButtonConfigDataRealmProxy());
            } else if (clazz.equals(ChoicesConfig.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_contest_ChoicesConfigRealmProxy());
            } else if (clazz.equals(ContestConfig.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_contest_ContestConfigRealmProxy());
            } else if (clazz.equals(ContestEarnables.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_contest_ContestEarnablesRealmProxy());
            } else if (clazz.equals(ContestResultGroup.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_contest_ContestResultGroupRealmProxy());
            } else if (clazz.equals(EarnByVideo.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxy());
            } else if (clazz.equals(EarnFacebook.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_contest_EarnFacebookRealmProxy());
            } else if (clazz.equals(FreeVoteConfig.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_contest_FreeVoteConfigRealmProxy());
            } else if (clazz.equals(MyContestParticipation.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_contest_MyContestParticipationRealmProxy());
            } else if (clazz.equals(MySilvers.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_contest_MySilversRealmProxy());
            } else if (clazz.equals(MySubRatingVote.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_contest_MySubRatingVoteRealmProxy());
            } else if (clazz.equals(MyVotes.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxy());
            } else if (clazz.equals(ParticipantArInfo.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxy());
            } else if (clazz.equals(ParticipantInfoField.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_contest_ParticipantInfoFieldRealmProxy());
            } else if (clazz.equals(ParticipantResultGroup.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_contest_ParticipantResultGroupRealmProxy());
            } else if (clazz.equals(RatingConfig.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_contest_RatingConfigRealmProxy());
            } else if (clazz.equals(ResponseConfig.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_contest_ResponseConfigRealmProxy());
            } else if (clazz.equals(SilverVoteConfig.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_contest_SilverVoteConfigRealmProxy());
            } else if (clazz.equals(StarVoteConfig.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_contest_StarVoteConfigRealmProxy());
            } else if (clazz.equals(SubRatingData.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_contest_SubRatingDataRealmProxy());
            } else if (clazz.equals(SubResultGroup.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_contest_SubResultGroupRealmProxy());
            } else if (clazz.equals(BelsatroFeedData.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_feed_BelsatroFeedDataRealmProxy());
            } else if (clazz.equals(BelsatroFeedPageData.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_feed_BelsatroFeedPageDataRealmProxy());
            } else if (clazz.equals(TopicData.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_feed_TopicDataRealmProxy());
            } else if (clazz.equals(BelsatroCityData.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_location_BelsatroCityDataRealmProxy());
            } else if (clazz.equals(BelsatroCountryData.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_location_BelsatroCountryDataRealmProxy());
            } else if (clazz.equals(BelsatroStateData.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_location_BelsatroStateDataRealmProxy());
            } else if (clazz.equals(BelsatroShop.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_purchase_BelsatroShopRealmProxy());
            } else if (clazz.equals(BelsatroShopPackage.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_purchase_BelsatroShopPackageRealmProxy());
            } else if (clazz.equals(BelsatroSubscriptionData.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_purchase_BelsatroSubscriptionDataRealmProxy());
            } else if (clazz.equals(MyShopPurchase.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_purchase_MyShopPurchaseRealmProxy());
            } else if (clazz.equals(ShopPackageCondition.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionRealmProxy());
            } else if (clazz.equals(ShopPackageConditionShare.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionShareRealmProxy());
            } else if (clazz.equals(BelsatroReactionData.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_reaction_BelsatroReactionDataRealmProxy());
            } else if (clazz.equals(ReactionItem.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_reaction_ReactionItemRealmProxy());
            } else if (clazz.equals(BelsatroSurveyData.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_survey_BelsatroSurveyDataRealmProxy());
            } else if (clazz.equals(SurveyFieldAnswer.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_survey_SurveyFieldAnswerRealmProxy());
            } else if (clazz.equals(SurveyFieldData.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_survey_SurveyFieldDataRealmProxy());
            } else if (clazz.equals(SurveyFieldValueData.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_survey_SurveyFieldValueDataRealmProxy());
            } else if (clazz.equals(TagData.class)) {
                // TagData is imported from the model package root rather than a subpackage, so,
                // like the image and video classes, its proxy name has no segment between model
                // and the class name.
                return clazz.cast(new com_belsatro_sdk_db_realm_model_TagDataRealmProxy());
            } else if (clazz.equals(AltProvider.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_user_AltProviderRealmProxy());
            } else if (clazz.equals(BelsatroAuth.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_user_BelsatroAuthRealmProxy());
            } else if (clazz.equals(BelsatroMyProfile.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxy());
            } else if (clazz.equals(BelsatroUserData.class)) {
                return clazz.cast(new com_belsatro_sdk_db_realm_model_user_BelsatroUserDataRealmProxy());
            } else {
                // The exception comes from the RealmProxyMediator helper and is thrown, not
                // returned, so the method never yields null for an unknown class. The finally
                // block still runs afterward and clears the context.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Runs after the return value is computed and after any thrown exception, so the
            // context holds this call's realm and row only while the proxy is being constructed.
            // Without this line, the next object built from the same context could see a stale row
            // or column info if its own set step were skipped or failed.
            objectContext.clear();
        }
    }

}
