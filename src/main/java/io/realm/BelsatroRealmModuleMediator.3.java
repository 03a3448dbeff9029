/*
 * Routes a request for a model class's column layout to the one generated proxy written for that
 * class. The single override validates the class and then walks a chain of identity tests. At the
 * first match it hands the schema info unchanged to that proxy's static builder and returns
 * whatever the builder gives back. A class that matches no test falls through to a thrown
 * exception rather than a returned value. The mediator declares no fields of its own, so each call
 * stands alone and calls need no particular order.
 */
package io.realm;

import com.belsatro.sdk.db.realm.model.TagData;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmProxyMediator;

/*
 * Maps each model class to its generated proxy and builds its column info
 * through createColumnInfo.
 */
@RealmModule
class BelsatroRealmModuleMediator extends RealmProxyMediator {
    /**
     * Gets the result purely by delegation: the mediator adds nothing to the column info and never
     * reads schemaInfo itself, it only passes it on, so whatever the matched proxy builds from it
     * comes back as is.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // This must come before the chain, because every test below calls clazz.equals, and a null
        // clazz would throw a NullPointerException at the first test before any handling of the
        // mediator's own could run.
        checkClass(clazz);
        // The branches follow the fully qualified class names in case-insensitive alphabetical
        // order. That is why the classes directly in the model package sit between brand and
        // contest, and TagData sits between survey and user. The order has no effect on the
        // result, because at most one test can be true and each branch returns at once. It only
        // sets how many comparisons a lookup costs: one for BelsatroAnalyticsData, up to
        // seventy-five for BelsatroUserData, the last of the seventy-five branches.
        if (clazz.equals(com.belsatro.sdk.db.realm.model.analytics.BelsatroAnalyticsData.class)) {
            // Each proxy name is the model's qualified name with dots turned into underscores,
            // followed by RealmProxy. For example,
            // com.belsatro.sdk.db.realm.model.app.BelsatroAppData pairs with
            // com_belsatro_sdk_db_realm_model_app_BelsatroAppDataRealmProxy. If a branch tests one
            // class but calls another class's proxy, that model gets another model's column info,
            // so both halves of a branch must change together.
            return com_belsatro_sdk_db_realm_model_analytics_BelsatroAnalyticsDataRealmProxy.createColumnInfo(schemaInfo);
        }
        // Class does not override equals, so each test is a reference comparison of Class objects.
        // A subclass of BelsatroAnimationData, for example, would not match here and would run on
        // through every later test to the throw at the end.
        if (clazz.equals(com.belsatro.sdk.db.realm.model.app.BelsatroAnimationData.class)) {
            // The builder is called statically on the proxy class, so no proxy or model instance
            // has to exist to get a class's column info.
            return com_belsatro_sdk_db_realm_model_app_BelsatroAnimationDataRealmProxy.createColumnInfo(schemaInfo);
        }
        // A match here costs three comparisons: BelsatroAnalyticsData fails, BelsatroAnimationData
        // fails, then BelsatroAppConfig succeeds.
        if (clazz.equals(com.belsatro.sdk.db.realm.model.app.BelsatroAppConfig.class)) {
            return com_belsatro_sdk_db_realm_model_app_BelsatroAppConfigRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.app.BelsatroAppData.class)) {
            return com_belsatro_sdk_db_realm_model_app_BelsatroAppDataRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.app.BelsatroFollowData.class)) {
            return com_belsatro_sdk_db_realm_model_app_BelsatroFollowDataRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.app.BelsatroNavigationBlockData.class)) {
            return com_belsatro_sdk_db_realm_model_app_BelsatroNavigationBlockDataRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.app.BelsatroNavigationData.class)) {
            return com_belsatro_sdk_db_realm_model_app_BelsatroNavigationDataRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.app.BelsatroScreenData.class)) {
            return com_belsatro_sdk_db_realm_model_app_BelsatroScreenDataRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.app.BelsatroSplashData.class)) {
            return com_belsatro_sdk_db_realm_model_app_BelsatroSplashDataRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.app.BelsatroToolbarData.class)) {
            return com_belsatro_sdk_db_realm_model_app_BelsatroToolbarDataRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.app.BelsatroUpdatePolicy.class)) {
            return com_belsatro_sdk_db_realm_model_app_BelsatroUpdatePolicyRealmProxy.createColumnInfo(schemaInfo);
        }
        // StudioAppProfile is the twelfth test, so resolving it costs twelve comparisons, each of
        // the eleven earlier tests having to fail first.
        if (clazz.equals(com.belsatro.sdk.db.realm.model.app.StudioAppProfile.class)) {
            return com_belsatro_sdk_db_realm_model_app_StudioAppProfileRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.app.StudioProfilePhase.class)) {
            return com_belsatro_sdk_db_realm_model_app_StudioProfilePhaseRealmProxy.createColumnInfo(schemaInfo);
        }
        // The article classes run from the fourteenth test, ArticleFieldData, to the twenty-first,
        // SlidesData.
        if (clazz.equals(com.belsatro.sdk.db.realm.model.article.ArticleFieldData.class)) {
            return com_belsatro_sdk_db_realm_model_article_ArticleFieldDataRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.article.BelsatroAdData.class)) {
            return com_belsatro_sdk_db_realm_model_article_BelsatroAdDataRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.article.BelsatroArticleData.class)) {
            return com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.article.BelsatroRectangle.class)) {
            return com_belsatro_sdk_db_realm_model_article_BelsatroRectangleRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.article.BelsatroStyle.class)) {
            return com_belsatro_sdk_db_realm_model_article_BelsatroStyleRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.article.BelsatroWebContent.class)) {
            return com_belsatro_sdk_db_realm_model_article_BelsatroWebContentRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.article.BelsatroWebControls.class)) {
            return com_belsatro_sdk_db_realm_model_article_BelsatroWebControlsRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.article.SlidesData.class)) {
            return com_belsatro_sdk_db_realm_model_article_SlidesDataRealmProxy.createColumnInfo(schemaInfo);
        }
        // BelsatroBrandData is the only class tested from the brand package, and it is the
        // twenty-second test.
        if (clazz.equals(com.belsatro.sdk.db.realm.model.brand.BelsatroBrandData.class)) {
            return com_belsatro_sdk_db_realm_model_brand_BelsatroBrandDataRealmProxy.createColumnInfo(schemaInfo);
        }
        // The class is written with its full name, as the subpackage classes are, so the test
        // compares against exactly com.belsatro.sdk.db.realm.model.BelsatroImageData and not some
        // class of the same simple name in another package.
        if (clazz.equals(com.belsatro.sdk.db.realm.model.BelsatroImageData.class)) {
            return com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.BelsatroRealmInteger.class)) {
            return com_belsatro_sdk_db_realm_model_BelsatroRealmIntegerRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.BelsatroRealmString.class)) {
            return com_belsatro_sdk_db_realm_model_BelsatroRealmStringRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.BelsatroVideoData.class)) {
            return com_belsatro_sdk_db_realm_model_BelsatroVideoDataRealmProxy.createColumnInfo(schemaInfo);
        }
        // BelsatroVideoStream is the twenty-seventh test, the last of the five classes taken
        // straight from the model package before the contest classes begin.
        if (clazz.equals(com.belsatro.sdk.db.realm.model.BelsatroVideoStream.class)) {
            return com_belsatro_sdk_db_realm_model_BelsatroVideoStreamRealmProxy.createColumnInfo(schemaInfo);
        }
        // The contest classes form the longest run in the chain. It goes from the twenty-eighth
        // test, BasicBelsatroContest, to the fifty-second, SubResultGroup, which makes twenty-five
        // classes in all.
        if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.BasicBelsatroContest.class)) {
            return com_belsatro_sdk_db_realm_model_contest_BasicBelsatroContestRealmProxy.createColumnInfo(schemaInfo);
        }
        // ChoiceData and ChoicesConfig are separate models with separate proxies; only the class
        // object decides which branch runs, so a similar name never produces a match.
        if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.ChoiceData.class)) {
            return com_belsatro_sdk_db_realm_model_contest_ChoiceDataRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.BelsatroContestData.class)) {
            return com_belsatro_sdk_db_realm_model_contest_BelsatroContestDataRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant.class)) {
            return com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.BelsatroVoteButtonConfigData.class)) {
            return com_belsatro_sdk_db_realm_model_contest_BelsatroVoteButtonConfigDataRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.ChoicesConfig.class)) {
            return com_belsatro_sdk_db_realm_model_contest_ChoicesConfigRealmProxy.createColumnInfo(schemaInfo);
        }
        // ContestConfig is the thirty-fourth test, so a lookup for it makes thirty-four
        // comparisons before its proxy is called.
        if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.ContestConfig.class)) {
            return com_belsatro_sdk_db_realm_model_contest_ContestConfigRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.ContestEarnables.class)) {
            return com_belsatro_sdk_db_realm_model_contest_ContestEarnablesRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.ContestResultGroup.class)) {
            return com_belsatro_sdk_db_realm_model_contest_ContestResultGroupRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.EarnByVideo.class)) {
            return com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.EarnFacebook.class)) {
            return com_belsatro_sdk_db_realm_model_contest_EarnFacebookRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.FreeVoteConfig.class)) {
            return com_belsatro_sdk_db_realm_model_contest_FreeVoteConfigRealmProxy.createColumnInfo(schemaInfo);
        }
        // MyContestParticipation, MySilvers, MySubRatingVote and MyVotes each resolve only through
        // their own test. If the branch for one of them were removed, the lookup would not fall
        // back to a neighbouring class but would reach the throw.
        if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.MyContestParticipation.class)) {
            return com_belsatro_sdk_db_realm_model_contest_MyContestParticipationRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.MySilvers.class)) {
            return com_belsatro_sdk_db_realm_model_contest_MySilversRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.MySubRatingVote.class)) {
            return com_belsatro_sdk_db_realm_model_contest_MySubRatingVoteRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.MyVotes.class)) {
            return com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.ParticipantArInfo.class)) {
            return com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.ParticipantInfoField.class)) {
            return com_belsatro_sdk_db_realm_model_contest_ParticipantInfoFieldRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.ParticipantResultGroup.class)) {
            return com_belsatro_sdk_db_realm_model_contest_ParticipantResultGroupRealmProxy.createColumnInfo(schemaInfo);
        }
        // RatingConfig, SilverVoteConfig and StarVoteConfig are distinct models, and each gets its
        // own proxy's column info from its own test alone.
        if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.RatingConfig.class)) {
            return com_belsatro_sdk_db_realm_model_contest_RatingConfigRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.ResponseConfig.class)) {
            return com_belsatro_sdk_db_realm_model_contest_ResponseConfigRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.SilverVoteConfig.class)) {
            return com_belsatro_sdk_db_realm_model_contest_SilverVoteConfigRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.StarVoteConfig.class)) {
            return com_belsatro_sdk_db_realm_model_contest_StarVoteConfigRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.SubRatingData.class)) {
            return com_belsatro_sdk_db_realm_model_contest_SubRatingDataRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.SubResultGroup.class)) {
            return com_belsatro_sdk_db_realm_model_contest_SubResultGroupRealmProxy.createColumnInfo(schemaInfo);
        }
        // The feed classes start at the fifty-third test; BelsatroFeedData, BelsatroFeedPageData
        // and TopicData make up that run.
        if (clazz.equals(com.belsatro.sdk.db.realm.model.feed.BelsatroFeedData.class)) {
            return com_belsatro_sdk_db_realm_model_feed_BelsatroFeedDataRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.feed.BelsatroFeedPageData.class)) {
            return com_belsatro_sdk_db_realm_model_feed_BelsatroFeedPageDataRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.feed.TopicData.class)) {
            return com_belsatro_sdk_db_realm_model_feed_TopicDataRealmProxy.createColumnInfo(schemaInfo);
        }
        // The location classes are the fifty-sixth to fifty-eighth tests: city, country, then
        // state.
        if (clazz.equals(com.belsatro.sdk.db.realm.model.location.BelsatroCityData.class)) {
            return com_belsatro_sdk_db_realm_model_location_BelsatroCityDataRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.location.BelsatroCountryData.class)) {
            return com_belsatro_sdk_db_realm_model_location_BelsatroCountryDataRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.location.BelsatroStateData.class)) {
            return com_belsatro_sdk_db_realm_model_location_BelsatroStateDataRealmProxy.createColumnInfo(schemaInfo);
        }
        // The purchase classes span tests fifty-nine to sixty-four. ShopPackageConditionShare is
        // tested one branch after ShopPackageCondition, and it is a separate model with its own
        // proxy, not a variant of that class.
        if (clazz.equals(com.belsatro.sdk.db.realm.model.purchase.BelsatroShop.class)) {
            return com_belsatro_sdk_db_realm_model_purchase_BelsatroShopRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.purchase.BelsatroShopPackage.class)) {
            return com_belsatro_sdk_db_realm_model_purchase_BelsatroShopPackageRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.purchase.BelsatroSubscriptionData.class)) {
            return com_belsatro_sdk_db_realm_model_purchase_BelsatroSubscriptionDataRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.purchase.MyShopPurchase.class)) {
            return com_belsatro_sdk_db_realm_model_purchase_MyShopPurchaseRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.purchase.ShopPackageCondition.class)) {
            return com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.purchase.ShopPackageConditionShare.class)) {
            return com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionShareRealmProxy.createColumnInfo(schemaInfo);
        }
        // The reaction classes are tests sixty-five and sixty-six.
        if (clazz.equals(com.belsatro.sdk.db.realm.model.reaction.BelsatroReactionData.class)) {
            return com_belsatro_sdk_db_realm_model_reaction_BelsatroReactionDataRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.reaction.ReactionItem.class)) {
            return com_belsatro_sdk_db_realm_model_reaction_ReactionItemRealmProxy.createColumnInfo(schemaInfo);
        }
        // The survey classes take tests sixty-seven to seventy.
        if (clazz.equals(com.belsatro.sdk.db.realm.model.survey.BelsatroSurveyData.class)) {
            return com_belsatro_sdk_db_realm_model_survey_BelsatroSurveyDataRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.survey.SurveyFieldAnswer.class)) {
            return com_belsatro_sdk_db_realm_model_survey_SurveyFieldAnswerRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.survey.SurveyFieldData.class)) {
            return com_belsatro_sdk_db_realm_model_survey_SurveyFieldDataRealmProxy.createColumnInfo(schemaInfo);
        }
        // SurveyFieldValueData is the seventieth test, the last one before TagData.
        if (clazz.equals(com.belsatro.sdk.db.realm.model.survey.SurveyFieldValueData.class)) {
            return com_belsatro_sdk_db_realm_model_survey_SurveyFieldValueDataRealmProxy.createColumnInfo(schemaInfo);
        }
        // TagData is named through the import at the top rather than fully qualified. The import
        // makes it com.belsatro.sdk.db.realm.model.TagData, which matches the proxy named below.
        if (clazz.equals(TagData.class)) {
            // TagData is the seventy-first test, reached only after all four survey tests have
            // failed.
            return com_belsatro_sdk_db_realm_model_TagDataRealmProxy.createColumnInfo(schemaInfo);
        }
        // The user classes close the chain with tests seventy-two to seventy-five.
        if (clazz.equals(com.belsatro.sdk.db.realm.model.user.AltProvider.class)) {
            return com_belsatro_sdk_db_realm_model_user_AltProviderRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.user.BelsatroAuth.class)) {
            return com_belsatro_sdk_db_realm_model_user_BelsatroAuthRealmProxy.createColumnInfo(schemaInfo);
        }
        // BelsatroMyProfile and BelsatroUserData are tested seventy-fourth and seventy-fifth; they
        // are separate models, and neither matches the other's branch.
        if (clazz.equals(com.belsatro.sdk.db.realm.model.user.BelsatroMyProfile.class)) {
            return com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.user.BelsatroUserData.class)) {
            return com_belsatro_sdk_db_realm_model_user_BelsatroUserDataRealmProxy.createColumnInfo(schemaInfo);
        }
        // Control reaches this line only when clazz passed the check on entry but is identical to
        // none of the tested classes, for instance a subclass of a model or a model with no
        // branch. The exception comes from the inherited helper and is thrown here, so this path
        // ends without a return value.
        throw getMissingProxyClassException(clazz);
    }

}
