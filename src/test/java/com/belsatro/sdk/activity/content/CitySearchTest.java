package com.belsatro.sdk.activity.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListAdapter;
import android.widget.FrameLayout;

import com.belsatro.backend.BelsatroBackendServer;
import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.location.BelsatroCityData;
import com.belsatro.sdk.db.realm.model.user.BelsatroMyProfile;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.util.location.CitySearchView;
import com.belsatro.start.KetteraHost;
import com.belsatro.studio.profile.ProfileSteps;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Select location: typing in the city search lists the backend's matching cities; the chosen
 * one, confirmed with OK, is saved on the profile and sent to the backend, and OK on the city
 * already saved closes the screen too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CitySearchTest {

    private static BelsatroBackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BelsatroBackendServer(KetteraHost.BACKEND_PORT).start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void searchListsMatchingCitiesAndTheChosenOneIsSaved() throws Exception {
        KetteraHost host = new KetteraHost();
        host.start(null);
        Activity top = chooseTampere(host);
        // Lets the save finish before the profile and the backend are read.
        host.settle();

        // getData unwraps the value the lambda returned from its realm read.
        BelsatroMyProfile profile = BelsatroRealmHelper.read(realm -> {
            return BelsatroSettings.user().getMyProfile(realm);
        }).getData();
        assertEquals("Tampere", profile.getCityData().getName());
        // The account is looked up by the profile's user id, and its stored location_uuid must
        // match the id of the city saved locally.
        assertEquals(profile.getCityData().getId(), backend.getAccount(profile.getUserID()).get("location_uuid").getAsString());
        assertTrue(top.isFinishing());

        // OK on the city already saved closes the screen as well.
        Activity again = chooseTampere(host);
        host.settle();
        assertTrue(KetteraHost.describe(again), again.isFinishing());
    }

    /** Opens the city search, types "tamp", checks the listed cities, picks Tampere and presses OK. */
    private static Activity chooseTampere(KetteraHost host) throws Exception {
        // openContent starts the screen itself, and host.openStarted then hands back the activity
        // it started.
        new OnBelsatroContentClick().setTarget("select_location").openContent();
        Activity top = host.openStarted();
        BelsatroCitySearchFragment search = ProfileSteps.shown(top, BelsatroCitySearchFragment.class);
        assertNotNull(KetteraHost.describe(top), search);

        CitySearchView cityView = search.requireView().findViewById(R.id.select_location_location_select_view);
        cityView.getAutoCompleteText().setText("tamp");
        // Lets the search's results reach the adapter before it is read.
        host.settle();

        ListAdapter adapter = cityView.getAutoCompleteText().getAdapter();
        List<String> names = new ArrayList<>();
        // Stays -1 if Tampere is not listed, but the name assertion below fails before getView
        // could use it.
        int tampere = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            BelsatroCityData city = (BelsatroCityData) adapter.getItem(i);
            names.add(city.getName());
            if ("Tampere".equals(city.getName())) tampere = i;
        }
        // Sorting makes the check independent of the adapter's order; null means natural String
        // order.
        names.sort(null);
        assertEquals(Arrays.asList("Tampella", "Tampere"), names);

        // getView with a throwaway parent builds Tampere's row, and a click on that row selects
        // the city.
        adapter.getView(tampere, null, new FrameLayout(top)).performClick();
        search.requireView().findViewById(R.id.popup_bottom_control_ok).performClick();
        return top;
    }
}
