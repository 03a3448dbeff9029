/*
 * A Realm record of one sign-in method for a user. BelsatroMyProfile's readers build one from each
 * element of an "auths" JSON array through the Gson parser and store it with copyToRealmOrUpdate,
 * keyed by uid.
 */
package com.belsatro.sdk.db.realm.model.user;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class BelsatroAuth extends RealmObject {
    private String provider;
    private String line_number;
    private String prefix_number;
    private String email;
    private boolean confirmed;
    private AltProvider alt_provider;
    /**
     * Primary key. copyToRealmOrUpdate in the profile readers overwrites a stored auth with the
     * same uid instead of adding a second row.
     */
    @PrimaryKey private String uid;

    /**
     * Realm needs a public no-argument constructor to create and manage instances of this model.
     */
    public BelsatroAuth() {}

    public AltProvider getAlt_provider() {
        return alt_provider;
    }

    public String getEmail() {
        return email;
    }

    public String getLine_number() {
        return line_number;
    }

    public String getPrefix_number() {
        return prefix_number;
    }

    public String getProvider() {
        return provider;
    }

    public String getUid() {
        return uid;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public void setAlt_provider(AltProvider alt_provider) {
        this.alt_provider = alt_provider;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLine_number(String line_number) {
        this.line_number = line_number;
    }

    public void setPrefix_number(String prefix_number) {
        this.prefix_number = prefix_number;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
