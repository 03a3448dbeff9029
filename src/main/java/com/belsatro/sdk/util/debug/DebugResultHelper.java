/*
 * Builds in-memory contest result groups with fixed sample numbers for debugging: an age
 * breakdown, a gender breakdown and a single-entry location group. Each method makes a fresh
 * ContestResultGroup and fills in its title and unique voter count. It then adds SubResultGroups
 * that each carry the parent's group id, a title, an id, a hex color and a voter count. Several
 * titles come from localized string resources through BelsatroSettings. Nothing is stored here;
 * each call returns newly built objects to the caller.
 */
package com.belsatro.sdk.util.debug;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.model.contest.ContestResultGroup;
import com.belsatro.sdk.db.realm.model.contest.SubResultGroup;
import com.belsatro.sdk.service.settings.BelsatroSettings;

import io.realm.RealmList;

@SuppressWarnings("WeakerAccess")
public class DebugResultHelper {

    public static ContestResultGroup debugCreateAgeGroup() {
        ContestResultGroup group = new ContestResultGroup();
        // Every sub group below is given this same id as its group id.
        String groupId = "age_group";
        group.setGroup_id(groupId);
        group.setTitle(BelsatroSettings.getString(R.string.belsatro_age));
        // The total of 5000 equals the five sub groups of 1000 each added below.
        group.setUnique_voters(5000);

        // Sub groups are added youngest first, and the list is attached to the group only after
        // all of them are built.
        RealmList<SubResultGroup> subGroups = new RealmList<>();

        // under 18
        SubResultGroup subGroup = new SubResultGroup();
        String title = BelsatroSettings.getString(R.string.belsatro_under_18);
        // The localized title doubles as the sub group id, so this id depends on the device
        // language, while the numeric ranges below use fixed ids.
        subGroup.setTitle(title);
        subGroup.setSub_group_id(title);
        subGroup.setGroup_id(groupId);
        subGroup.setColor("#A2EAF2");
        subGroup.setUnique_voters(1000);
        subGroups.add(subGroup);

        // 18-24
        subGroup = new SubResultGroup();
        subGroup.setTitle("18-24");
        subGroup.setSub_group_id("18-24");
        subGroup.setGroup_id(groupId);
        subGroup.setColor("#7Ad9F4");
        subGroup.setUnique_voters(1000);
        subGroups.add(subGroup);

        // 25-34
        subGroup = new SubResultGroup();
        subGroup.setTitle("25-34");
        subGroup.setSub_group_id("25-34");
        subGroup.setGroup_id(groupId);
        subGroup.setColor("#07C7D1");
        subGroup.setUnique_voters(1000);
        subGroups.add(subGroup);

        // 35-44
        subGroup = new SubResultGroup();
        subGroup.setTitle("35-44");
        subGroup.setSub_group_id("35-44");
        subGroup.setGroup_id(groupId);
        subGroup.setColor("#00A9BB");
        subGroup.setUnique_voters(1000);
        subGroups.add(subGroup);

        // 45+
        subGroup = new SubResultGroup();
        subGroup.setTitle("45+");
        subGroup.setSub_group_id("45+");
        subGroup.setGroup_id(groupId);
        subGroup.setColor("#009299");
        subGroup.setUnique_voters(1000);
        subGroups.add(subGroup);

        group.setSub_groups(subGroups);

        return group;
    }

    public static ContestResultGroup debugCreateGenderGroup() {
        ContestResultGroup group = new ContestResultGroup();
        String groupId = "gender";
        group.setGroup_id(groupId);
        group.setTitle(BelsatroSettings.getString(R.string.belsatro_gender));
        // 3000 matches the three sub groups of 1000 each.
        group.setUnique_voters(3000);

        RealmList<SubResultGroup> subGroups = new RealmList<>();

        // male
        SubResultGroup subGroup = new SubResultGroup();
        subGroup.setTitle(BelsatroSettings.getString(R.string.belsatro_gender_male));
        // Gender ids are the localized strings too, so they change with the language.
        subGroup.setSub_group_id(BelsatroSettings.getString(R.string.belsatro_gender_male));
        subGroup.setGroup_id(groupId);
        subGroup.setColor("#F4624E");
        subGroup.setUnique_voters(1000);
        subGroups.add(subGroup);

        // female
        subGroup = new SubResultGroup();
        subGroup.setTitle(BelsatroSettings.getString(R.string.belsatro_gender_female));
        subGroup.setSub_group_id(BelsatroSettings.getString(R.string.belsatro_gender_female));
        subGroup.setGroup_id(groupId);
        subGroup.setColor("#F9BFEE");
        subGroup.setUnique_voters(1000);
        subGroups.add(subGroup);

        // other
        subGroup = new SubResultGroup();
        subGroup.setTitle(BelsatroSettings.getString(R.string.belsatro_gender_other));
        subGroup.setSub_group_id(BelsatroSettings.getString(R.string.belsatro_gender_other));
        subGroup.setGroup_id(groupId);
        subGroup.setColor("#82788C");
        subGroup.setUnique_voters(1000);
        subGroups.add(subGroup);

        group.setSub_groups(subGroups);

        return group;
    }

    public static ContestResultGroup debugCreateLocationGroup() {
        ContestResultGroup group = new ContestResultGroup();
        String groupId = "location_group";
        group.setGroup_id(groupId);
        group.setTitle(BelsatroSettings.getString(R.string.belsatro_location));
        // One entry of 1000 makes the sub group total equal the group total.
        group.setUnique_voters(1000);

        RealmList<SubResultGroup> subGroups = new RealmList<>();

        // dummy location entry
        SubResultGroup subGroup = new SubResultGroup();
        // The placeholder entry is titled with the enter-location string, and that title is also
        // its id.
        String title = BelsatroSettings.getString(R.string.belsatro_enter_location);
        subGroup.setTitle(title);
        subGroup.setSub_group_id(title);
        subGroup.setGroup_id(groupId);
        subGroup.setColor("#5357B2");
        subGroup.setUnique_voters(1000);
        subGroups.add(subGroup);

        group.setSub_groups(subGroups);

        return group;
    }
}
