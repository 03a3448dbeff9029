/*
 * Stores a contest participant as a Realm object and turns server JSON into such objects, together
 * with their linked image, video, user, brand, vote and result-group records. Parsing flows from
 * readContestParticipantsAndContest (a page object) to readContestParticipants (the array) to
 * readSingleContestParticipant, which merges the JSON into the stored object with the same key or
 * builds a new one, then marks it synced. Queries pick a contest's participants by sync flag,
 * sub-group or sort order, and the order-by-contest helper at the end picks that order from the
 * contest's config. The parsers call copyToRealm and copyToRealmOrUpdate, so Realm requires them
 * to run inside a write transaction.
 */
package com.belsatro.sdk.db.realm.model.contest;

import android.text.TextUtils;

import com.belsatro.sdk.db.realm.BelsatroRealm;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.db.realm.model.BelsatroVideoData;
import com.belsatro.sdk.db.realm.model.DataUpdateInterface;
import com.belsatro.sdk.db.realm.model.ImageIdentifierInterface;
import com.belsatro.sdk.db.realm.model.brand.BelsatroBrandData;
import com.belsatro.sdk.db.realm.model.user.BelsatroUserData;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.service.web.request.contest.FetchContestParticipants.ParticipantOrder;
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
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.annotations.PrimaryKey;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A model class describing a participant in a contest.
 */
@SuppressWarnings("unchecked")
public class BelsatroContestParticipant extends RealmObject implements ImageIdentifierInterface, DataUpdateInterface {

    /**
     * Data type tags for contest readers; the page parser passes the static one to
     * readSingleContest.
     */
    public static final String DATA_TYPE_ACTIVE = "data_type_active";
    public static final String DATA_TYPE_STATIC = "data_type_static";

    private static final String TAG = "ContestParticipant";

    /**
     * Public static map shared by the whole process; HashMap has no locking of its own, so
     * concurrent writers must synchronise outside it.
     */
    public static final Map<String, Long> LAST_UPDATE_TIMES = new HashMap<>();

    /**
     * Key used by getWithPrimaryKey in the parser and by the lookup and delete queries; the parser
     * always takes it from the JSON "participant_key".
     */
    @PrimaryKey
    private String participant_key;
    /**
     * These text fields are copied as they are from the JSON keys of the same name; a key absent
     * from the JSON leaves the stored value unchanged.
     */
    private String status;
    private String contest_key;
    private String number_string;
    private String title;
    private String story;

    /**
     * Parsed with getAsInt and widened to long; it is the MOST_VOTED sort key and the numerator of
     * calculatedAverageVoteCount.
     */
    private long vote_count;
    /**
     * Sort key for RUNNING_NUMBER; the parser overwrites it only while the stored value is not
     * negative.
     */
    private long running_number;
    private BelsatroImageData image;
    /**
     * Rebuilt as a whole list whenever the JSON carries "alt_images".
     */
    private RealmList<BelsatroImageData> alt_images;
    private RealmList<ParticipantInfoField> info_fields;
    private BelsatroVideoData video;
    private BelsatroUserData user;
    private BelsatroBrandData brand;
    private Date participated;
    /**
     * The current user's votes, filled from top-level JSON keys such as total_count and
     * free_count; MY_HIGHEST_RATED sorts through its total_count.
     */
    private MyVotes my_votes;
    private double ratio;
    /**
     * vote_count divided by rater_count, recomputed only when rater_count is above zero; it is the
     * HIGHEST_RATED sort key.
     */
    private double calculatedAverageVoteCount;

    /**
     * Its id is set to the participant key, so copyToRealmOrUpdate replaces this participant's own
     * record instead of adding another.
     */
    private ParticipantArInfo data;
    /**
     * Queried through resultGroups.subGroupID by getContestParticipantsInSubGroup.
     */
    private RealmList<ParticipantResultGroup> resultGroups;
    private int rater_count;

    /**
     * Set true at the end of each full parse; the default query keeps only true rows, and
     * removeUnsyncedParticipants deletes the false ones.
     */
    private boolean isSynced;

    /**
     * Stamped with the current time on each parse that is not skipped as outdated.
     */
    private Date internalUpdateTime;
    /**
     * Written only through its setter and exposed to the update interface by
     * getInternalActiveUpdateTime.
     */
    private Date internalActiveDataUpdateTime;

