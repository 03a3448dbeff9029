/*
 * Routes a request to build a model object of a given class from a JSON stream to the proxy class
 * that belongs to that model. The single method, createUsingJsonStream, first checks the requested
 * class and then walks a chain of exact class comparisons. The first match passes the same Realm
 * and JsonReader to that model's proxy and casts the proxy's result back to the caller's type. No
 * state is kept between calls: the Realm and reader arrive with each request, and all reading
 * happens inside the proxy. A class with no branch ends in a thrown exception, never a null
 * result.
 */
package io.realm;

import android.util.JsonReader;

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
import io.realm.internal.RealmProxyMediator;

import java.io.IOException;

/**
 * Package-private mediator, so only code in the io.realm package can reference it directly; it
 * extends RealmProxyMediator and supplies the JSON-stream creation path for this set of models.
 * Every model class imported above has exactly one branch in the chain below. Adding a model
 * therefore means adding both an import and a branch. Without the branch, requests for that model
 * fall through to the missing-proxy exception at the end.
 */
@RealmModule
class BelsatroRealmModuleMediator extends RealmProxyMediator {

    /*
     * Reads a model object from a JSON stream, choosing the matching proxy by the requested class.
     */
    @Override
    @SuppressWarnings("cast")
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // Runs before any branch because every test below calls clazz.equals, which needs a
        // non-null clazz. The class is checked once, up front, instead of failing inside the first
        // comparison. The reader has not been touched at this point, so a rejected class leaves
        // the stream exactly where the caller left it.
        checkClass(clazz);

