/*
 * Declares the read and write contract for a contest participant record stored with Realm, with
 * one realmGet$ and realmSet$ pair for each field, so callers go through these methods instead of
 * touching fields directly. The fields hold string keys and text, single links to user, brand,
 * image and video objects, lists of related objects, counters and ratios, several Date values and
 * a sync flag.
 */
package io.realm;

import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.db.realm.model.BelsatroVideoData;
import com.belsatro.sdk.db.realm.model.brand.BelsatroBrandData;
import com.belsatro.sdk.db.realm.model.contest.MyVotes;
import com.belsatro.sdk.db.realm.model.contest.ParticipantArInfo;
import com.belsatro.sdk.db.realm.model.contest.ParticipantInfoField;
import com.belsatro.sdk.db.realm.model.contest.ParticipantResultGroup;
import com.belsatro.sdk.db.realm.model.user.BelsatroUserData;

import java.util.Date;

public interface com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface {
    public String realmGet$participant_key();
    public void realmSet$participant_key(String value);
    public String realmGet$contest_key();
    public void realmSet$contest_key(String value);
    /**
     * Each single-object field such as user takes and returns one linked model object, while the
     * list fields below use RealmList.
     */
    public BelsatroUserData realmGet$user();
    public void realmSet$user(BelsatroUserData value);
    /**
     * A RealmList holds many ParticipantInfoField objects in order, unlike the one-object links
     * such as user or brand.
     */
    public RealmList<ParticipantInfoField> realmGet$info_fields();
    public void realmSet$info_fields(RealmList<ParticipantInfoField> value);
    public BelsatroBrandData realmGet$brand();
    public void realmSet$brand(BelsatroBrandData value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public BelsatroImageData realmGet$image();
    public void realmSet$image(BelsatroImageData value);
    public BelsatroVideoData realmGet$video();
    public void realmSet$video(BelsatroVideoData value);
    public RealmList<BelsatroImageData> realmGet$alt_images();
    public void realmSet$alt_images(RealmList<BelsatroImageData> value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public Date realmGet$participated();
    public void realmSet$participated(Date value);
    public String realmGet$story();
    public void realmSet$story(String value);
    public RealmList<ParticipantResultGroup> realmGet$resultGroups();
    public void realmSet$resultGroups(RealmList<ParticipantResultGroup> value);
    public String realmGet$number_string();
    public void realmSet$number_string(String value);
    /**
     * running_number and vote_count are long while rater_count below is an int, so any value
     * passed to a setter must fit that declared width.
     */
    public long realmGet$running_number();
    public void realmSet$running_number(long value);
    public long realmGet$vote_count();
    public void realmSet$vote_count(long value);
    /**
     * The average and the ratio are stored as doubles next to the integer counts, and nothing in
     * this contract ties them to vote_count or rater_count.
     */
    public double realmGet$calculatedAverageVoteCount();
    public void realmSet$calculatedAverageVoteCount(double value);
    public int realmGet$rater_count();
    public void realmSet$rater_count(int value);
    public double realmGet$ratio();
    public void realmSet$ratio(double value);
    public MyVotes realmGet$my_votes();
    public void realmSet$my_votes(MyVotes value);
    public ParticipantArInfo realmGet$data();
    public void realmSet$data(ParticipantArInfo value);
    /**
     * These two Date fields and the isSynced flag sit beside the content fields, and keeping them
     * current is left to whoever calls the setters.
     */
    public Date realmGet$internalUpdateTime();
    public void realmSet$internalUpdateTime(Date value);
    public Date realmGet$internalActiveDataUpdateTime();
    public void realmSet$internalActiveDataUpdateTime(Date value);
    public boolean realmGet$isSynced();
    public void realmSet$isSynced(boolean value);
}
