/*
 * Checks two parts of contest storage. Participants fetched by FetchContestParticipants are
 * filtered by getContestParticipantsInSubGroup, which must return, in order, those that have a sub
 * group entry with the given id. A contest fetched by FetchSingleContest with null choices must
 * keep its choices config while reporting no choices. Its result groups must be stored under the
 * contest's id, not its key. Each test gets a fresh LocalBackend and waits on the request's
 * after-request callback.
 */
package com.belsatro.sdk.service.web;

import static com.belsatro.sdk.service.web.SdkTestSupport.startSdk;
import static com.belsatro.sdk.service.web.SdkTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.db.realm.model.contest.SubResultGroup;
import com.belsatro.sdk.service.web.request.contest.FetchContestParticipants;
import com.belsatro.sdk.service.web.request.contest.FetchSingleContest;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A sub group picked in a contest's results lists the fetched participants voted in that sub group;
 * a contest given by id alone keeps that id on its result groups.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContestResultsFilterTest {

    /**
     * New for each test, so answers set in one test never carry into the next.
     */
    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new LocalBackend();
        startSdk();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Builds one participant of contest-r with one sub group entry per given id, each with one
     * unique voter. For example, participant("p1", "female", "18-24") gives two entries, and no
     * ids give an empty array.
     */
    private static String participant(String key, String... subGroups) {
        StringBuilder groups = new StringBuilder();
        for (String subGroup : subGroups) {
            // The comma goes only before the second and later entries, keeping the array valid
            // JSON.
            groups.append(groups.length() > 0 ? "," : "").append("{\"unique_voters\":1,\"sub_group_id\":\"").append(subGroup).append("\"}");
        }
        return "{\"participant_key\":\"" + key + "\",\"contest_key\":\"contest-r\",\"sub_groups\":[" + groups + "]}";
    }

    @Test
    public void participantsWithAnyResultGroupOfTheSubGroup() {
        // p1 and p3 carry 18-24 and p2 does not, so filtering on 18-24 should give p1 and p3.
        backend.answer("/data/contest/contest-r/participants/static", 200, "{\"participants\":["
                + participant("p1", "female", "18-24") + "," + participant("p2", "male", "25-34") + ","
                + participant("p3", "male", "18-24") + "]}");
        List<Boolean> done = new CopyOnWriteArrayList<>();
        // Answered from the participants/static path set above; the listener fires once the
        // request ends, whether or not it succeeded.
        new FetchContestParticipants("contest-r", null, FetchContestParticipants.ParticipantOrder.MOST_VOTED)
                .setOnAfterRequestListener(done::add).runRequest();
        waitUntil(() -> !done.isEmpty());

        List<String> keys = BelsatroRealmHelper.transaction((Realm realm) -> {
            List<String> found = new ArrayList<>();
            for (BelsatroContestParticipant p : BelsatroContestParticipant.getContestParticipantsInSubGroup(realm, "contest-r", "18-24")) {
                found.add(p.getParticipant_key());
            }
            return found;
        }).getData();

        // The list comparison also checks order, so p3 before p1 would fail.
        assertEquals(List.of("p1", "p3"), keys);
    }

    @Test
    public void aContestGivenByIdWithoutChoicesIsStoredWithItsResultGroups() {
        // The id c-r differs from the key contest-r, and choices is null while the config object
        // is present.
        backend.answer("/data/contest/contest-r/static", 200, "{\"id\":\"c-r\",\"contest_key\":\"contest-r\","
                + "\"choices_config\":{\"max_choice_count\":1,\"choices\":null},"
                + "\"result_groups\":[{\"group_id\":\"age\",\"sub_groups\":[{\"sub_group_id\":\"18-24\"}]}]}");
        List<Boolean> done = new CopyOnWriteArrayList<>();
        new FetchSingleContest("contest-r").setOnAfterRequestListener(done::add).runRequest();
        waitUntil(() -> !done.isEmpty());

        List<Boolean> stored = BelsatroRealmHelper.transaction((Realm realm) -> {
            BelsatroContestData contest = BelsatroContestData.getContest(realm, "contest-r");
            // One flag covers three conditions: the contest is stored, its config is kept, and
            // hasChoices is false.
            return List.of(contest != null && contest.getChoicesConfig() != null && !contest.hasChoices(),
                    SubResultGroup.getSingleSubResultGroup(realm, "c-r", "18-24") != null);
        }).getData();

        // Two flags compared as a list, so the failure message shows which check failed.
        assertEquals(List.of(true, true), stored);
    }
}
