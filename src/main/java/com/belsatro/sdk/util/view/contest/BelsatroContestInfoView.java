/*
 * Shows a contest's info footer, made of an optional survey entry, a list of voting-feature rows,
 * premium-vote rows, a result-visibility sentence and a header of image, participant and vote
 * counts. The constructors inflate the layout into this LinearLayout and cache its child views.
 * After that, updateContent binds one contest and can be called again with fresh data. Feature
 * rows come from setupContestInfoView, which keeps each row view in a field and reuses it on the
 * next call. Each header count has a ViewSwitcher with fade animations, and updateContent decides
 * when to flip it to the count text.
 */
package com.belsatro.sdk.util.view.contest;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.Nullable;
import androidx.core.widget.ImageViewCompat;

import androidx.core.content.ContextCompat;

import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.content.OnBelsatroContentClick;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.survey.BelsatroSurveyData;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import java.util.concurrent.TimeUnit;

public class BelsatroContestInfoView extends LinearLayout {
    private View infoSurveyLayout;
    private ImageView surveyImage;
    private TextView surveyTitle;

    private ViewGroup contestHeaderInfoLayout;
    private TextView headerImageCount;
    private TextView headerParticipantCount;
    private TextView headerVoteCount;

    private View infoDivider;

    /**
     * Row views made by setupContestInfoView. They are kept across updateContent calls so that
     * each feature reuses its row instead of inflating a new one.
     */
    private View infoStarVotes;
    private View infoStarVotesPerParticipant;
    private View infoFreeVotes;
    private View infoAds;
    private View infoFreeVotesPerParticipant;
    private View infoIsRemoveAllowed;

    private TextView infoContestTypeTitle;
    private View infoContestTypeRatingBar;

    /**
     * Each switcher flips between its two children with the fade animations set in init. The count
     * text views below are the children that updateContent wants shown.
     */
    private ViewSwitcher participantCountSwitcher;
    private ViewSwitcher imageCountSwitcher;
    private ViewGroup starCountLayout;
    private ViewSwitcher voteCountSwitcher;

    public BelsatroContestInfoView(Context context) {
        super(context);
        init(context);
    }

    public BelsatroContestInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BelsatroContestInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Sets vertical orientation and inflates contest_info_footer with attachToRoot true, so root
     * is this view and every findViewById below searches its new children. Every constructor runs
     * it, so the fields are set before updateContent can be called.
     */
    private void init(Context context) {
        setOrientation(VERTICAL);

        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.contest_info_footer, this, true);

        infoSurveyLayout = root.findViewById(R.id.contest_info_survey_features);
        surveyImage = infoSurveyLayout.findViewById(R.id.contest_info_survey_image);
        surveyTitle = infoSurveyLayout.findViewById(R.id.contest_info_survey_title);

        infoContestTypeTitle = root.findViewById(R.id.contest_info_voting_features_title);
        infoContestTypeRatingBar = root.findViewById(R.id.contest_info_voting_features_rating_bar);

        contestHeaderInfoLayout = root.findViewById(R.id.contest_header_info_layout);
        infoDivider = root.findViewById(R.id.contest_header_info_divider);

        // Header, value swicher animations
        imageCountSwitcher = root.findViewById(R.id.contest_header_image_count_switcher);
        // These animations play whenever showNext moves the switcher to its other child.
        imageCountSwitcher.setInAnimation(getContext(), R.anim.fade_in);
        imageCountSwitcher.setOutAnimation(getContext(), R.anim.fade_out);
        participantCountSwitcher = root.findViewById(R.id.contest_header_participant_count_switcher);
        participantCountSwitcher.setInAnimation(getContext(), R.anim.fade_in);
        participantCountSwitcher.setOutAnimation(getContext(), R.anim.fade_out);
        starCountLayout = root.findViewById(R.id.contest_header_vote_count_layout);
        voteCountSwitcher = root.findViewById(R.id.contest_header_vote_count_switcher);
        voteCountSwitcher.setInAnimation(getContext(), R.anim.fade_in);
        voteCountSwitcher.setOutAnimation(getContext(), R.anim.fade_out);
        // Header, spinners
        ProgressBar imageCountSpinner = root.findViewById(R.id.contest_header_image_count_spinner);
        ProgressBar participantCountSpinner = root.findViewById(R.id.contest_header_participant_count_spinner);
        ProgressBar voteCountSpinner = root.findViewById(R.id.contest_header_vote_count_spinner);

        // Header, colour spinner
        BelsatroUtil.color().setupSpinnerColorResource(imageCountSpinner, R.color.belsatro_primary);
        BelsatroUtil.color().setupSpinnerColorResource(participantCountSpinner, R.color.belsatro_primary);
        BelsatroUtil.color().setupSpinnerColorResource(voteCountSpinner, R.color.belsatro_primary);

