/*
 * Realm-stored single reaction that holds an emoji string and a link to a BelsatroImageData
 * record, with plain getters and setters that check nothing.
 */
package com.belsatro.sdk.db.realm.model.reaction;

import com.belsatro.sdk.db.realm.model.BelsatroImageData;

import io.realm.RealmObject;

/**
 * Contains single Reaction Item
 */
public class ReactionItem extends RealmObject {
    private String emoji;
    private BelsatroImageData image;

    public String getEmoji() {
        return emoji;
    }

    public BelsatroImageData getImage() {
        return image;
    }

    public void setEmoji(String emoji) {
        this.emoji = emoji;
    }

    public void setImage(BelsatroImageData image) {
        this.image = image;
    }

}
