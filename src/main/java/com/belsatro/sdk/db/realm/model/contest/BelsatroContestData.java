/*
 * Stores one contest as a Realm object and builds it from a server JSON contest. readSingleContest
 * finds the stored row by id and stamps one of three local update times, chosen by the data type.
 * It then walks every JSON entry, writes the matching field and copies nested config objects into
 * the realm as it goes. The derived getters read those nested configs and use fixed fallbacks when
 * a config is absent. The vote, visibility and state helpers combine phase, end date and the
 * current user's vote counts, and the nested enums and constant holders map the server's strings
 * onto resources and logic here.
 */
package com.belsatro.sdk.db.realm.model.contest;

import android.text.TextUtils;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.BelsatroRealm;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.db.realm.model.BelsatroRealmString;
import com.belsatro.sdk.db.realm.model.BelsatroVideoData;
import com.belsatro.sdk.db.realm.model.DataUpdateInterface;
import com.belsatro.sdk.db.realm.model.ImageIdentifierInterface;
import com.belsatro.sdk.db.realm.model.brand.BelsatroBrandData;
import com.belsatro.sdk.db.realm.model.survey.BelsatroSurveyData;
import com.belsatro.sdk.db.realm.model.user.BelsatroUserData;
import com.belsatro.sdk.service.image.BelsatroImageService;
import com.belsatro.sdk.service.image.ImageChooser;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import com.google.gson.stream.JsonReader;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BelsatroContestData extends RealmObject implements ImageIdentifierInterface, DataUpdateInterface {

    /**
     * The data type tells readSingleContest which local timestamp to stamp. Active sets
     * internalActiveDataUpdateTime, my votes sets internalMyVotesUpdateTime plus the user id, and
     * any other value, static included, sets internalUpdateTime. Only static also applies the
     * parsed skin type.
     */
    public static final String DATA_TYPE_STATIC = "data_type_static";
    public static final String DATA_TYPE_ACTIVE = "data_type_active";
    public static final String DATA_TYPE_MY_VOTES = "data_type_my_votes";

    // Local model variables
    private Date internalUpdateTime;
    /**
     * Local-only timestamp written by readSingleContest and never read from the server JSON;
     * getInternalActiveUpdateTime exposes it through DataUpdateInterface.
     */
    private Date internalActiveDataUpdateTime;
    /**
     * Holds the user id that was current when my votes were last read;
     * getInternalMyVotesUpdateTime compares it with the signed-in user before returning the time.
     */
    private String internalMyVotesUpdateUserId;
    private Date internalMyVotesUpdateTime;
    /**
     * Not touched by readSingleContest; only its setter changes it.
     */
    private boolean offlineRatingGiven;

    // Backend model variables
    @PrimaryKey
    private String id;
    /**
     * contest_key is required: readSingleContest returns null when the JSON lacks it, and
     * getContest matches a lookup string against it as well as the id.
     */
    private String contest_key;
    private String title;
    private String text;
    private String frame;
    private String contest_type;
    /**
     * Compared with ContestState values; isRunning needs it to equal "running".
     */
    private String phase;
    private String primary_color;
    private RealmList<BelsatroRealmString> countries;
    private Date end;
    private Date start;
    private Date created;
    private long unique_participant_count;
    private long participant_count;
    private long unique_voter_count;
    private long total_vote_count;
    private BelsatroImageData image;
    private BelsatroVideoData video;
    private FreeVoteConfig free_vote_config;
    private SilverVoteConfig silver_vote_config;
    private StarVoteConfig star_vote_config;
    private ContestConfig contest_config;
    /**
     * Holds the current user's free, silver and star counts that the getMyUsed getters read; when
     * it is absent they all read zero.
     */
    private MyVotes my_votes;
    /**
     * Carries earned silver votes and, when present, the earnables that getEarnables prefers over
     * the contest's silver config.
     */
    private MySilvers my_silvers;
    private int featured_priority;
    private ChoicesConfig choicesConfig;
    private RatingConfig ratingConfig;
    private ResponseConfig response_config;
    /**
     * Written only by static reads, from skin_config.kind or the plain skin_type entry, and
     * normalized by setSkin_type.
     */
    private String skin_type;
    private String shop_key;
    /**
     * Each group's sub groups carry the group id and contest id that readSingleContest stamps on
     * them while parsing.
     */
    private RealmList<ContestResultGroup> result_groups;
    private BelsatroUserData user;
    private BelsatroBrandData brand;
    private BelsatroSurveyData survey;
    private boolean published;
    /**
     * Set to the time of every readSingleContest call that gets past the key and outdated checks,
     * together with isSynced set to true.
     */
    private Date firebaseDataUpdate;
    private Date firebaseVoteUpdate;
    private boolean isSynced;
    private BelsatroVoteButtonConfigData vote_button;

    /**
     * Answers from whichever earnables getEarnables picks, and no earnables means false. An
     * interval video earn is open once earn_next has passed, and a single one is open while it is
     * not yet earned. Example: kind "interval" with earn_next an hour ahead falls through to the
     * Facebook check, so the result is true only if a share earnable exists and is not yet earned.
     */
    public boolean canEarnSilverVotes() {
        ContestEarnables earnables = getEarnables();
        if (earnables == null) {
            return false;
        }
        Date now = new Date();
        EarnByVideo earnByVideo = earnables.getEarn_by_video();
        if (earnByVideo != null) {
            String kind = earnByVideo.getKind();
            // A switch on a String throws NullPointerException when kind is null, so a video
            // earnable must carry a kind; unknown kinds fall through to the Facebook check.
            switch (kind) {
                case "interval": {
                    Date earnNext = earnByVideo.getEarn_next();
                    if (earnNext != null && earnNext.before(now)) {
                        return true;
                    }
                    break;
                }
                case "single": {
                    if (!earnByVideo.is_earned()) {
                        return true;
                    }
                    break;
                }
            }
        }
        EarnFacebook earnByFacebook = earnables.getEarn_by_facebook_share();
        // Reached only when the video earnable did not already return true.
        return earnByFacebook != null && !earnByFacebook.is_earned();
    }

    public BelsatroBrandData getBrand() {
        return brand;
    }

    public ChoicesConfig getChoicesConfig() {
        return choicesConfig;
    }

    public ContestConfig getContest_config() {
        return contest_config;
    }

    public String getContest_key() {
        return contest_key;
    }

    public String getContest_type() {
        return contest_type;
    }

    public RealmList<BelsatroRealmString> getCountries() {
        return countries;
    }

    public Date getCreated() {
        return created;
    }

    /**
     * The user's own my_silvers earnables win over the contest's silver_vote_config ones; the
     * result is null when neither has any.
     */
    public ContestEarnables getEarnables() {
        ContestEarnables earnables = null;
        if(getMy_silvers() != null && getMy_silvers().getEarnables() != null) {
            earnables = getMy_silvers().getEarnables();
        } else if(getSilver_vote_config() != null && getSilver_vote_config().getEarnables() != null){
            earnables = getSilver_vote_config().getEarnables();
        }
        return earnables;
    }


    public Date getEnd() {
        return end;
    }


    public int getFeatured_priority() {
        return featured_priority;
    }

    public Date getFirebaseDataUpdate() {
        return firebaseDataUpdate;
    }

    public Date getFirebaseVoteUpdate() {
        return firebaseVoteUpdate;
    }

    public String getFrame() {
        return frame;
    }

    public FreeVoteConfig getFree_vote_config() {
        return free_vote_config;
    }

    public String getId() {
        return id;
    }

    @Override
    public BelsatroImageData getImage() {
        return image;
    }

    /**
     * Null when the contest has no image.
     */
    @Override
    public String getImage_id() {
        if (getImage() != null) {
            return getImage().getImage_id();
        }
        return null;
    }

    public Date getInternalActiveDataUpdateTime() {
        return internalActiveDataUpdateTime;
    }

    /**
     * Same value as getInternalActiveDataUpdateTime, exposed through DataUpdateInterface.
     */
    @Override
    public Date getInternalActiveUpdateTime() {
        return getInternalActiveDataUpdateTime();
    }

    /**
     * Returns null when the stored owner id differs from the current user, so my-votes data
     * fetched under another account shows no update time.
     */
    public Date getInternalMyVotesUpdateTime() {
        //May have been changed with other user account
        //lets check is out to user id actually reflect the one who is sending request
        if(!TextUtils.equals(getInternalMyVotesUpdateUserId(), BelsatroSettings.user().getMyUserID())) {
            return null;
        }
        return internalMyVotesUpdateTime;
    }

    public String getInternalMyVotesUpdateUserId() {
        return internalMyVotesUpdateUserId;
    }

    @Override
    public Date getInternalUpdateTime() {
        return internalUpdateTime;
    }

    /**
     * -1 stands for no contest_config; otherwise the config's limit is returned unchanged.
     */
    public int getLimiResultAmount() {
        ContestConfig contestConfig = getContest_config();
        if(contestConfig == null) {
            return -1;
        } else {
            return contestConfig.getLimit_result_amount();
        }
    }

    /**
     * The getters below return the config value as is. Without a config they fall back to -1,
     * except for the per-participant free votes (1) and the in-contest star votes (0).
     */
    public int getMaxFreeVotesInContest() {
        FreeVoteConfig freeVoteConfig = getFree_vote_config();
        if(freeVoteConfig == null) {
            return -1;
        } else {
            return freeVoteConfig.getMax_free_votes_in_contest();
        }
    }

    /**
     * Falls back to 1, not -1, when no free vote config exists.
     */
    public int getMaxFreeVotesPerParticipant() {
        FreeVoteConfig freeVoteConfig = getFree_vote_config();
        if(freeVoteConfig == null) {
            return 1;
        } else {
            return freeVoteConfig.getMax_free_votes_per_participant();
        }
    }

    public int getMaxSilverVotesInContest() {
        SilverVoteConfig silverVoteConfig = getSilver_vote_config();
        if(silverVoteConfig == null) {
            return -1;
        } else {
            return silverVoteConfig.getMax_silver_votes_in_contest();
        }
    }

    public int getMaxSilverVotesPerParticipant() {
        SilverVoteConfig silverVoteConfig = getSilver_vote_config();
        if(silverVoteConfig == null) {
            return -1;
        } else {
            return silverVoteConfig.getMax_silver_votes_per_participant();
        }
    }

    public int getMaxStarVotesAllowedPerParticipant() {
        StarVoteConfig starVoteConfig = getStar_vote_config();
        if(starVoteConfig == null) {
            return -1;
        } else {
            return starVoteConfig.getMax_star_votes_per_participant();
        }
    }

    /**
     * Falls back to 0 without a star config, the same value isStarVoteAllowed reads as star voting
     * off.
     */
    public int getMaxStarVotesInContest() {
        StarVoteConfig starVoteConfig = getStar_vote_config();
        if(starVoteConfig == null) {
            return 0;
        } else {
            return starVoteConfig.getMax_star_votes_in_contest();
        }
    }

    /**
     * Each my-votes count reads 0 when my_votes has not been loaded.
     */
    public int getMyTotalVotes() {
        MyVotes myVotes = getMy_votes();
        if(myVotes == null) {
            return 0;
        } else {
            return myVotes.getTotal_count();
        }
    }

    public int getMyUsedFreeVoteCount() {
        MyVotes myVotes = getMy_votes();
        if(myVotes == null) {
            return 0;
        } else {
            return myVotes.getFree_count();
        }
    }

    public int getMyUsedSilverVoteCount() {
        MyVotes myVotes = getMy_votes();
        if(myVotes == null) {
            return 0;
        } else {
            return myVotes.getSilver_count();
        }
    }

    public int getMyUsedStarVoteCount() {
        MyVotes myVotes = getMy_votes();
        if(myVotes == null) {
            return 0;
        } else {
            return myVotes.getStar_count();
        }
    }

    public MySilvers getMy_silvers() {
        return my_silvers;
    }

    public MyVotes getMy_votes() {
        return my_votes;
    }

    public long getParticipant_count() {
        return participant_count;
    }

    public String getPhase() {
        return phase;
    }

    public String getPrimary_color() {
        return primary_color;
    }

    public RatingConfig getRatingConfig() {
        return ratingConfig;
    }

    public ResponseConfig getResponse_config() {
        return response_config;
    }

    public RealmList<ContestResultGroup> getResult_groups() {
        return result_groups;
    }

    public String getShop_key() {
        return shop_key;
    }

    /**
     * Earned silvers minus used ones, or 0 without my_silvers. Example: earned_count 5 with
     * silver_count 2 gives 3; when my_votes is absent the used count is 0, so the earned count
     * comes back whole.
     */
    public int getSilverVotesLeft() {
        MySilvers silvers = getMy_silvers();
        if(silvers == null) {
            return 0;
        } else {
            return silvers.getEarned_count() - getMyUsedSilverVoteCount();
        }
    }

    public SilverVoteConfig getSilver_vote_config() {
        return silver_vote_config;
    }

    public String getSkin_type() {
        return skin_type;
    }

    public StarVoteConfig getStar_vote_config() {
        return star_vote_config;
    }

    public Date getStart() {
        return start;
    }
    public BelsatroSurveyData getSurvey() {
        return survey;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public long getTotal_vote_count() {
        return total_vote_count;
    }

    public long getUnique_participant_count() {
        return unique_participant_count;
    }

    public long getUnique_voter_count() {
        return unique_voter_count;
    }

    public BelsatroUserData getUser() {
        return user;
    }

    public BelsatroVideoData getVideo() {
        return video;
    }

    public BelsatroVoteButtonConfigData getVote_button() {
        return vote_button;
    }

    /**
     * True only when a choices config exists and holds at least one choice.
     */
    public boolean hasChoices() {
        return getChoicesConfig() != null && getChoicesConfig().getChoices() != null && !getChoicesConfig().getChoices().isEmpty();
    }

    public boolean isOfflineRatingGiven() {
        return offlineRatingGiven;
    }

    public boolean isPublished() {
        return published;
    }

    /**
     * Vote removal counts as not allowed when there is no contest config.
     */
    public boolean isRemoveVoteAllowed() {
        ContestConfig contestConfig = getContest_config();
        if(contestConfig == null) {
            return false;
        } else {
            return contestConfig.isIs_vote_removal_allowed();
        }
    }

    /**
     * The phase must be "running". With an end date, that date must also lie in the future; with
     * no end date, the phase alone decides. Example: phase "running" with end yesterday gives
     * false, which getContestState then reports as FINISHED unless the start is still ahead.
     */
    public boolean isRunning() {
        boolean phaseIsRunning = ContestState.RUNNING.value.equals(getPhase());
        if(!phaseIsRunning) {
            return false;
        } else {
            Date end = getEnd();
            return end != null ? end.after(new Date()) : phaseIsRunning;
        }
    }

    /**
     * Both limits must be non-zero, so -1 counts as enabled. Example: in-contest -1 and
     * per-participant 3 gives true, while per-participant 0 gives false.
     */
    public boolean isSilverVotesEnabled() {
        SilverVoteConfig config = getSilver_vote_config();
        return config != null && config.getMax_silver_votes_in_contest() != 0 && config.getMax_silver_votes_per_participant() != 0;
    }

    /**
     * Star votes need a non-zero in-contest limit and a non-empty shop key; the per-participant
     * limit is not checked.
     */
    public boolean isStarVoteAllowed() {
        StarVoteConfig starVoteConfig = getStar_vote_config();
        if(starVoteConfig == null) {
            return false;
        } else {
            boolean starVotingEnabled = starVoteConfig.getMax_star_votes_in_contest() != 0;
            return starVotingEnabled && !TextUtils.isEmpty(getShop_key());
        }
    }

    public boolean isSynced() {
        return isSynced;
    }

    /**
     * Maps vote_visibility: show never hides and hidden always hides. hidden_until_end hides while
     * isRunning, and hidden_until_vote hides while running and the user has cast no vote. An empty
     * or unknown value, or no config, shows votes. Example: hidden_until_vote, running, my total 2
     * gives false.
     */
    public boolean isVotesHidden() {
        ContestConfig contestConfig = getContest_config();
        if(contestConfig != null) {
            String visibility = contestConfig.getVote_visibility();
            if(!TextUtils.isEmpty(visibility)) {
                switch(visibility){
                    case ContestVisibility.SHOW: {
                        return false;
                    }
                    case ContestVisibility.HIDDEN_UNTIL_END: {
                        return isRunning();
                    }
                    case ContestVisibility.HIDDEN_UNTIL_VOTE: {
                        return isRunning() && getMyTotalVotes() == 0;
                    }
                    case ContestVisibility.HIDDEN: {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public BelsatroContestData() {
    }

    public void setBrand(BelsatroBrandData brand) {
        this.brand = brand;
    }

    public void setChoicesConfig(ChoicesConfig choicesConfig) {
        this.choicesConfig = choicesConfig;
    }

    public void setContest_config(ContestConfig contest_config) {
        this.contest_config = contest_config;
    }

    public void setContest_key(String contest_key) {
        this.contest_key = contest_key;
    }

    public void setContest_type(String contest_type) {
        this.contest_type = contest_type;
    }

    public void setCountries(RealmList<BelsatroRealmString> countries) {
        this.countries = countries;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public void setEnd(Date end) {
        this.end = end;
    }

    public void setFeatured_priority(int featured_priority) {
        this.featured_priority = featured_priority;
    }

    public void setFirebaseDataUpdate(Date firebaseDataUpdate) {
        this.firebaseDataUpdate = firebaseDataUpdate;
    }

    public void setFirebaseVoteUpdate(Date firebaseVoteUpdate) {
        this.firebaseVoteUpdate = firebaseVoteUpdate;
    }

    public void setFrame(String frame) {
        this.frame = frame;
    }

    public void setFree_vote_config(FreeVoteConfig free_vote_config) {
        this.free_vote_config = free_vote_config;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(BelsatroImageData image) {
        this.image = image;
    }

    public void setInternalActiveDataUpdateTime(Date internalActiveDataUpdateTime) {
        this.internalActiveDataUpdateTime = internalActiveDataUpdateTime;
    }

    public void setInternalMyVotesUpdateTime(Date internalMyVotesUpdateTime) {
        this.internalMyVotesUpdateTime = internalMyVotesUpdateTime;
    }

    public void setInternalMyVotesUpdateUserId(String internalMyVotesUpdateUserId) {
        this.internalMyVotesUpdateUserId = internalMyVotesUpdateUserId;
    }

    @Override
    public void setInternalUpdateTime(Date internalUpdateTime) {
        this.internalUpdateTime = internalUpdateTime;
    }

    public void setMy_silvers(MySilvers my_silvers) {
        this.my_silvers = my_silvers;
    }

    public void setMy_votes(MyVotes my_votes) {
        this.my_votes = my_votes;
    }

    public void setOfflineRatingGiven(boolean offlineRatingGiven) {
        this.offlineRatingGiven = offlineRatingGiven;
    }

    public void setParticipant_count(long participant_count) {
        this.participant_count = participant_count;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public void setPrimary_color(String primary_color) {
        this.primary_color = primary_color;
    }

    public void setPublished(boolean published) {
        this.published = published;
    }

    public void setRatingConfig(RatingConfig ratingConfig) {
        this.ratingConfig = ratingConfig;
    }

    public void setResponse_config(ResponseConfig response_config) {
        this.response_config = response_config;
    }

    public void setResult_groups(RealmList<ContestResultGroup> result_groups) {
        this.result_groups = result_groups;
    }

    public void setShop_key(String shop_key) {
        this.shop_key = shop_key;
    }

    public void setSilver_vote_config(SilverVoteConfig silver_vote_config) {
        this.silver_vote_config = silver_vote_config;
    }

    /**
     * The server value one_vs_one is stored as SkinType.BATTLE_1VS1; any other value, null
     * included, is stored unchanged.
     */
    public void setSkin_type(String skin_type) {
        if ("one_vs_one".equals(skin_type)) {
            skin_type = SkinType.BATTLE_1VS1;
        }
        this.skin_type = skin_type;
    }

    public void setStar_vote_config(StarVoteConfig star_vote_config) {
        this.star_vote_config = star_vote_config;
    }

    public void setStart(Date start) {
        this.start = start;
    }
    public void setSurvey(BelsatroSurveyData survey) {
        this.survey = survey;
    }

    public void setSynced(boolean synced) {
        isSynced = synced;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal_vote_count(long total_vote_count) {
        this.total_vote_count = total_vote_count;
    }

    public void setUnique_participant_count(long unique_participant_count) {
        this.unique_participant_count = unique_participant_count;
    }

    public void setUnique_voter_count(long unique_voter_count) {
        this.unique_voter_count = unique_voter_count;
    }

    public void setUser(BelsatroUserData user) {
        this.user = user;
    }

    public void setVideo(BelsatroVideoData video) {
        this.video = video;
    }

    public void setVote_button(BelsatroVoteButtonConfigData vote_button) {
        this.vote_button = vote_button;
    }

    // static methods to handle the reading of the data.

    public static BelsatroContestData readSingleContest(Realm realm, JsonReader reader, String dataType) {
        // Reads the whole next JSON object from the stream, then parses it like the JsonObject
        // overload.
        JsonObject jsonObject = BelsatroUtil.api().readJsonObject(reader);
        return readSingleContest(realm, jsonObject, dataType);
    }

    /**
     * Writes into realm through copyToRealm, copyToRealmOrUpdate and setters on a stored contest,
     * which Realm allows only inside a write transaction on that realm. Returns null for a null
     * object or a missing contest_key. Otherwise it returns the stored contest, updated in place,
     * or a new unmanaged one that this method does not add to the realm.
     */
    public static BelsatroContestData readSingleContest(Realm realm, JsonObject jsonObject, String dataType) {
        if(jsonObject == null) {
            return null;
        }
        Gson gson = BelsatroRealm.getGsonParser();
        // contest_id is preferred over id as the lookup key; either may be absent, leaving id
        // null.
        JsonElement idEl = jsonObject.get("contest_id");
        if(idEl == null) {
            idEl = jsonObject.get("id");
        }
        // A missing contest_key rejects the whole object before any database lookup.
        JsonElement keyEl = jsonObject.get("contest_key");
        if (keyEl == null) {
            return null;
        }
        String key = keyEl.getAsString();
        String id = idEl != null ? idEl.getAsString() : null;
        //if data is available in db check does data needs to be refreshed
        BelsatroContestData contestData = BelsatroRealmHelper.getWithPrimaryKey(realm, BelsatroContestData.class, id);
        // When isOutdated reports true for the "updated" field, the stored object comes back
        // before any timestamp or field is written.
        if (contestData != null && BelsatroRealmHelper.isOutdated(contestData, "updated", jsonObject)) {
            //no need to update the stored contest.
            return contestData;
        } else if (contestData == null){
            // A new contest gets an id only when the JSON had one; the primary key of a stored
            // contest is never set here.
            contestData = new BelsatroContestData();
            if (id != null) contestData.setId(id);
            contestData.setContest_key(key);
        }
        // Exactly one local timestamp is stamped per call, chosen by dataType. The my-votes branch
        // also records the current user so that getInternalMyVotesUpdateTime can later reject data
        // read under another account.
        if(DATA_TYPE_ACTIVE.equals(dataType)) {
            contestData.setInternalActiveDataUpdateTime(new Date());
        } else if(DATA_TYPE_MY_VOTES.equals(dataType)) {
            contestData.setInternalMyVotesUpdateTime(new Date());
            contestData.setInternalMyVotesUpdateUserId(BelsatroSettings.user().getMyUserID());
        } else {
            contestData.setInternalUpdateTime(new Date());
        }

        // Collected during the loop and applied only after it, so skin_config and skin_type may
        // arrive in any order.
        String skinType = null;
        Set<Map.Entry<String, JsonElement>> entrySet = jsonObject.entrySet();
        // Each known key overwrites only its own field; keys absent from the JSON leave stored
        // values as they were, so a partial payload updates only part of the contest.
        for (Map.Entry<String, JsonElement> entry : entrySet) {
            String entryKey = entry.getKey();
            switch (entryKey) {
                case "id":
                // Fills only an id that is still unset, which keeps the value chosen before the
                // loop.
                case "contest_id": {
                    if (contestData.getId() == null) {
                        contestData.setId(entry.getValue().getAsString());
                    }
                    break;
                }
                case "title": {
                    contestData.setTitle(entry.getValue().getAsString());
                    break;
                }
                case "text": {
                    contestData.setText(entry.getValue().getAsString());
                    break;
                }
                case "frame": {
                    contestData.setFrame(entry.getValue().getAsString());
                    break;
                }
                case "contest_type": {
                    contestData.setContest_type(entry.getValue().getAsString());
                    break;
                }
                case "phase": {
                    contestData.setPhase(entry.getValue().getAsString());
                    break;
                }
                case "primary_color": {
                    contestData.setPrimary_color(entry.getValue().getAsString());
                    break;
                }
                case "countries": {
                    // A JSON null keeps the existing countries. An array replaces the list with
                    // fresh managed strings, one per entry, in array order.
                    JsonArray array = entry.getValue().isJsonNull() ? null : entry.getValue().getAsJsonArray();
                    if(array != null) {
                        RealmList<BelsatroRealmString> list = new RealmList<>();
                        BelsatroRealmString realmString;
                        for(int j = 0; j < array.size(); j++ ) {
                            String countryKey = array.get(j).getAsString();
                            realmString = new BelsatroRealmString();
                            realmString.setValue(countryKey);
                            realmString = realm.copyToRealm(realmString);
                            list.add(realmString);
                        }
                        contestData.setCountries(list);
                    }
                    break;
                }
                case "end": {
                    // Empty date strings are skipped, keeping any earlier end date; start and
                    // created below follow the same rule.
                    String endDate = entry.getValue().getAsString();
                    if(!TextUtils.isEmpty(endDate)) {
                        Date end = BelsatroUtil.time().parseServerTime(endDate);
                        contestData.setEnd(end);
                    }
                    break;
                }
                case "start": {
                    String startDate = entry.getValue().getAsString();
                    if(!TextUtils.isEmpty(startDate)) {
                        Date start = BelsatroUtil.time().parseServerTime(startDate);
                        contestData.setStart(start);
                    }
                    break;
                }
                case "created": {
                    String createdDate = entry.getValue().getAsString();
                    if(!TextUtils.isEmpty(createdDate)) {
                        Date created = BelsatroUtil.time().parseServerTime(createdDate);
                        contestData.setCreated(created);
                    }
                    break;
                }
                case "unique_participant_count": {
                    contestData.setUnique_participant_count(entry.getValue().getAsLong());
                    break;
                }
                case "participant_count": {
                    contestData.setParticipant_count(entry.getValue().getAsLong());
                    break;
                }
                case "unique_voter_count": {
                    contestData.setUnique_voter_count(entry.getValue().getAsLong());
                    break;
                }
                case "total_vote_count": {
                    contestData.setTotal_vote_count(entry.getValue().getAsLong());
                    break;
                }
                case "featured_priority": {
                    contestData.setFeatured_priority(entry.getValue().getAsInt());
                    break;
                }
                case "image": {
                    // Image and video are passed to copyToRealmOrUpdate, which updates an existing
                    // row with the same primary key instead of adding a second one.
                    BelsatroImageData imageData = BelsatroImageData.readSingleImage(realm, entry.getValue().getAsJsonObject());
                    imageData = realm.copyToRealmOrUpdate(imageData);
                    contestData.setImage(imageData);
                    break;
                }
                case "video": {
                    BelsatroVideoData videoData = BelsatroVideoData.readSingleVideo(realm, entry.getValue().getAsJsonObject());
                    videoData = realm.copyToRealmOrUpdate(videoData);
                    contestData.setVideo(videoData);
                    break;
                }
                case "free_vote_config": {
                    // Plain config objects are mapped by Gson and added with copyToRealm, so each
                    // read makes a new managed copy and the field is pointed at it.
                    FreeVoteConfig freeVoteConfig =
                            gson.fromJson(entry.getValue(), FreeVoteConfig.class);
                    freeVoteConfig = realm.copyToRealm(freeVoteConfig);
                    contestData.setFree_vote_config(freeVoteConfig);
                    break;
                }
                case "silver_vote_config": {
                    SilverVoteConfig silverVoteConfig =
                            gson.fromJson(entry.getValue(), SilverVoteConfig.class);
                    silverVoteConfig = realm.copyToRealm(silverVoteConfig);
                    contestData.setSilver_vote_config(silverVoteConfig);
                    break;
                }
                case "star_vote_config": {
                    StarVoteConfig starVoteConfig =
                            gson.fromJson(entry.getValue(), StarVoteConfig.class);
                    starVoteConfig = realm.copyToRealm(starVoteConfig);
                    contestData.setStar_vote_config(starVoteConfig);
                    break;
                }
                case "contest_config": {
                    ContestConfig contestConfig =
                            gson.fromJson(entry.getValue(), ContestConfig.class);
                    contestConfig = realm.copyToRealm(contestConfig);
                    contestData.setContest_config(contestConfig);
                    break;
                }
                case "rating_config": {
                    // Rating and choices configs go through their own readers instead of Gson.
                    RatingConfig ratingConfig = RatingConfig.readRatingConfig(realm, entry.getValue().getAsJsonObject());
                    ratingConfig = realm.copyToRealm(ratingConfig);
                    contestData.setRatingConfig(ratingConfig);
                    break;
                }
                case "choices_config": {
                    ChoicesConfig choicesConfig = ChoicesConfig.readChoicesConfig(realm, entry.getValue().getAsJsonObject());
                    // Before storing, each choice's chosen and unchosen icons are handed to the
                    // image service to load on another thread; a null config leaves the stored one
                    // untouched.
                    if (choicesConfig != null && choicesConfig.getChoices() != null) {
                        BelsatroImageService imageService = BelsatroImageService.getInstance();
                        for (ChoiceData choice : choicesConfig.getChoices()) {
                            ImageChooser chooser = BelsatroUtil.image().getImageChooser(choice.getChosen_icon());
                            imageService.loadImageInThread(chooser);
                            chooser = BelsatroUtil.image().getImageChooser(choice.getUnchosen_icon());
                            imageService.loadImageInThread(chooser);
                        }
                    }
                    if (choicesConfig != null) contestData.setChoicesConfig(realm.copyToRealm(choicesConfig));
                    break;
                }
                case "response_config": {
                    ResponseConfig responseConfig = gson.fromJson(entry.getValue(), ResponseConfig.class);
                    responseConfig = realm.copyToRealm(responseConfig);
                    contestData.setResponse_config(responseConfig);
                    break;
                }
                case "my_votes": {
                    // my_votes and my_silvers hold the requesting user's own data; each read
                    // replaces the stored object with a new managed copy.
                    MyVotes myVotes = gson.fromJson(entry.getValue(), MyVotes.class);
                    myVotes = realm.copyToRealm(myVotes);
                    contestData.setMy_votes(myVotes);
                    break;
                }
                case "my_silvers": {
                    MySilvers mySilvers = gson.fromJson(entry.getValue(), MySilvers.class);
                    mySilvers = realm.copyToRealm(mySilvers);
                    contestData.setMy_silvers(mySilvers);
                    break;
                }
                case "result_groups": {
                    Type listType = new com.google.gson.reflect.TypeToken<List<ContestResultGroup>>() {}.getType();
                    // The list is mapped by Gson. Each sub group is then stamped with its parent
                    // group id and this contest's id before the group is copied, so the managed
                    // copies carry those links.
                    List<ContestResultGroup> resultGroups = gson.fromJson(entry.getValue(), listType);
                    ContestResultGroup copyResultGroup;
                    RealmList<ContestResultGroup> realmList = new RealmList<>();
                    for (ContestResultGroup resultGroup : resultGroups) {
                        String resultGroupId = resultGroup.getGroup_id();
                        QLog.d(TAG, "group[%s]: %d", resultGroupId, resultGroup.getUnique_voters());
                        for (SubResultGroup subGroup : resultGroup.getSub_groups()) {
                            subGroup.setGroup_id(resultGroupId);
                            subGroup.setContestID(id);
                            QLog.d(TAG, "\tsubGroup[%s]color[%S]: %d", subGroup.getSub_group_id(),
                                    subGroup.getColor(), subGroup.getUnique_voters());
                        }
                        copyResultGroup = realm.copyToRealm(resultGroup);
                        realmList.add(copyResultGroup);
                    }
                    contestData.setResult_groups(realmList);
                    break;
                }
                case "user": {
                    // The user reader may return null, and then the stored user stays as it was;
                    // the brand below follows the same rule.
                    BelsatroUserData user = BelsatroUserData.readSingleUser(realm, entry.getValue().getAsJsonObject());
                    if (user != null) {
                        contestData.setUser(realm.copyToRealmOrUpdate(user));
                    }
                    break;
                }
                case "brand": {
                    BelsatroBrandData brandData = BelsatroBrandData.readSingleBrand(realm, entry.getValue().getAsJsonObject());
                    if (brandData != null) { //Because we might get null as a value for the brand.
                        contestData.setBrand(realm.copyToRealmOrUpdate(brandData));
                    }
                    break;
                }
                case "survey": {
                    contestData.setSurvey(realm.copyToRealmOrUpdate(BelsatroSurveyData.readSurvey(realm, entry.getValue().getAsJsonObject())));
                    break;
                }
                case "published": {
                    contestData.setPublished(entry.getValue().getAsBoolean());
                    break;
                }
                case "participants": {
                    // Participants are stored through their own reader and are not linked to this
                    // contest object here.
                    BelsatroContestParticipant.readContestParticipants(realm, entry.getValue().getAsJsonArray());
                    break;
                }
                // The kind inside skin_config is taken whenever present. Either key order
                // therefore ends with skin_config winning: skin_type "poll" followed by
                // skin_config kind "swipe" gives "swipe".
                case "skin_config": {
                    JsonObject skinConfig = entry.getValue().getAsJsonObject();
                    if (skinConfig != null && skinConfig.has("kind")) {
                        skinType = skinConfig.get("kind").getAsString();
                    }
                    break;
                }
                case "skin_type": {
                    // Ignored once skin_config has already set a kind.
                    if (skinType == null) {
                        skinType = entry.getValue().getAsString();
                    }
                    break;
                }
                case "shop_key": {
                    contestData.setShop_key(entry.getValue().getAsString());
                    break;
                }
                case "contest_key":
                default:
                    break;
            }
        }

        // Only static reads touch the skin type; for them, a payload with neither entry sets it to
        // null.
        if(DATA_TYPE_STATIC.equals(dataType)) {
            contestData.setSkin_type(skinType);
        }

        // Only logs; the contest is still returned.
        if (contestData.getUser() == null && contestData.getBrand() == null) {
            QLog.d(TAG, "Contest with key " + contestData.getContest_key() + " has both, null user and null brand!");
        }

        // Every parse that reaches this point, even a partial one, stamps the time and marks the
        // contest synced.
        contestData.setFirebaseDataUpdate(new Date());
        contestData.setSynced(true);
        return contestData;
    }

    /**
     * One string is matched against both id and contest_key, so callers may pass either; the first
     * match is returned, or null when nothing matches.
     */
    public static BelsatroContestData getContest(Realm realm, String id) {
        RealmQuery<BelsatroContestData> query = realm.where(BelsatroContestData.class);
        query.equalTo("id", id).or().equalTo("contest_key", id);
        return query.findFirst();
    }

    /**
     * Always true; the active-data timestamp is kept in internalActiveDataUpdateTime.
     */
    @Override
    public boolean hasActiveData() {
        return true;
    }


    /**
     * Maps a contest to a title, description and icon for display. RATING and CHOICES share the
     * value "voteonly" with VOTE_ONLY, so getContestType reaches them only through their configs,
     * never through the value.
     */
    public enum BelsatroContestType {
        VOTE_ONLY("voteonly", R.string.belsatro_contest_type_vote_only, R.string.belsatro_contest_type_vote_only_description, R.drawable.belsatro_ic_star_hollow),
        IMAGE_PARTICIPATE("participation", R.string.belsatro_challenge, R.string.belsatro_contest_type_image_participate_description, R.drawable.belsatro_ic_challenge),
        RATING("voteonly", R.string.belsatro_rating, R.string.belsatro_contest_type_image_participate_description, R.drawable.belsatro_ic_rating),
        CHOICES("voteonly", R.string.belsatro_rating, R.string.belsatro_contest_type_choices_description, R.drawable.belsatro_ic_choices);

        public final String value;
        public final int titleRes;
        public final int iconRes;
        public final int descriptionRes;

        /**
         * The argument order is value, title, description, icon, which differs from the order in
         * which the fields are declared.
         */
        BelsatroContestType(String value, int titleRes, int descriptionRes, int iconRes) {
            this.value = value;
            this.titleRes = titleRes;
            this.iconRes = iconRes;
            this.descriptionRes = descriptionRes;
        }

        /**
         * A rating config wins over a choices config, which wins over contest_type. Otherwise the
         * first constant whose value equals contest_type is taken. Because VOTE_ONLY comes first,
         * "voteonly" maps to VOTE_ONLY and "participation" to IMAGE_PARTICIPATE, and a null or
         * unknown type falls back to VOTE_ONLY.
         */
        public static BelsatroContestType getContestType(BelsatroContestData contestData) {
            if(contestData.getRatingConfig() != null) return BelsatroContestType.RATING;
            if(contestData.getChoicesConfig() != null) return BelsatroContestType.CHOICES;

            String contestType = contestData.getContest_type();
            BelsatroContestType type = BelsatroContestData.BelsatroContestType.VOTE_ONLY;
            for(BelsatroContestData.BelsatroContestType test : values()) {
                if(test.value.equals(contestType)) {
                    type = test;
                    break;
                }
            }
            return type;
        }
    }

    /**
     * Log tag for the debug output of readSingleContest.
     */
    private static final String TAG = "ContestData";


    /**
     * Server values of contest_config.vote_visibility, matched in isVotesHidden.
     */
    public static class ContestVisibility {
        public static final String SHOW = "show";
        public static final String HIDDEN_UNTIL_END = "hidden_until_end";
        public static final String HIDDEN_UNTIL_VOTE = "hidden_until_vote";
        public static final String HIDDEN = "hidden";
    }
    /**
     * Phases with display resources; userVisible is true only for RUNNING and FINISHED. value is
     * compared with the phase string, as isRunning does for RUNNING.
     */
    public enum ContestState {
        RUNNING("running", true, R.string.belsatro_contest_state_running, R.drawable.belsatro_ic_timer_white, R.color.belsatro_contest_state_running),
        FINISHED("finished", true, R.string.belsatro_contest_state_finished, R.drawable.belsatro_ic_star_filled, R.color.belsatro_contest_state_finished),
        ANNOUNCED("announced", false, R.string.belsatro_contest_state_announced, R.drawable.belsatro_ic_timer_white, R.color.belsatro_white),
        RUNNING_AND_ANNOUNCED("running_and_announced", false, R.string.belsatro_contest_state_running, R.drawable.belsatro_ic_timer_white, R.color.belsatro_white),
        ALL("all", false, R.string.belsatro_contest_state_all, R.drawable.belsatro_ic_star_filled, R.color.belsatro_white),
        SETUP("setup", false, R.string.belsatro_contest_state_setup, R.drawable.belsatro_ic_star_filled, R.color.belsatro_white);

        public String value;
        public int name;
        public int icon;
        public int color;
        public boolean userVisible;

        ContestState(String value, boolean userVisible, int name, int icon, int color) {
            this.value = value;
            this.name = name;
            this.userVisible = userVisible;
            this.icon = icon;
            this.color = color;
        }

        /**
         * Derived from isRunning and the dates, not from the phase alone. A running contest comes
         * first, then a future start gives ANNOUNCED, and everything else, including no dates at
         * all, gives FINISHED. Example: phase "setup" with start tomorrow gives ANNOUNCED. SETUP,
         * ALL and RUNNING_AND_ANNOUNCED are never returned here.
         */
        public static ContestState getContestState(BelsatroContestData contestData) {
            Date now = new Date();

            // Checked first, so a running contest whose start date is still ahead is reported
            // RUNNING.
            if (contestData.isRunning()) {
                return RUNNING;
            } else if (contestData.getStart() != null && contestData.getStart().after(now)) {
                return ANNOUNCED;
            } else if (contestData.getEnd() != null && contestData.getEnd().before(now)) {
                return FINISHED;
            }
            return FINISHED;
        }
    }

    /**
     * Skin identifiers stored in skin_type; BATTLE_1VS1 is the value setSkin_type turns one_vs_one
     * into.
     */
    public interface SkinType {
        String INLINE = "inline";
        String NORMAL = "normal";
        String BATTLE_1VS1 = "1vs1";
        String POLL = "poll";
        String COMMENTS = "comments";
        String SWIPE = "swipe";
    }
}
