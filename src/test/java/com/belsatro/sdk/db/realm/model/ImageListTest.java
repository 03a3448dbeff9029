/*
 * Checks that stored images keep exact list membership when list ids share digits. After image a
 * is read into list 12 and b into list 1, list 1 must hold only b. Once a is also read into list
 * 1, list 12 must still hold just a. Each read is a synchronous Realm transaction that parses a
 * one-image JSON page. Each query gathers ids into a sorted set, so order does not matter.
 */
package com.belsatro.sdk.db.realm.model;

import static com.belsatro.sdk.service.web.SdkTestSupport.startSdk;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.google.gson.stream.JsonReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.StringReader;
import java.util.Set;
import java.util.TreeSet;

/** Stored images remember the lists (such as a user's own images) that they were read for. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageListTest {

    @Test
    public void listIdsThatShareDigitsAreKeptApart() {
        // The SDK is started before any Realm work.
        startSdk();
        read(12, "a");
        read(1, "b");
        assertEquals(Set.of("b"), imagesOf(1));

        read(1, "a");
        assertEquals(Set.of("a", "b"), imagesOf(1));
        assertEquals(Set.of("a"), imagesOf(12));
    }

    private static void read(int listId, String imageId) {
        // For example, imageId "a" gives {"images":[{"image_id":"a"}]}.
        String page = "{\"images\":[{\"image_id\":\"" + imageId + "\"}]}";
        // runTransactionSync finishes the write before the next read or query.
        BelsatroRealmHelper.transaction(realm -> {
            BelsatroImageData.readImages(realm, listId, new JsonReader(new StringReader(page)));
        }).runTransactionSync();
    }

    private static Set<String> imagesOf(int listId) {
        // A transaction is used for reading too; getData returns the set the lambda built.
        return BelsatroRealmHelper.transaction(realm -> {
            Set<String> ids = new TreeSet<>();
            for (BelsatroImageData image : BelsatroImageData.getImages(realm, listId)) ids.add(image.getImage_id());
            return ids;
        }).getData();
    }
}
