/*
 * Holds one animation's settings as a Realm object and builds it from a Gson JsonObject.
 * readAnimation lets an Expose-aware Gson parser fill the exposed fields, with the three flags
 * read from their is_ prefixed JSON names. It then walks the object's entries to copy
 * lottie_animation and custom_data, which their Expose settings keep the parser away from.
 * custom_data is stored as JSON text and parsed again into an org.json JSONObject on each read.
 */
package com.belsatro.sdk.db.realm.model.app;

import com.belsatro.sdk.db.realm.BelsatroRealm;
import com.belsatro.sdk.service.log.QLog;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class BelsatroAnimationData extends RealmObject {

    private static final String TAG = "BelsatroAnimationData";

    /**
     * Both serialize and deserialize are off here, so a parser that honours Expose leaves this
     * field null and readAnimation sets it from the raw entry instead.
     */
    @Expose(serialize = false, deserialize = false)
    private String lottie_animation;
    @Expose
    private String embedded_animation_id;
    @Expose
    @SerializedName("is_auto_play")
    private boolean auto_play;
    @Expose
    @SerializedName("is_background")
    private boolean background;
    @Expose
    @SerializedName("is_pause")
    private boolean pause;
    @Expose
    private int repeat_count;
    @Expose
    private int min_frame;
    @Expose
    private int max_frame;
    @Expose(serialize = false, deserialize = false)
    private String custom_data;

    /**
     * Returns null for a null object. Otherwise it returns a new object created by Gson rather
     * than one queried from the realm. Keys other than the two handled in the loop get their
     * values only from the parser.
     */
    public static BelsatroAnimationData readAnimation(Realm realm, JsonObject jObj) {
        if(jObj == null) {
            return null;
        }

        BelsatroAnimationData data = BelsatroRealm.getExposeGsonParser().fromJson(jObj, BelsatroAnimationData.class);
        Set<Map.Entry<String, JsonElement>> jObjSet = jObj.entrySet();
        for (Map.Entry<String, JsonElement> entry : jObjSet) {
            switch (entry.getKey()) {
                case "lottie_animation":
                    // getAsString throws on a nested object or array, so lottie_animation must be
                    // a JSON primitive such as a string.
                    data.setLottie_animation(entry.getValue().getAsString());
                    break;
                case "custom_data":
                    // Only a JSON object is accepted, since any other value makes getAsJsonObject
                    // throw. It is kept as compact text, so an input of { "a" : 1 } is stored as
                    // {"a":1}.
                    data.setCustom_data(entry.getValue().getAsJsonObject().toString());
                    break;
            }

        }
        return data;
    }

    //region Getters & Setters
    public String getLottie_animation() {
        return lottie_animation;
    }

    /**
     * Parses the stored text anew on every call, so each caller gets a fresh JSONObject. Returns
     * null when nothing was stored, or when the text fails to parse, in which case a warning is
     * logged.
     */
    public JSONObject getCustom_data() {
        try {
            if(custom_data == null) return null;
            return new JSONObject(custom_data);
        } catch (JSONException e) {
            QLog.w(TAG, "Unable to make custom data JSON");
            return null;
        }
    }

    public void setLottie_animation(String lottie_animation) {
        this.lottie_animation = lottie_animation;
    }

    public String getEmbedded_animation_id() {
        return embedded_animation_id;
    }

    public boolean isAuto_play() {
        return auto_play;
    }

    public boolean isBackground() {
        return background;
    }

    public boolean isPause() {
        return pause;
    }

    public int getRepeat_count() {
        return repeat_count;
    }

    public int getMin_frame() {
        return min_frame;
    }

    public int getMax_frame() {
        return max_frame;
    }

    public void setEmbedded_animation_id(String embedded_animation_id) {
        this.embedded_animation_id = embedded_animation_id;
    }

    public void setAuto_play(boolean auto_play) {
        this.auto_play = auto_play;
    }

    public void setBackground(boolean background) {
        this.background = background;
    }

    public void setPause(boolean pause) {
        this.pause = pause;
    }

    public void setRepeat_count(int repeat_count) {
        this.repeat_count = repeat_count;
    }

    public void setMin_frame(int min_frame) {
        this.min_frame = min_frame;
    }

    public void setMax_frame(int max_frame) {
        this.max_frame = max_frame;
    }

    public void setCustom_data(String custom_data) {
        this.custom_data = custom_data;
    }
    //endregion
}