    /**
     * Realm builds model instances through a public no-argument constructor.
     */
    public BelsatroContestParticipant() {
    }

    /**
     * Returns null when no row has this key, a case isVoted relies on.
     */
    public static BelsatroContestParticipant getContestParticipant(Realm realm, String participantKey) {
        return realm.where(BelsatroContestParticipant.class)
                .equalTo("participant_key", participantKey).findFirst();
    }

    /**
     * Passes true, so participants created locally and not yet synced are left out.
     */
    public static RealmResults<BelsatroContestParticipant> getContestParticipants(Realm realm, String contestKey, ParticipantOrder order) {
        return getContestParticipants(realm, contestKey, order, true);
    }

    /**
     * @param realm      realm instance
     * @param contestKey contest key
     * @param order      ordering option
     * @param isSynced   whether only synced or unsynced participant data should be fetched
     * @return all the participants belonging to this contest
     */
    public static RealmResults<BelsatroContestParticipant> getContestParticipants(Realm realm, String contestKey, ParticipantOrder order, Boolean isSynced) {
        // Always filters by contest; the sync filter is added only when asked for.
        RealmQuery<BelsatroContestParticipant> query = realm.where(BelsatroContestParticipant.class).equalTo("contest_key", contestKey);
        // A null isSynced returns synced and unsynced rows alike.
        if (isSynced != null) {
            query.equalTo("isSynced", isSynced);
        }

        // Every sort is descending; a null order keeps Realm's natural order with no sort.
        final RealmResults<BelsatroContestParticipant> participants;
        if (order != null) {
            switch (order) {
                // Sorts through the linked MyVotes object, so it ranks by the current user's own
                // total, not by the crowd average.
                case MY_HIGHEST_RATED:
                    participants = query.sort("my_votes.total_count", Sort.DESCENDING).findAll();
                    break;
                case HIGHEST_RATED:
                    participants = query.sort("calculatedAverageVoteCount", Sort.DESCENDING).findAll();
                    break;
                case CONTEST_PARTICIPATION_TIME:
                    participants = query.sort("participated", Sort.DESCENDING).findAll();
                    break;
                case RUNNING_NUMBER:
                    participants = query.sort("running_number", Sort.DESCENDING).findAll();
                    break;
                case MOST_VOTED:
                // Any other enum value also falls back to sorting by received votes.
                default:
                    participants = query.sort("vote_count", Sort.DESCENDING).findAll();
                    break;
            }
        } else {
            participants = query.findAll();
        }
        // Counted after sorting; the count is the same with or without an order.
        QLog.d(TAG, "contest with key: " + contestKey + " has " + participants.size() + " participants!");
        return participants;
    }

    public static RealmResults<BelsatroContestParticipant> getContestParticipantsInSubGroup(Realm realm, String contestKey, String subGroupId) {
        RealmQuery<BelsatroContestParticipant> query = realm.where(BelsatroContestParticipant.class).equalTo("contest_key", contestKey);
        // Only synced participants can belong to a sub-group result.
        query.equalTo("isSynced", true);

        // A query through a RealmList matches a participant when any one of its result groups has
        // this id.
        query.equalTo("resultGroups.subGroupID", subGroupId);

        RealmResults<BelsatroContestParticipant> subGroupParticipants = query.findAll();
        QLog.d(TAG, "getContestParticipantsInSubGroup[%s]: %d", subGroupId, subGroupParticipants.size());

        return subGroupParticipants;
    }

    /**
     * Removes a contest participant from Realm.
     *
     * @param realm          realm instance.
     * @param participantKey contest participant uid
     */
    public static void delete(Realm realm, String participantKey) {
        // findAll on the primary key yields zero or one row; deleting empty results does nothing,
        // so an unknown key is not an error.
        RealmResults<BelsatroContestParticipant> realmResults = realm.where(BelsatroContestParticipant.class)
                .equalTo("participant_key", participantKey).findAll();
        realmResults.deleteAllFromRealm();
    }

    public static void deleteImage(Realm realm, String imageId) {
        // Deletes the whole participant rows whose main image has this id; Realm does not cascade,
        // so the linked image object itself stays stored.
        RealmResults<BelsatroContestParticipant> participants = realm.where(BelsatroContestParticipant.class)
                .equalTo("image.image_id", imageId).findAll();
        participants.deleteAllFromRealm();
    }

