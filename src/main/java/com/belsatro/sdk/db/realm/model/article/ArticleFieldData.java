/*
 * Persists one node of an article layout tree in Realm, built from a server JSON object.
 * readSingleField first lets a Gson parser that skips Realm internals fill the plain fields. It
 * then walks the JSON keys and stores each nested object as a managed Realm copy made by that
 * object's own reader. Subfields recurse through parseSFields back into readSingleField, so every
 * child is saved before its parent. Because these copy calls write to Realm, the calls that use
 * them need the given realm to be inside a write transaction.
 */
package com.belsatro.sdk.db.realm.model.article;

import com.belsatro.sdk.db.realm.BelsatroRealm;
import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.db.realm.model.BelsatroVideoData;
import com.belsatro.sdk.db.realm.model.ImageIdentifierInterface;
import com.belsatro.sdk.db.realm.model.app.BelsatroFollowData;
import com.belsatro.sdk.db.realm.model.app.BelsatroNavigationData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Nodes nest through subfields, so one root holds a whole article layout, and the type string says
 * how the node is shown.
 */
public class ArticleFieldData extends RealmObject implements ImageIdentifierInterface {
    private String field_id;
    private BelsatroContestData contest;
    private BelsatroAdData ad;

    /**
     * scrollable and full_screen are set only by the Gson pass, as the key loop below has no case
     * for them.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private boolean scrollable;
    @SuppressWarnings("FieldCanBeLocal")
    private boolean full_screen;
    private String type;
    private RealmList<ArticleFieldData> subfields;
    private BelsatroNavigationData navigation;
    private BelsatroStyle style;
    // Web viewer info
    private BelsatroWebContent web_data;
    private String text;
    private BelsatroImageData image;
    private BelsatroVideoData video;
    private SlidesData slides_data;

    //Participant type
    private BelsatroContestParticipant participant;
    private BelsatroFollowData follow;
    private RealmList<BelsatroContestParticipant> participants;

    private Date internalUpdateTime;
    
    /*
     * METHODS
     */

    public static List<ArticleFieldData> parseSFields(Realm realm, JsonArray sfields){
        // Keeps JSON order and gives back unmanaged fields; an empty array gives an empty list,
        // and an element that is not an object makes getAsJsonObject throw IllegalStateException.
        List<ArticleFieldData> list = new ArrayList<>();
        for(JsonElement s_field : sfields) {
            list.add(readSingleField(realm, s_field.getAsJsonObject()));
        }
        return list;
    }

    public static ArticleFieldData parseSingleField(Realm realm, com.google.gson.stream.JsonReader readerField) {
        // Unlike readSingleField, this also copies the top node itself into Realm and returns that
        // managed copy.
        ArticleFieldData field = readSingleField(realm, readerField);
        return realm.copyToRealm(field);
    }

    public static ArticleFieldData readSingleField(Realm realm, com.google.gson.stream.JsonReader readerField) {
        // Reads the stream into a JsonObject first, so the stream path goes through the same key
        // handling as an already parsed object.
        return readSingleField(realm, BelsatroUtil.api().readJsonObject(readerField));
    }

    public static ArticleFieldData readSingleField(Realm realm, JsonObject fieldData) {
        // A null object gives a null field, which callers must allow for.
        if(fieldData == null) return null;

        // Gson parser that skips Realm internals; nested objects are read separately below
        Gson skipRealmGsonParser = BelsatroRealm.getRealmSkippingGsonParser(); 
        // This pass fills scalar values such as field_id, type, text, scrollable and full_screen.
        ArticleFieldData field = skipRealmGsonParser.fromJson(fieldData, ArticleFieldData.class);

        // Keys are handled in JSON order, and any key without a case is left to the Gson result
        // alone. copyToRealmOrUpdate, which Realm accepts only for classes with a primary key,
        // merges with an existing row of the same key. copyToRealm always inserts a new row, so
        // style, follow, navigation, subfields and slides_data get fresh rows on every read.
        for(Map.Entry<String, JsonElement> obj : fieldData.entrySet()) {
            switch (obj.getKey()) {
                case "style":
                    field.setStyle(realm.copyToRealm(BelsatroStyle.readStyle(realm, obj.getValue().getAsJsonObject())));
                    break;
                case "web_data":
                    BelsatroWebContent belsatroWebContent = BelsatroWebContent.readWebContent(realm, obj.getValue().getAsJsonObject());
                    // Only web_data and participant check for a null reader result. The other
                    // cases pass the result straight to the copy call.
                    if(belsatroWebContent != null) field.setWeb_data(realm.copyToRealmOrUpdate(belsatroWebContent));
                    break;
                case "follow":
                    field.setFollow(realm.copyToRealm(BelsatroFollowData.readFollow(realm, obj.getValue().getAsJsonObject())));
                    break;
                case "video":
                    field.setVideo(realm.copyToRealmOrUpdate(BelsatroVideoData.readSingleVideo(realm, obj.getValue().getAsJsonObject())));
                    break;
                case "image":
                    field.setImage(realm.copyToRealmOrUpdate(BelsatroImageData.readSingleImage(realm, obj.getValue().getAsJsonObject())));
                    break;
                case "navigation":
                    field.setNavigation(realm.copyToRealm(BelsatroNavigationData.readNavigation(realm, obj.getValue().getAsJsonObject())));
                    break;
                case "ad":
                    field.setAd(realm.copyToRealmOrUpdate(BelsatroAdData.readAdData(realm, obj.getValue().getAsJsonObject())));
                    break;
                case "contest":
                    // The contest reader gets the fixed label "data_type_static" as its third
                    // argument.
                    field.setContest(realm.copyToRealmOrUpdate(BelsatroContestData.readSingleContest(realm, obj.getValue().getAsJsonObject(), "data_type_static")));
                    break;
                case "subfields":
                    RealmList<ArticleFieldData> tempList = new RealmList<>();
                    // This recurses for nested layouts. For example, a vertical_stack with two
                    // text children gets two unmanaged fields from parseSFields; copyToRealm
                    // inserts both, and tempList holds the two managed copies in the same order.
                    tempList.addAll(realm.copyToRealm(parseSFields(realm, obj.getValue().getAsJsonArray())));
                    field.setSubfields(tempList);
                    break;
                case "participants":
                    RealmList<BelsatroContestParticipant> tempParticipants = new RealmList<>();
                    // Each participant in the array is merged by primary key, so a participant
                    // listed under several fields ends up as one shared row.
                    tempParticipants.addAll(realm.copyToRealmOrUpdate(BelsatroContestParticipant.readContestParticipants(realm, obj.getValue().getAsJsonArray())));
                    field.setParticipants(tempParticipants);
                    break;
                case "participant":
                    BelsatroContestParticipant participant = BelsatroContestParticipant.readSingleContestParticipant(realm, obj.getValue().getAsJsonObject());
                    if(participant != null) field.setParticipant(realm.copyToRealmOrUpdate(participant));
                    break;
                case "slides_data":
                    // slides_data has no reader of its own and is built wholly by the same Gson
                    // parser before it is copied.
                    field.setSlides_data(realm.copyToRealm(skipRealmGsonParser.fromJson(obj.getValue(), SlidesData.class)));
                    break;
            }
        }

        // The returned field is not managed, though every nested object set in the loop is.
        // Callers must copy it into Realm, as parseSingleField does, to persist it.
        return field;
    }