        // Header, texts
        headerImageCount = root.findViewById(R.id.contest_header_image_count);
        headerParticipantCount = root.findViewById(R.id.contest_header_participant_count);
        headerVoteCount = root.findViewById(R.id.contest_header_vote_count);
    }

    /**
     * Fills one feature row with an icon on a tinted circle, a count or symbol, and a title. When
     * current is null, a new row is inflated against parent without being attached, which gives it
     * LinearLayout params that InfoViewHolder then weights. Otherwise the InfoViewHolder stored in
     * its tag is reused. resColor is a resolved colour int, since callers pass
     * ContextCompat.getColor results. The caller still has to add the returned view to parent.
     */
    private View setupContestInfoView(ViewGroup parent, View current, int resIcon, int resColor, String count, String title) {
        InfoViewHolder holder;
        if(current == null) {
            View v = LayoutInflater.from(BelsatroSettings.getContext()).inflate(R.layout.vote_feature_row, parent, false);
            holder = new InfoViewHolder(v);
            v.setTag(holder);
            current = v;
        } else {
            holder = (InfoViewHolder)current.getTag();
        }

        // The circle is white and tinted to resColor, and the icon is tinted white so it stands
        // out on top of it.
        holder.backgroundCircle.setImageResource(R.drawable.circle_white_solid);
        ColorStateList csl = ColorStateList.valueOf(resColor);
        ImageViewCompat.setImageTintList(holder.backgroundCircle, csl);
        holder.icon.setImageResource(resIcon);
        ImageViewCompat.setImageTintList(holder.icon, ColorStateList.valueOf(Color.WHITE));
        holder.iconCount.setText(count);
        holder.iconCount.setTextColor(Color.BLACK);
        holder.titleText.setText(title);
        return current;
    }

    /**
     * Binds contest to every part of the footer from the views cached in init. It rebuilds the
     * rows of both feature lists on each call, so it can be repeated for the same contest or
     * another one.
     */
    public void updateContent(BelsatroContestData contest) {
        String contestIdentifier = contest.getId();
        String contestKey = contest.getContest_key();
        final Context context = getContext();

        // Survey info
        BelsatroSurveyData survey = contest.getSurvey();
        if(survey != null) {
            boolean showSurvey = true;
            // With condition "after", the survey shows only once my_votes reports at least one
            // vote, and a null my_votes counts as none. Any other condition shows it.
            if ("after".equals(survey.getCondition())) {
                if(contest.getMy_votes() == null || contest.getMy_votes().getTotal_count() <= 0) {
                    showSurvey = false;
                }
            }
            if(showSurvey) {
                infoSurveyLayout.setVisibility(View.VISIBLE);
            } else {
                infoSurveyLayout.setVisibility(View.GONE);
            }
            // The listener, image and title are bound even when the row is hidden, so they are
            // ready if a later call shows it.
            infoSurveyLayout.setOnClickListener(new OnBelsatroContentClick().setData(survey).setContestID(contestIdentifier).setContestKey(contestKey));
            survey.getImageChooser().to(surveyImage);
            surveyTitle.setText(survey.getTitle());
        } else {
            infoSurveyLayout.setVisibility(View.GONE);
        }

        /*
         * Voting features
         *
         * Voting Features: How much votes you get,
         * How much votes you can give per participant
         * Premium Votes: How much premium votes, includes   "nuppia" & "limit"
         * Earn votes
         * Revocable votes
         */

        LinearLayout votingFeaturesLayout = findViewById(R.id.contest_info_voting_features_layout);
        // Clearing first matters because the cached row views are still children of this layout
        // from the previous call, and addView throws for a view that already has a parent.
        votingFeaturesLayout.removeAllViews();

        int maxVotesPerUser = contest.getMaxFreeVotesInContest();
        int maxVotesPerCandidate = contest.getMaxFreeVotesPerParticipant();
        // For example, 10 and 3 give two rows, "10" and "3"; 0 and 0 give none; -1 and -1 give one
        // infinity row. A negative value next to a positive one shows only the positive row.
        // infoFreeVotes serves both the count row and the infinity row, which works because those
        // two conditions exclude each other.
        if(maxVotesPerUser > 0) {
            votingFeaturesLayout.addView(infoFreeVotes = setupContestInfoView(votingFeaturesLayout, infoFreeVotes, R.drawable.belsatro_ic_star_filled, ContextCompat.getColor(context, R.color.belsatro_primary_dark), String.valueOf(maxVotesPerUser), BelsatroSettings.getString(R.string.belsatro_contest_voting_features_free_votes)));
        }
        if(maxVotesPerCandidate > 0) {
            votingFeaturesLayout.addView(infoFreeVotesPerParticipant = setupContestInfoView(votingFeaturesLayout, infoFreeVotesPerParticipant, R.drawable.belsatro_ic_star_filled, ContextCompat.getColor(context, R.color.belsatro_primary_dark), String.valueOf(maxVotesPerCandidate), BelsatroSettings.getString(R.string.belsatro_contest_voting_features_limit_per_contestant)));
        }
        if(maxVotesPerUser < 0 && maxVotesPerCandidate < 0) {
            votingFeaturesLayout.addView(infoFreeVotes = setupContestInfoView(votingFeaturesLayout, infoFreeVotes, R.drawable.belsatro_ic_star_filled, ContextCompat.getColor(context, R.color.belsatro_primary_dark), BelsatroSettings.getString(R.string.belsatro_infinity_symbol), BelsatroSettings.getString(R.string.belsatro_votes)));
        }
        if(contest.isSilverVotesEnabled()) {
            votingFeaturesLayout.addView(infoAds = setupContestInfoView(votingFeaturesLayout, infoAds, R.drawable.belsatro_ic_star_filled, ContextCompat.getColor(context, R.color.belsatro_silver), BelsatroSettings.getString(R.string.belsatro_yes), BelsatroSettings.getString(R.string.belsatro_contest_voting_earn_votes)));
        }
        if(contest.isRemoveVoteAllowed()) {
            votingFeaturesLayout.addView(infoIsRemoveAllowed = setupContestInfoView(votingFeaturesLayout, infoIsRemoveAllowed, R.drawable.belsatro_ic_star_filled, ContextCompat.getColor(context, R.color.belsatro_red_dark), BelsatroSettings.getString(R.string.belsatro_yes), BelsatroSettings.getString(R.string.belsatro_contest_voting_unvotes)));
        }

        /*
         * Contest type
         */
        BelsatroContestData.BelsatroContestType contestType = BelsatroContestData.BelsatroContestType.getContestType(contest);
        // A rating contest hides the vote-feature list, titles the section as a rating contest and
        // shows the rating bar instead.
        boolean isRating = BelsatroContestData.BelsatroContestType.RATING.equals(contestType);
        votingFeaturesLayout.setVisibility(isRating ? View.GONE : View.VISIBLE);
        infoContestTypeTitle.setText(isRating ? R.string.belsatro_rating_contest : R.string.belsatro_contest_voting_features);
        infoContestTypeRatingBar.setVisibility(isRating ? View.VISIBLE : View.GONE);

        /*
         * Premium votes
         */
        findViewById(R.id.contest_info_premium_votes).setVisibility(contest.isStarVoteAllowed() ? View.VISIBLE : View.GONE);
        if(contest.isStarVoteAllowed()) {
            LinearLayout premiumVotesLayout = findViewById(R.id.contest_info_premium_votes_layout);
            premiumVotesLayout.removeAllViews();

            int maxPremiumVotesPerUser = contest.getMaxStarVotesInContest();
            int maxPremiumVotesPerCandidate = contest.getMaxStarVotesAllowedPerParticipant();
            // A positive per-user limit shows the number, a negative one shows the infinity symbol
            // with the per-voter label, and zero adds no row. The per-contestant row is added only
            // when that limit is positive.
            if(maxPremiumVotesPerUser > 0) {
                premiumVotesLayout.addView(infoStarVotes = setupContestInfoView(premiumVotesLayout, infoStarVotes, R.drawable.belsatro_ic_star_filled, ContextCompat.getColor(context, R.color.belsatro_gold), String.valueOf(maxPremiumVotesPerUser), BelsatroSettings.getString(R.string.belsatro_contest_voting_premium_votes)));
            } else if(maxPremiumVotesPerUser < 0) {
                premiumVotesLayout.addView(infoStarVotes = setupContestInfoView(premiumVotesLayout, infoStarVotes, R.drawable.belsatro_ic_star_filled, ContextCompat.getColor(context, R.color.belsatro_gold), BelsatroSettings.getString(R.string.belsatro_infinity_symbol), BelsatroSettings.getString(R.string.belsatro_contest_voting_premium_limit_per_voter)));
            }
            if(maxPremiumVotesPerCandidate > 0) {
                premiumVotesLayout.addView(infoStarVotesPerParticipant = setupContestInfoView(premiumVotesLayout, infoStarVotesPerParticipant, R.drawable.belsatro_ic_star_filled, ContextCompat.getColor(context, R.color.belsatro_gold), String.valueOf(maxPremiumVotesPerCandidate), BelsatroSettings.getString(R.string.belsatro_contest_voting_premium_limit_per_contestant)));
            }
        }

        /*
         * Result visibility
         */
        TextView resultVisibilityText = findViewById(R.id.contest_info_result_visibility_text);
        String visibility = contest.getContest_config().getVote_visibility();
        // Unknown visibility values fall through to the "always visible" text, as "show" does.
        switch (visibility) {
            case "hidden_until_vote":
                resultVisibilityText.setText(R.string.belsatro_contest_voting_results_visible_after);
                break;
            case "hidden_until_end":
                resultVisibilityText.setText(R.string.belsatro_contest_voting_results_visible_after_end);
                break;
            case "hidden":
                resultVisibilityText.setText(R.string.belsatro_contest_voting_results_visible_tba);
                break;
            case "show":
            default:
                resultVisibilityText.setText(R.string.belsatro_contest_voting_results_visible_always);
                break;
        }

        // The vote-count block in the header is hidden for rating contests.
        if(BelsatroContestData.BelsatroContestType.RATING.equals(BelsatroContestData.BelsatroContestType.getContestType(contest))) {
            starCountLayout.setVisibility(View.GONE);
        } else {
            starCountLayout.setVisibility(View.VISIBLE);
        }

        boolean isVoteOnly = BelsatroContestData.BelsatroContestType.VOTE_ONLY.equals(BelsatroContestData.BelsatroContestType.getContestType(contest));
        // The switchers flip to the count text only when an update time is recorded and
        // BelsatroUtil.time().shouldUpdate returns false for a two-hour window. Otherwise they
        // keep their current child.
        boolean shouldAnimate = contest.getInternalActiveDataUpdateTime() != null;
        // Switch to the values only when the data was updated within the last 2 hours
        if(shouldAnimate && BelsatroUtil.time().shouldUpdate(contest.getInternalActiveDataUpdateTime(), TimeUnit.HOURS.toMillis(2))) {
            shouldAnimate = false;
        }

        // Images
        headerImageCount.setText(BelsatroUtil.text().formatNumber(contest.getParticipant_count()));
        if(imageCountSwitcher.getCurrentView() != headerImageCount && shouldAnimate) {
            imageCountSwitcher.showNext();
        }

        // Hidden votes put a placeholder in both counts and flip their switchers to the text
        // without checking shouldAnimate. They then hide the whole header block and the divider.
        if(contest.isVotesHidden()) {
            headerParticipantCount.setText(R.string.vote_count_hidden);
            headerVoteCount.setText(R.string.vote_count_hidden);
            if(participantCountSwitcher.getCurrentView() != headerParticipantCount) {
                participantCountSwitcher.showNext();
            }
            if(voteCountSwitcher.getCurrentView() != headerVoteCount) {
                voteCountSwitcher.showNext();
            }
            contestHeaderInfoLayout.setVisibility(View.GONE);
            infoDivider.setVisibility(View.GONE);
        } else {
            // Participants
            if (isVoteOnly) {
                headerParticipantCount.setText(BelsatroUtil.text().formatNumber(contest.getUnique_voter_count()));
            } else {
                headerParticipantCount.setText(BelsatroUtil.text().formatNumber(contest.getUnique_participant_count()));
            }
            // Votes
            headerVoteCount.setText(BelsatroUtil.text().formatNumber(contest.getTotal_vote_count()));

            contestHeaderInfoLayout.setVisibility(View.VISIBLE);
            infoDivider.setVisibility(View.VISIBLE);
        }
        // For visible votes the flip still needs shouldAnimate. With hidden votes these checks
        // find the text already showing and do nothing.
        if(participantCountSwitcher.getCurrentView() != headerParticipantCount && shouldAnimate) {
            participantCountSwitcher.showNext();
        }
        if(voteCountSwitcher.getCurrentView() != headerVoteCount && shouldAnimate) {
            voteCountSwitcher.showNext();
        }

        // Voting "stars" are displayed when contest is NOT rating.
        boolean isRatingContest = contest.getRatingConfig() != null;
        voteCountSwitcher.setVisibility(isRatingContest ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Holds a feature row's four child views. It is stored as the row's tag so
     * setupContestInfoView skips these lookups when it reuses the row.
     */
    private static class InfoViewHolder {
        ImageView backgroundCircle;
        ImageView icon;
        TextView iconCount;
        TextView titleText;

        InfoViewHolder(View v) {
            backgroundCircle = v.findViewById(R.id.vote_feature_bg_circle);
            icon = v.findViewById(R.id.vote_feature_icon);
            iconCount = v.findViewById(R.id.vote_feature_icon_count);
            titleText = v.findViewById(R.id.vote_feature_title);

            // The cast relies on the row having been inflated against a LinearLayout parent.
            // Weight 1 makes sibling rows split the parent's spare space equally.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) v.getLayoutParams();
            layoutParams.weight = 1;
            v.setLayoutParams(layoutParams);
        }
    }
}