    /**
     * @param realm realm instance.
     * @return a list of parsed contest participants
     */
    public static List<BelsatroContestParticipant> readContestParticipants(Realm realm, JsonArray array) {
        // A null array gives an empty list; each element must be a JSON object, and a null parse
        // result is still added to the list.
        List<BelsatroContestParticipant> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                list.add(readSingleContestParticipant(realm, array.get(i).getAsJsonObject()));
            }
        }
        return list;
    }

    /**
     * The reader must sit at the start of an array; each element is consumed whole, so the reader
     * ends just after the closing bracket.
     */
    public static List<BelsatroContestParticipant> readContestParticipants(Realm realm, JsonReader json) throws IOException {
        List<BelsatroContestParticipant> list = new ArrayList<>();
        json.beginArray();
        while (json.hasNext()) {
            list.add(readSingleContestParticipant(realm, json));
        }
        json.endArray();
        return list;
    }


    /**
     * Parses one page object; any exception is logged and the participants read so far are
     * returned, so a failed page gives a partial or empty list. Newly created participants are not
     * copied into Realm here.
     */
    public static List<BelsatroContestParticipant> readContestParticipantsAndContest(Realm realm, JsonReader json) {
        List<BelsatroContestParticipant> list = new ArrayList<>();
        try {
            // The token is only known once "next" has been read, so it reaches setListNextToken
            // only if "next" comes before "contest" in the JSON; otherwise null is stored.
            String nextPageToken = null;
            json.beginObject();
            while (json.hasNext()) {
                String name = json.nextName();
                QLog.d(TAG, "contest reader.nextName[%s]", name);
                switch (name) {
                    case "participants":
                        list.addAll(readContestParticipants(realm, json));
                        break;
                    case "contest":
                        BelsatroContestData contest = BelsatroContestData.readSingleContest(realm, json, DATA_TYPE_STATIC);
                        if (contest != null) {
                            // The token is saved under the contest's key before the contest itself
                            // is written.
                            BelsatroSettings.config().setListNextToken(contest.getContest_key(), nextPageToken);
                            realm.copyToRealmOrUpdate(contest);
                        }
                        break;
                    case "next":
                        nextPageToken = json.nextString();
                        QLog.d(TAG, "NextToken: %s", nextPageToken);
                        break;
                    default:
                        QLog.d(TAG, "Skipping[%s]: ", name);
                        // Skipping the value keeps the reader lined up on the next name.
                        json.skipValue();
                        break;
                }
            }
        } catch (Exception e) {
            QLog.w(e, TAG, "Problem storing participant data");
        }
        return list;
    }

    /**
     * @param realm realm instance.
     * @return Returns a single parsed contest participant
     */
    public static BelsatroContestParticipant readSingleContestParticipant(Realm realm, JsonReader json) {
        // Reads the next value into a JsonObject tree, then takes the same path as the tree-based
        // parser.
        return readSingleContestParticipant(realm, BelsatroUtil.api().readJsonObject(json));
    }

    /**
     * @param realm     realm instance.
     * @param jsElement the json object to parse
     * @return Returns a single parsed contest participant
     */
    public static BelsatroContestParticipant readSingleContestParticipant(Realm realm, JsonObject jsElement) {

        if (jsElement == null)
            return null;

        // participant_key must be present; every other key is optional.
        String contestParticipantKey = jsElement.get("participant_key").getAsString();
        BelsatroContestParticipant participant = BelsatroRealmHelper.getWithPrimaryKey(realm, BelsatroContestParticipant.class, contestParticipantKey);

        // When a stored participant exists and BelsatroRealmHelper.isOutdated reports true for the
        // "updated" field, the stored object is returned untouched. Its fields, its update time
        // and its isSynced flag are all left as they were.
        if (participant != null && BelsatroRealmHelper.isOutdated(participant, "updated", jsElement)) {
            return participant;
        }

        if (participant == null) {
            // A new object is not managed by Realm; only its linked children are copied in during
            // parsing.
            participant = new BelsatroContestParticipant();
            participant.setParticipant_key(contestParticipantKey);
        }

        // Reusing the stored MyVotes keeps counts that this JSON does not mention; for example, a
        // payload with only free_count keeps the old star_count.
        MyVotes myVotes = participant.getMy_votes();
        if (myVotes == null) {
            myVotes = new MyVotes();
        }

        // Stamped before parsing, so the time changes even if a nested reader later throws.
        participant.setInternalUpdateTime(new Date());
        Gson gson = BelsatroRealm.getGsonParser();

        try {
            // Only keys present in the JSON are applied, in the order they appear; unknown keys
            // fall to the default case.
            for (Map.Entry<String, JsonElement> entry : jsElement.entrySet()) {
                switch (entry.getKey()) {
                    case "status":
                        participant.setStatus(entry.getValue().getAsString());
                        break;
                    case "contest_key":
                        participant.setContest_key(entry.getValue().getAsString());
                        break;
                    case "number_string":
                        participant.setNumber_string(entry.getValue().getAsString());
                        break;
                    case "title":
                        participant.setTitle(entry.getValue().getAsString());
                        break;
                    case "story":
                        participant.setStory(entry.getValue().getAsString());
                        break;
                    case "vote_count":
                        // Read as int, so a count beyond the int range cannot come through this
                        // path.
                        participant.setVote_count(entry.getValue().getAsInt());
                        break;
                    case "running_number":
                        // A negative stored running number is never replaced: a stored -1 stays -1
                        // whatever the JSON holds, while a stored 0 takes the new value.
                        if (participant.getRunning_number() >= 0) {
                            participant.setRunning_number(entry.getValue().getAsLong());
                        }
                        break;
                    case "ratio":
                        QLog.d(TAG, "ratio set to: " + entry.getValue().getAsDouble());
                        participant.setRatio(entry.getValue().getAsDouble());
                        break;
                    case "participated":
                        String time = entry.getValue().getAsString();
                        // An empty or missing time string leaves the previous participation date
                        // in place.
                        if (!TextUtils.isEmpty(time)) {
                            participant.setParticipated(BelsatroUtil.time().parseServerTime(time));
                        }
                        break;
                    case "total_count":
                        myVotes.setTotal_count(entry.getValue().getAsInt());
                        break;
                    case "free_count":
                        myVotes.setFree_count(entry.getValue().getAsInt());
                        break;
                    case "star_count":
                        myVotes.setStar_count(entry.getValue().getAsInt());
                        break;
                    case "silver_count":
                        myVotes.setSilver_count(entry.getValue().getAsInt());
                        break;
                    case "rating_value":
                        myVotes.setRating_value(entry.getValue().getAsInt());
                        break;
                    case "subratings":
                        // The sub-ratings list is replaced on every parse; each entry is mapped
                        // with Gson and inserted with copyToRealm, which adds new objects rather
                        // than updating old ones.
                        JsonArray jsonSubRatings = entry.getValue().getAsJsonArray();
                        RealmList<MySubRatingVote> subRatingVotes = new RealmList<>();
                        for (JsonElement e : jsonSubRatings) {
                            JsonElement jsonSubRating = e;
                            subRatingVotes.add(realm.copyToRealm(gson.fromJson(jsonSubRating, MySubRatingVote.class)));
                        }
                        myVotes.setSubratings(subRatingVotes);
                        break;
                    case "image":
                        // Image and video are stored or updated by their own keys before being
                        // linked.
                        participant.setImage(realm.copyToRealmOrUpdate(BelsatroImageData.readSingleImage(realm, entry.getValue().getAsJsonObject())));
                        break;
                    case "video":
                        participant.setVideo(realm.copyToRealmOrUpdate(BelsatroVideoData.readSingleVideo(realm, entry.getValue().getAsJsonObject())));
                        break;
                    case "user":
                        BelsatroUserData user = BelsatroUserData.readSingleUser(realm, entry.getValue().getAsJsonObject());
                        // A user or brand the reader returns as null leaves the old link in place.
                        if (user != null) {
                            participant.setUser(realm.copyToRealmOrUpdate(user));
                        }
                        break;
                    case "brand":
                        BelsatroBrandData brand = BelsatroBrandData.readSingleBrand(realm, entry.getValue().getAsJsonObject());
                        if (brand != null) {
                            participant.setBrand(realm.copyToRealmOrUpdate(brand));
                        }
                        break;
                    case "data":
                        // Gson maps the whole "data" object; a null result leaves the old AR info
                        // linked.
                        ParticipantArInfo arInfo = gson.fromJson(entry.getValue(), ParticipantArInfo.class);
                        if (arInfo != null) {
                            arInfo.setId(contestParticipantKey);
                            participant.setData(realm.copyToRealmOrUpdate(arInfo));
                        }
                        break;
                    case "rater_count":
                        participant.setRater_count(entry.getValue().getAsInt());
                        break;
                    case "sub_groups":
                        // Result groups are read only when the same object also carries
                        // contest_key; without it the old groups stay.
                        JsonElement jsContestKey = jsElement.get("contest_key");
                        if (jsContestKey != null) {
                            participant.setResultGroups(ParticipantResultGroup.readParticipantResultGroups(realm, jsContestKey.getAsString(), entry.getValue().getAsJsonArray()));
                        }
                        break;
                    case "alt_images":
                        // Each alternative image is stored or updated, then the whole list
                        // replaces the old one.
                        JsonArray altImages = entry.getValue().getAsJsonArray();
                        RealmList<BelsatroImageData> realmList = new RealmList<>();
                        for (int i = 0; i < altImages.size(); i++) {
                            realmList.add(realm.copyToRealmOrUpdate(BelsatroImageData.readSingleImage(realm, altImages.get(i).getAsJsonObject())));
                        }
                        participant.setAlt_images(realmList);
                        break;
                    case "info_fields":
                        JsonArray infoFields = entry.getValue().getAsJsonArray();
                        RealmList<ParticipantInfoField> infoFieldList = new RealmList<>();
                        for (int i = 0; i < infoFields.size(); i++) {
                            // Each info field is stored or updated one by one before the list
                            // itself is passed to copyToRealmOrUpdate as well.
                            final ParticipantInfoField fieldInfo = ParticipantInfoField.readInfo(realm, infoFields.get(i).getAsJsonObject());
                            infoFieldList.add(realm.copyToRealmOrUpdate(fieldInfo));
                            QLog.d(TAG, "info[%s:%s]", fieldInfo.getTitle(), fieldInfo.getValue());
                        }
                        realm.copyToRealmOrUpdate(infoFieldList);
                        participant.setInfo_fields(infoFieldList);
                        break;
                    default:
                        break;
                }
            }
            // Copied after the loop so every vote key seen in the JSON is included; copyToRealm
            // inserts the votes object as a new record.
            participant.setMy_votes(realm.copyToRealm(myVotes));
        } catch (IOException e) {
            QLog.w(e, TAG, "Error parsing contest!");
            throw new IllegalStateException(e);
        }

        // The guard avoids dividing by zero; for example 10 votes from 4 raters gives 2.5, while 0
        // raters keeps the previous average.
        if (participant.getRater_count() > 0) {
            participant.setCalculatedAverageVoteCount((double) participant.getVote_count() / (double) participant.getRater_count());
        }

        // Set only after a full parse; the outdated early return does not touch it.
        participant.setSynced(true);
        return participant;
    }

    /**
     * False when the participant is not stored at all.
     */
    public static boolean isVoted(Realm realm, String participantKey) {
        BelsatroContestParticipant participant = getContestParticipant(realm, participantKey);
        return participant != null && participant.isVoted();
    }

    /**
     * Adds free, silver and star counts, for example 2 + 1 + 3 = 6; total_count is not used here,
     * unlike isVoted.
     */
    public long getMyTotalVotes() {
        int myVote = 0;
        int mySilverVote = 0;
        int myStarVote = 0;
        MyVotes myVotes = getMy_votes();
        if (myVotes != null) {
            myVote = myVotes.getFree_count();
            mySilverVote = myVotes.getSilver_count();
            myStarVote = myVotes.getStar_count();
        }
        return myVote + mySilverVote + myStarVote;
    }

    public MyVotes getMy_votes() {
        return my_votes;
    }

    /**
     * This getter and the two below return 0 when no vote record is linked.
     */
    public int getMy_free_vote_count() {
        MyVotes myVotes = getMy_votes();
        return myVotes == null ? 0 : myVotes.getFree_count();
    }

    public int getMy_silver_vote_count() {
        MyVotes myVotes = getMy_votes();
        return myVotes == null ? 0 : myVotes.getSilver_count();
    }

    public int getMy_star_vote_count() {
        MyVotes myVotes = getMy_votes();
        return myVotes == null ? 0 : myVotes.getStar_count();
    }

    public void setMy_votes(MyVotes mVotes) {
        my_votes = mVotes;
    }

    /**
     * Primary key of the participant
     */
    public String getParticipant_key() {
        return participant_key;
    }

    /**
     * @return participant object status
     */
    public String getStatus() {
        return status;
    }

    public String getContest_key() {
        return contest_key;
    }

    /**
     * Participant number as text
     */
    public String getNumber_string() {
        return number_string;
    }

    /**
     * @return participant entry title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Participant entry story text
     */
    public String getStory() {
        return story;
    }

    /**
     * @return title if not empty, otherwise story, or an empty string if neither is set
     */
    public String getText() {
        // TextUtils.isEmpty treats both null and "" as empty, so an empty title falls through to
        // the story.
        String text = getTitle();
        if (TextUtils.isEmpty(text)) {
            text = getStory();
        }
        return text == null ? "" : text;
    }

    /**
     * The amount of received votes
     */
    public long getVote_count() {
        return vote_count;
    }

    /**
     * Possible running number this participant is given
     */
    public long getRunning_number() {
        return running_number;
    }

    /**
     * @return main image for the participant
     */
    @Override
    public BelsatroImageData getImage() {
        return image;
    }

    /**
     * @return possible alternative images connected to the participant
     */
    public RealmList<BelsatroImageData> getAlt_images() {
        return alt_images;
    }

    /**
     * @return possible video for the participant
     */
    public BelsatroVideoData getVideo() {
        return video;
    }

    /**
     * @return the user who is associated with this participant entry
     */
    public BelsatroUserData getUser() {
        return user;
    }

    /**
     * @return the brand associated to this participant
     */
    public BelsatroBrandData getBrand() {
        return brand;
    }

    /**
     * Participation time
     */
    public Date getParticipated() {
        return participated;
    }

    public double getRatio() {
        return this.ratio;
    }

    public double getCalculatedAverageVoteCount() {
        return calculatedAverageVoteCount;
    }

    /**
     * @return possible data connected to participant, such as ar data
     */
    public ParticipantArInfo getData() {
        return data;
    }

    /**
     * @return number of users who have participated in voting
     */
    public int getRater_count() {
        return rater_count;
    }

    /**
     * @return possible participant result data
     */
    public RealmList<ParticipantResultGroup> getResultGroups() {
        return resultGroups;
    }


    public RealmList<ParticipantInfoField> getInfo_fields() {
        return info_fields;
    }


    public void setParticipant_key(String participant_key) {
        this.participant_key = participant_key;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setContest_key(String contest_key) {
        this.contest_key = contest_key;
    }

    public void setNumber_string(String number_string) {
        this.number_string = number_string;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStory(String story) {
        this.story = story;
    }

    public void setVote_count(long vote_count) {
        this.vote_count = vote_count;
    }

    public void setRunning_number(long running_number) {
        this.running_number = running_number;
    }

    public void setParticipated(Date participated) {
        this.participated = participated;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public void setCalculatedAverageVoteCount(double calculatedAverageVoteCount) {
        this.calculatedAverageVoteCount = calculatedAverageVoteCount;
    }

    public void setImage(BelsatroImageData image) {
        this.image = image;
    }

    public void setAlt_images(RealmList<BelsatroImageData> alt_images) {
        this.alt_images = alt_images;
    }

    public void setInfo_fields(RealmList<ParticipantInfoField> info_fields) {
        this.info_fields = info_fields;
    }

    public void setVideo(BelsatroVideoData video) {
        this.video = video;
    }

    public void setUser(BelsatroUserData user) {
        this.user = user;
    }

    public void setBrand(BelsatroBrandData brand) {
        this.brand = brand;
    }

    public void setData(ParticipantArInfo data) {
        this.data = data;
    }

    public void setRater_count(int rater_count) {
        this.rater_count = rater_count;
    }

    public void setResultGroups(RealmList<ParticipantResultGroup> resultGroups) {
        this.resultGroups = resultGroups;
    }

    /**
     * Helper method to check whether this participant was chosen or not in the current vote session
     *
     * @param imageGroupId the identifier for the image group to check
     * @return boolean whether the participant was voted for this session
     */
    public boolean isChosen(String imageGroupId) {
        // With no vote record, nothing can have been chosen for any image group.
        if (this.getMy_votes() == null)
            return false;

        return this.getMy_votes().isChosen(imageGroupId);
    }

    @Override
    public String getImage_id() {
        // Null when no main image is linked, so image-based lookups find nothing.
        return getImage() != null ? getImage().getImage_id() : null;
    }

    /**
     * @return true if any votes have been given to this participant by the current user
     */
    public boolean isVoted() {
        // Uses total_count as sent by the server, not the sum from getMyTotalVotes.
        return getMy_votes() != null && getMy_votes().getTotal_count() != 0;
    }

    @Override
    public boolean hasActiveData() {
        return true;
    }

    /**
     * @return whether this participant has been synced to server or not, by default false
     */
    public boolean isSynced() {
        return isSynced;
    }

    public void setSynced(boolean synced) {
        isSynced = synced;
    }

    @Override
    public Date getInternalUpdateTime() {
        return internalUpdateTime;
    }

    @Override
    public void setInternalUpdateTime(Date activeDataUpdateTime) {
        this.internalUpdateTime = activeDataUpdateTime;
    }

    @Override
    public Date getInternalActiveUpdateTime() {
        return getInternalActiveDataUpdateTime();
    }

    public Date getInternalActiveDataUpdateTime() {
        return internalActiveDataUpdateTime;
    }

    public void setInternalActiveDataUpdateTime(Date internalActiveDataUpdateTime) {
        this.internalActiveDataUpdateTime = internalActiveDataUpdateTime;
    }

    /**
     * Removes unsynced participants from realm
     *
     * @param realm the realm library instance to use
     */
    public static void removeUnsyncedParticipants(Realm realm) {
        // Runs across all contests, not one; every row whose flag is false is deleted.
        RealmResults<BelsatroContestParticipant> unsynced = realm.where(BelsatroContestParticipant.class).equalTo("isSynced", false).findAll();
        unsynced.deleteAllFromRealm();
    }

    /**
     * @param realm                    Realm
     * @param data                     Contest data
     * @param requireExactOrderingType Whether the default ordering should be neglected for the rated contests
     * @return Returns default ordered participants depending on the contest settings and data
     */
    public static List<BelsatroContestParticipant> getContestParticipants(Realm realm, BelsatroContestData data, boolean requireExactOrderingType) {
        // A null contest gives an empty list instead of a query.
        if (data == null) {
            return new ArrayList<>();
        }

        RealmResults<BelsatroContestParticipant> realmParticipants;
        String contestKey = data.getContest_key();

        // The contest config must be set; its participant_order string picks the sort below.
        String participantOrder = data.getContest_config().getParticipant_order();

        // first check if exact ordering is required
        if (requireExactOrderingType) {
            if (data.getRatingConfig() != null) {
                realmParticipants = BelsatroContestParticipant.getContestParticipants(realm, contestKey, ParticipantOrder.HIGHEST_RATED);
            } else {
                realmParticipants = BelsatroContestParticipant.getContestParticipants(realm, contestKey, ParticipantOrder.MOST_VOTED);
            }
        } else {
            // get the ordering
            if (participantOrder == null) {
                // A rated contest with no configured order sorts by the current user's own totals,
                // not the average.
                if (data.getRatingConfig() != null) { // rated contest with no order defined
                    realmParticipants = BelsatroContestParticipant.getContestParticipants(realm, contestKey, ParticipantOrder.MY_HIGHEST_RATED);
                } else { // fall back to vote count
                    realmParticipants = BelsatroContestParticipant.getContestParticipants(realm, contestKey, ParticipantOrder.MOST_VOTED);
                }
            } else { // we have a participant order in the contest config, check order type
                // Accepts "participated" and "running_number"; "vote_count" and any unknown string
                // take the rated or vote-count branch below.
                switch (participantOrder) {
                    case "participated":
                        realmParticipants = BelsatroContestParticipant.getContestParticipants(realm, contestKey, ParticipantOrder.CONTEST_PARTICIPATION_TIME);
                        break;
                    case "running_number":
                        realmParticipants = BelsatroContestParticipant.getContestParticipants(realm, contestKey, ParticipantOrder.RUNNING_NUMBER);
                        break;
                    case "vote_count":
                    default:
                        if (data.getRatingConfig() != null) {
                            realmParticipants = BelsatroContestParticipant.getContestParticipants(realm, contestKey, ParticipantOrder.MY_HIGHEST_RATED);
                        } else {
                            realmParticipants = BelsatroContestParticipant.getContestParticipants(realm, contestKey, ParticipantOrder.MOST_VOTED);
                        }
                        break;
                }
            }
        }
        // The list is the live RealmResults, so it follows later changes to the stored
        // participants.
        return realmParticipants;
    }
}
