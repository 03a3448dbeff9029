/*
 * Default style hook shared by skin components; it leaves the component unchanged.
 */
package com.belsatro.sdk.util.view.contest.skin.component;

import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;

public final class SkinComponentDefaults {

    public static void onUpdateStyle(SkinComponent component, BelsatroStyle style) {
    }
}
