/*
 * Builds a fixed, read-only set of model classes for a Realm module mediator, filled exactly once
 * when the class is initialized. A static initializer adds each class to a local HashSet and then
 * publishes that set only through an unmodifiable view stored in a static final field, so the set
 * is complete before any code of this class can read it. The classes span app, article, brand,
 * contest, feed, location, purchase, reaction, survey, tag and user data types. Nothing changes
 * the set after initialization, so later readers share one fixed state without locking.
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
import io.realm.internal.RealmProxyMediator;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Realm module mediator. Holds the fixed set of model classes that the module registers.
 */
@RealmModule
class BelsatroRealmModuleMediator extends RealmProxyMediator {

    /**
     * Holds the 75 model classes as an unmodifiable view. Because it is static final and assigned
     * in the static initializer, every thread sees it fully built once class initialization
     * finishes. Any add, remove or clear through it throws UnsupportedOperationException, and
     * since the backing HashSet is a local variable that never escapes, no other code can change
     * the contents either.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;

    static {
        // The capacity of 75 matches the 75 add calls below. HashSet rounds it up to a table of
        // 128 buckets, and the default load factor of 0.75 gives a resize threshold of 96, so all
        // 75 entries go in without a rehash. If the list grows past 96 classes the set still works
        // but resizes once during initialization.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<>(75);
        // HashSet keeps no insertion order, so grouping these calls by package only helps reading,
        // and iteration over the finished set follows hash order. Each class appears once. A
        // repeated add would return false and leave the count below 75 without raising any error.
        modelClasses.add(BelsatroAnalyticsData.class);
        modelClasses.add(BelsatroAnimationData.class);
        modelClasses.add(BelsatroAppConfig.class);
        modelClasses.add(BelsatroAppData.class);
        modelClasses.add(BelsatroFollowData.class);
        modelClasses.add(BelsatroNavigationBlockData.class);
        modelClasses.add(BelsatroNavigationData.class);
        modelClasses.add(BelsatroScreenData.class);
        modelClasses.add(BelsatroSplashData.class);
        modelClasses.add(BelsatroToolbarData.class);
        modelClasses.add(BelsatroUpdatePolicy.class);
        modelClasses.add(StudioAppProfile.class);
        modelClasses.add(StudioProfilePhase.class);
        // Article types from the article package start here, after the app package group that ends
        // with the two Studio types.
        modelClasses.add(ArticleFieldData.class);
        modelClasses.add(BelsatroAdData.class);
        modelClasses.add(BelsatroArticleData.class);
        modelClasses.add(BelsatroRectangle.class);
        modelClasses.add(BelsatroStyle.class);
        modelClasses.add(BelsatroWebContent.class);
        modelClasses.add(BelsatroWebControls.class);
        modelClasses.add(SlidesData.class);
        modelClasses.add(BelsatroBrandData.class);
        // These five types come from the base model package rather than a subpackage, and the list
        // places them after the brand type.
        modelClasses.add(BelsatroImageData.class);
        modelClasses.add(BelsatroRealmInteger.class);
        modelClasses.add(BelsatroRealmString.class);
        modelClasses.add(BelsatroVideoData.class);
        modelClasses.add(BelsatroVideoStream.class);
        // The contest package group is the largest, with 25 classes from here through
        // SubResultGroup.
        modelClasses.add(BasicBelsatroContest.class);
        modelClasses.add(ChoiceData.class);
        modelClasses.add(BelsatroContestData.class);
        modelClasses.add(BelsatroContestParticipant.class);
        modelClasses.add(BelsatroVoteButtonConfigData.class);
        modelClasses.add(ChoicesConfig.class);
        modelClasses.add(ContestConfig.class);
        modelClasses.add(ContestEarnables.class);
        modelClasses.add(ContestResultGroup.class);
        modelClasses.add(EarnByVideo.class);
        modelClasses.add(EarnFacebook.class);
        modelClasses.add(FreeVoteConfig.class);
        modelClasses.add(MyContestParticipation.class);
        modelClasses.add(MySilvers.class);
        modelClasses.add(MySubRatingVote.class);
        modelClasses.add(MyVotes.class);
        modelClasses.add(ParticipantArInfo.class);
        modelClasses.add(ParticipantInfoField.class);
        modelClasses.add(ParticipantResultGroup.class);
        modelClasses.add(RatingConfig.class);
        modelClasses.add(ResponseConfig.class);
        modelClasses.add(SilverVoteConfig.class);
        modelClasses.add(StarVoteConfig.class);
        modelClasses.add(SubRatingData.class);
        modelClasses.add(SubResultGroup.class);
        // The feed, location, purchase, reaction and survey groups follow, each kept together in
        // package order.
        modelClasses.add(BelsatroFeedData.class);
        modelClasses.add(BelsatroFeedPageData.class);
        modelClasses.add(TopicData.class);
        modelClasses.add(BelsatroCityData.class);
        modelClasses.add(BelsatroCountryData.class);
        modelClasses.add(BelsatroStateData.class);
        modelClasses.add(BelsatroShop.class);
        modelClasses.add(BelsatroShopPackage.class);
        modelClasses.add(BelsatroSubscriptionData.class);
        modelClasses.add(MyShopPurchase.class);
        modelClasses.add(ShopPackageCondition.class);
        modelClasses.add(ShopPackageConditionShare.class);
        modelClasses.add(BelsatroReactionData.class);
        modelClasses.add(ReactionItem.class);
        modelClasses.add(BelsatroSurveyData.class);
        modelClasses.add(SurveyFieldAnswer.class);
        modelClasses.add(SurveyFieldData.class);
        modelClasses.add(SurveyFieldValueData.class);
        // TagData belongs to the base model package but is listed here, outside the grouping used
        // above. This has no effect, because the set is unordered.
        modelClasses.add(TagData.class);
        // User types close the list, and after the last of them the local set holds all 75
        // classes.
        modelClasses.add(AltProvider.class);
        modelClasses.add(BelsatroAuth.class);
        modelClasses.add(BelsatroMyProfile.class);
        modelClasses.add(BelsatroUserData.class);
        // The set is wrapped only after every add, so the field is never seen partly filled. The
        // wrapper is a view over modelClasses, which stays read-only from here on because nothing
        // else holds a reference to it.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }
}