        // Matching uses Class.equals, not isAssignableFrom, so only the exact model class is
        // recognised. A subclass of TagData matches no branch and reaches the exception at the
        // end. No class is tested twice, so the order of the tests decides only how many
        // comparisons run, not which proxy is chosen. For example, TagData matches after one
        // comparison, while BelsatroSurveyData is reached only after every earlier test has
        // failed.
        if (clazz.equals(TagData.class)) {
            // The proxy receives the caller's realm and reader unchanged and does all JSON reading
            // itself. An IOException from it passes straight out of this method. Class.cast
            // returns a null argument as null and throws ClassCastException if the object is not
            // an instance of clazz, so a proxy returning the wrong type fails here. Since
            // clazz.cast already yields E, the outer (E) cast adds no check; the cast warning
            // suppression on the method covers it. The io.realm prefix names this class's own
            // package, so the call resolves exactly as the unprefixed ones do.
            return (E) clazz.cast(io.realm.com_belsatro_sdk_db_realm_model_TagDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AltProvider.class)) {
            // Proxy names follow the model's fully qualified name with dots turned into
            // underscores and RealmProxy appended. For example,
            // com.belsatro.sdk.db.realm.model.user.AltProvider pairs with
            // com_belsatro_sdk_db_realm_model_user_AltProviderRealmProxy. Keep that pairing when
            // editing a branch. Sending a class to another model's proxy would surface as a
            // ClassCastException from clazz.cast.
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_user_AltProviderRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BasicBelsatroContest.class)) {
            // Models from the same package are spread through the chain rather than grouped;
            // contest models appear here, again further down, and in a long run near the end.
            // Finding a model's branch means searching by class name, not by package.
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_contest_BasicBelsatroContestRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ChoiceData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_contest_ChoiceDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BelsatroAdData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_article_BelsatroAdDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ArticleFieldData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_article_ArticleFieldDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BelsatroAnalyticsData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_analytics_BelsatroAnalyticsDataRealmProxy.createUsingJsonStream(realm, reader));
        }  else if (clazz.equals(BelsatroAnimationData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_app_BelsatroAnimationDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BelsatroAppConfig.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_app_BelsatroAppConfigRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BelsatroAppData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_app_BelsatroAppDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BelsatroArticleData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BelsatroAuth.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_user_BelsatroAuthRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BelsatroBrandData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_brand_BelsatroBrandDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BelsatroCityData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_location_BelsatroCityDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BelsatroContestData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_contest_BelsatroContestDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BelsatroContestParticipant.class)) {
            // Like the TagData branch, this call spells out the io.realm package. The prefix
            // changes nothing because this class already lives in io.realm.
            return (E) clazz.cast(io.realm.com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BelsatroCountryData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_location_BelsatroCountryDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BelsatroFeedData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_feed_BelsatroFeedDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BelsatroFeedPageData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_feed_BelsatroFeedPageDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TopicData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_feed_TopicDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BelsatroFollowData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_app_BelsatroFollowDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BelsatroImageData.class)) {
            // The image model sits directly in the base model package, so its proxy name has no
            // subpackage segment between model and the class name. The same holds for the integer,
            // string, video and video stream branches below.
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BelsatroMyProfile.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BelsatroNavigationBlockData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_app_BelsatroNavigationBlockDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BelsatroNavigationData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_app_BelsatroNavigationDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BelsatroReactionData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_reaction_BelsatroReactionDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ReactionItem.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_reaction_ReactionItemRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BelsatroRealmInteger.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_BelsatroRealmIntegerRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BelsatroRealmString.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_BelsatroRealmStringRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BelsatroRectangle.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_article_BelsatroRectangleRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BelsatroScreenData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_app_BelsatroScreenDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BelsatroSplashData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_app_BelsatroSplashDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BelsatroStateData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_location_BelsatroStateDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BelsatroStyle.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_article_BelsatroStyleRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BelsatroSubscriptionData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_purchase_BelsatroSubscriptionDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BelsatroToolbarData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_app_BelsatroToolbarDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BelsatroUpdatePolicy.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_app_BelsatroUpdatePolicyRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BelsatroUserData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_user_BelsatroUserDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BelsatroVideoData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_BelsatroVideoDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BelsatroVideoStream.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_BelsatroVideoStreamRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BelsatroVoteButtonConfigData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_contest_BelsatroVoteButtonConfigDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BelsatroWebContent.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_article_BelsatroWebContentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BelsatroWebControls.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_article_BelsatroWebControlsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ChoicesConfig.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_contest_ChoicesConfigRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ContestConfig.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_contest_ContestConfigRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ContestEarnables.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_contest_ContestEarnablesRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ContestResultGroup.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_contest_ContestResultGroupRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(EarnByVideo.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(EarnFacebook.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_contest_EarnFacebookRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(FreeVoteConfig.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_contest_FreeVoteConfigRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MyContestParticipation.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_contest_MyContestParticipationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MySilvers.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_contest_MySilversRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MySubRatingVote.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_contest_MySubRatingVoteRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MyVotes.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ParticipantArInfo.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ParticipantInfoField.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_contest_ParticipantInfoFieldRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ParticipantResultGroup.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_contest_ParticipantResultGroupRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RatingConfig.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_contest_RatingConfigRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ResponseConfig.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_contest_ResponseConfigRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ShopPackageCondition.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ShopPackageConditionShare.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionShareRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SilverVoteConfig.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_contest_SilverVoteConfigRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SlidesData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_article_SlidesDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(StarVoteConfig.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_contest_StarVoteConfigRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(StudioAppProfile.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_app_StudioAppProfileRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(StudioProfilePhase.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_app_StudioProfilePhaseRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SubRatingData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_contest_SubRatingDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SubResultGroup.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_contest_SubResultGroupRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SurveyFieldAnswer.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_survey_SurveyFieldAnswerRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SurveyFieldData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_survey_SurveyFieldDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SurveyFieldValueData.class)) {
            return (E) clazz.cast(com_belsatro_sdk_db_realm_model_survey_SurveyFieldValueDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BelsatroShop.class)) {
        return (E) clazz.cast(com_belsatro_sdk_db_realm_model_purchase_BelsatroShopRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BelsatroShopPackage.class)) {
        return (E) clazz.cast(com_belsatro_sdk_db_realm_model_purchase_BelsatroShopPackageRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MyShopPurchase.class)) {
        return (E) clazz.cast(com_belsatro_sdk_db_realm_model_purchase_MyShopPurchaseRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BelsatroSurveyData.class)) {
        return (E) clazz.cast(com_belsatro_sdk_db_realm_model_survey_BelsatroSurveyDataRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // getMissingProxyClassException builds the exception and this line throws it, so the
            // method never returns null for an unknown class. No JSON has been read on this path,
            // so the reader's position is unchanged when the exception reaches the caller.
            throw getMissingProxyClassException(clazz);
        }
    }

}
