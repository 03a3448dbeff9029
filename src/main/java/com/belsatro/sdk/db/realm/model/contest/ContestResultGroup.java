/*
 * Realm row of one contest result group with the voter counts of its sub groups.
 * getSingleResultGroup looks a stored group up by group_id, and the setters let the row be filled
 * by hand as well as by Gson.
 */
package com.belsatro.sdk.db.realm.model.contest;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * One result group of a contest (for example age), with the voter count of each of its sub
 * groups. Parsed by Gson from the contest's "result_groups".
 */
public class ContestResultGroup extends RealmObject {
    private String group_id;
    private String title;
    private String icon;
    /**
     * The group's own voter count. Each sub group in sub_groups keeps its own count.
     */
    private int unique_voters;
    private RealmList<SubResultGroup> sub_groups;

    public static ContestResultGroup getSingleResultGroup(Realm realm, String groupId) {
        // Matches on group_id alone, with no contest in the query. Returns the first row found
        // when several share the id, and null when none match.
        return realm.where(ContestResultGroup.class).equalTo("group_id", groupId).findFirst();
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getUnique_voters() {
        return unique_voters;
    }

    public void setUnique_voters(int unique_voters) {
        this.unique_voters = unique_voters;
    }

    public RealmList<SubResultGroup> getSub_groups() {
        return sub_groups;
    }

    public void setSub_groups(RealmList<SubResultGroup> sub_groups) {
        this.sub_groups = sub_groups;
    }
}
