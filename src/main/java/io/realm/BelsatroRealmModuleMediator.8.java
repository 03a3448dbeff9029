/*
 * Maps each model class that this mediator handles to a fixed bare-name string, and hands out the
 * set of model classes. getSimpleClassNameImpl validates its argument first. It then walks a chain
 * of exact class comparisons and returns the literal string of the first match, or throws when
 * nothing matches. getModelClasses returns the one static set held in MODEL_CLASSES, which every
 * instance and every call shares. The two methods keep no other state, so they can be called in
 * any order.
 */
package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.RealmProxyMediator;
import java.util.Set;

/**
 * The class has no public modifier, so it is package-private and only code in the io.realm package
 * can name it directly; the annotation marks it as a Realm module.
 */
@RealmModule
class BelsatroRealmModuleMediator extends RealmProxyMediator {

    /**
     * Static and final, so a single reference is fixed for the class's whole lifetime and shared
     * by every instance; it is the only field the class keeps.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;

    /**
     * Hands back the stored reference itself, with no copy made in this method. Every caller
     * therefore receives the same Set object, and any change one caller makes through it is
     * visible to all later callers.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Returns the bare class name without the package. For example,
     * com.belsatro.sdk.db.realm.model.user.BelsatroAuth gives "BelsatroAuth". Matching uses
     * Class.equals, which is exact class identity. A subclass of a listed model therefore matches
     * no branch and reaches the exception at the end. This method never returns null.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // Validation has to run before the chain. Every branch below calls clazz.equals, so a null
        // clazz that reached the first comparison would throw NullPointerException from there
        // rather than being handled by checkClass.
        RealmProxyMediator.checkClass(clazz);

        // Each branch tests a different class, so at most one can match, and the order only
        // changes how many comparisons run before a hit. For example, BelsatroAnalyticsData.class
        // matches on this first test. BelsatroUserData.class is compared against every earlier
        // class before it matches in the last branch.
        if (clazz.equals(com.belsatro.sdk.db.realm.model.analytics.BelsatroAnalyticsData.class)) {
            return "BelsatroAnalyticsData";
        }
        // The returned strings are literals, not clazz.getSimpleName(). Renaming a model class
        // without editing its string here leaves the old name being returned for it.
        if (clazz.equals(com.belsatro.sdk.db.realm.model.app.BelsatroAnimationData.class)) {
            return "BelsatroAnimationData";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.app.BelsatroAppConfig.class)) {
            return "BelsatroAppConfig";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.app.BelsatroAppData.class)) {
            return "BelsatroAppData";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.app.BelsatroFollowData.class)) {
            return "BelsatroFollowData";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.app.BelsatroNavigationBlockData.class)) {
            return "BelsatroNavigationBlockData";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.app.BelsatroNavigationData.class)) {
            return "BelsatroNavigationData";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.app.BelsatroScreenData.class)) {
            return "BelsatroScreenData";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.app.BelsatroSplashData.class)) {
            return "BelsatroSplashData";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.app.BelsatroToolbarData.class)) {
            return "BelsatroToolbarData";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.app.BelsatroUpdatePolicy.class)) {
            return "BelsatroUpdatePolicy";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.app.StudioAppProfile.class)) {
            return "StudioAppProfile";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.app.StudioProfilePhase.class)) {
            return "StudioProfilePhase";
        }
        // The names here are not all built on one prefix: ArticleFieldData and SlidesData sit
        // beside Belsatro-prefixed classes. Each string therefore has to be copied exactly from
        // its own class and cannot be derived from a common pattern.
        if (clazz.equals(com.belsatro.sdk.db.realm.model.article.ArticleFieldData.class)) {
            return "ArticleFieldData";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.article.BelsatroAdData.class)) {
            return "BelsatroAdData";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.article.BelsatroArticleData.class)) {
            return "BelsatroArticleData";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.article.BelsatroRectangle.class)) {
            return "BelsatroRectangle";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.article.BelsatroStyle.class)) {
            return "BelsatroStyle";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.article.BelsatroWebContent.class)) {
            return "BelsatroWebContent";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.article.BelsatroWebControls.class)) {
            return "BelsatroWebControls";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.article.SlidesData.class)) {
            return "SlidesData";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.brand.BelsatroBrandData.class)) {
            return "BelsatroBrandData";
        }
        // The classes from here to BelsatroVideoStream sit directly in the model package rather
        // than a subpackage. Only the simple name is returned, so package does not separate them.
        // Every name returned in this method is distinct. A new class sharing a simple name with
        // an existing one in another package would give two classes the same returned name.
        if (clazz.equals(com.belsatro.sdk.db.realm.model.BelsatroImageData.class)) {
            return "BelsatroImageData";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.BelsatroRealmInteger.class)) {
            return "BelsatroRealmInteger";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.BelsatroRealmString.class)) {
            return "BelsatroRealmString";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.BelsatroVideoData.class)) {
            return "BelsatroVideoData";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.BelsatroVideoStream.class)) {
            return "BelsatroVideoStream";
        }
        // The contest classes form the longest run in the chain. Adding a model class means adding
        // one more branch with its exact simple name, because a class without a branch falls
        // through to the exception at the end.
        if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.BasicBelsatroContest.class)) {
            return "BasicBelsatroContest";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.ChoiceData.class)) {
            return "ChoiceData";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.BelsatroContestData.class)) {
            return "BelsatroContestData";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant.class)) {
            return "BelsatroContestParticipant";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.BelsatroVoteButtonConfigData.class)) {
            return "BelsatroVoteButtonConfigData";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.ChoicesConfig.class)) {
            return "ChoicesConfig";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.ContestConfig.class)) {
            return "ContestConfig";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.ContestEarnables.class)) {
            return "ContestEarnables";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.ContestResultGroup.class)) {
            return "ContestResultGroup";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.EarnByVideo.class)) {
            return "EarnByVideo";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.EarnFacebook.class)) {
            return "EarnFacebook";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.FreeVoteConfig.class)) {
            return "FreeVoteConfig";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.MyContestParticipation.class)) {
            return "MyContestParticipation";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.MySilvers.class)) {
            return "MySilvers";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.MySubRatingVote.class)) {
            return "MySubRatingVote";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.MyVotes.class)) {
            return "MyVotes";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.ParticipantArInfo.class)) {
            return "ParticipantArInfo";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.ParticipantInfoField.class)) {
            return "ParticipantInfoField";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.ParticipantResultGroup.class)) {
            return "ParticipantResultGroup";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.RatingConfig.class)) {
            return "RatingConfig";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.ResponseConfig.class)) {
            return "ResponseConfig";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.SilverVoteConfig.class)) {
            return "SilverVoteConfig";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.StarVoteConfig.class)) {
            return "StarVoteConfig";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.SubRatingData.class)) {
            return "SubRatingData";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.contest.SubResultGroup.class)) {
            return "SubResultGroup";
        }
        // Feed, location, purchase, reaction and survey classes follow the same one-comparison,
        // one-literal pattern. Each comparison costs one equals call, so the work grows with how
        // far down the chain the matching class sits.
        if (clazz.equals(com.belsatro.sdk.db.realm.model.feed.BelsatroFeedData.class)) {
            return "BelsatroFeedData";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.feed.BelsatroFeedPageData.class)) {
            return "BelsatroFeedPageData";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.feed.TopicData.class)) {
            return "TopicData";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.location.BelsatroCityData.class)) {
            return "BelsatroCityData";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.location.BelsatroCountryData.class)) {
            return "BelsatroCountryData";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.location.BelsatroStateData.class)) {
            return "BelsatroStateData";
        }
        // ShopPackageCondition and ShopPackageConditionShare have separate branches and return
        // different strings. A branch written for one of them never answers for the other,
        // whatever relation the two classes have.
        if (clazz.equals(com.belsatro.sdk.db.realm.model.purchase.BelsatroShop.class)) {
            return "BelsatroShop";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.purchase.BelsatroShopPackage.class)) {
            return "BelsatroShopPackage";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.purchase.BelsatroSubscriptionData.class)) {
            return "BelsatroSubscriptionData";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.purchase.MyShopPurchase.class)) {
            return "MyShopPurchase";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.purchase.ShopPackageCondition.class)) {
            return "ShopPackageCondition";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.purchase.ShopPackageConditionShare.class)) {
            return "ShopPackageConditionShare";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.reaction.BelsatroReactionData.class)) {
            return "BelsatroReactionData";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.reaction.ReactionItem.class)) {
            return "ReactionItem";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.survey.BelsatroSurveyData.class)) {
            return "BelsatroSurveyData";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.survey.SurveyFieldAnswer.class)) {
            return "SurveyFieldAnswer";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.survey.SurveyFieldData.class)) {
            return "SurveyFieldData";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.survey.SurveyFieldValueData.class)) {
            return "SurveyFieldValueData";
        }
        // TagData sits directly in the model package, like the group near BelsatroImageData, yet
        // it is placed here between the survey and user classes. Since at most one branch matches,
        // this position affects only how many comparisons run before it.
        if (clazz.equals(com.belsatro.sdk.db.realm.model.TagData.class)) {
            return "TagData";
        }
        // User-package classes close the chain. A class reaching this point has already failed
        // every comparison above, so only these four remaining tests stand between it and the
        // throw.
        if (clazz.equals(com.belsatro.sdk.db.realm.model.user.AltProvider.class)) {
            return "AltProvider";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.user.BelsatroAuth.class)) {
            return "BelsatroAuth";
        }
        if (clazz.equals(com.belsatro.sdk.db.realm.model.user.BelsatroMyProfile.class)) {
            return "BelsatroMyProfile";
        }
        // Last branch: any class that is not BelsatroUserData and matched nothing above goes
        // straight on to the throw, never to a default string.
        if (clazz.equals(com.belsatro.sdk.db.realm.model.user.BelsatroUserData.class)) {
            return "BelsatroUserData";
        }
        // This is the only exit that does not return a string. It throws whatever exception
        // RealmProxyMediator builds from clazz, so a caller that passes an unregistered model
        // class gets this failure instead of a fallback name.
        throw RealmProxyMediator.getMissingProxyClassException(clazz);
    }

}