    public static final class ArticleTypes {
        /**
         * These are the known values of the type field. The two contest types use hyphens while
         * the rest use underscores, so compare the exact strings.
         */
        public static final String TEXT = "text", AD = "ad", RELATIVE_STACK = "relative_stack",
                FOLLOW = "follow", PARTICIPANT = "participant", HORIZONTAL_STACK = "horizontal_stack",
                VERTICAL_STACK = "vertical_stack", HORIZONTAL_STACK_SCROLLABLE = "horizontal_stack_scrollable",
                IMAGE = "image", VERTICAL_STACK_SCROLLABLE = "vertical_stack_scrollable", SLIDES_STACK = "slides_stack",
                WEB = "web", CONTEST_THUMBNAIL = "contest-thumbnail", CONTEST_INLINE = "contest-inline",
                VIDEO = "video", BUTTON = "button";

        /**
         * The private constructor means this class only holds constants and is never instantiated.
         */
        private ArticleTypes() {
        }
    }

    /*
     * GETTERS AND SETTERS
     */

    public SlidesData getSlides_data() {
        return slides_data;
    }

    public void setSlides_data(SlidesData slides_data) {
        this.slides_data = slides_data;
    }

    public boolean isScrollable() {
        return scrollable;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public boolean isFull_screen() {
        return full_screen;
    }

    public void setFull_screen(boolean full_screen) {
        this.full_screen = full_screen;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getField_id() {
        return field_id;
    }

    public void setField_id(String field_id) {
        this.field_id = field_id;
    }

    /**
     * The list holds the managed children in the order the JSON listed them.
     */
    public RealmList<ArticleFieldData> getSubfields() {
        return subfields;
    }

    public void setSubfields(RealmList<ArticleFieldData> subfields) {
        this.subfields = subfields;
    }

    public BelsatroNavigationData getNavigation() {
        return navigation;
    }

    public void setNavigation(BelsatroNavigationData navigation) {
        this.navigation = navigation;
    }

    public BelsatroStyle getStyle() {
        return style;
    }

    public void setStyle(BelsatroStyle style) {
        this.style = style;
    }

    public BelsatroWebContent getWeb_data() {
        return web_data;
    }

    public void setWeb_data(BelsatroWebContent web_data) {
        this.web_data = web_data;
    }

    @Override
    public BelsatroImageData getImage() {
        return image;
    }

    public void setImage(BelsatroImageData image) {
        this.image = image;
    }

    @Override
    public String getImage_id() {
        // Gives null when no image was read, instead of failing on the missing object.
        return image == null ? null : image.getImage_id();
    }

    public BelsatroVideoData getVideo() {
        return video;
    }

    public void setVideo(BelsatroVideoData video) {
        this.video = video;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public BelsatroAdData getAd() {
        return ad;
    }

    public void setAd(BelsatroAdData ad) {
        this.ad = ad;
    }

    public BelsatroContestData getContest() {
        return contest;
    }

    public void setContest(BelsatroContestData contest) {
        this.contest = contest;
    }

    public BelsatroContestParticipant getParticipant() {
        return participant;
    }

    public void setParticipant(BelsatroContestParticipant participant) {
        this.participant = participant;
    }

    public BelsatroFollowData getFollow() {
        return follow;
    }

    public void setFollow(BelsatroFollowData follow) {
        this.follow = follow;
    }

    /**
     * Each entry is a shared participant row, so a change to one is seen by every field that lists
     * it.
     */
    public RealmList<BelsatroContestParticipant> getParticipants() {
        return participants;
    }

    public void setParticipants(RealmList<BelsatroContestParticipant> participants) {
        this.participants = participants;
    }


}
