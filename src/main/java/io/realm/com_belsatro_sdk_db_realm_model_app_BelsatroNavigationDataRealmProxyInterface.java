/*
 * Declares paired getters and setters for the stored fields of a navigation item: two images, a
 * title, a style, several link and key strings, a free-form custom_data string and a
 * close-current-screen flag. Each field is read through realmGet$ and written through realmSet$
 * with the same suffix.
 */
package io.realm;

import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;

/**
 * Accessors of the persisted fields of BelsatroNavigationData, which BelsatroNavigationData implements itself.
 */
public interface com_belsatro_sdk_db_realm_model_app_BelsatroNavigationDataRealmProxyInterface {
    public BelsatroImageData realmGet$alt_icon();
    public void realmSet$alt_icon(BelsatroImageData value);
    /**
     * custom_data is kept as a plain String; any structure inside it is left to whoever reads it.
     */
    public String realmGet$custom_data();
    public void realmSet$custom_data(String value);
    public String realmGet$error_internal_url();
    public void realmSet$error_internal_url(String value);
    public BelsatroImageData realmGet$icon();
    public void realmSet$icon(BelsatroImageData value);
    public String realmGet$internal_url();
    public void realmSet$internal_url(String value);
    /**
     * A primitive boolean, so this flag has no absent state: a reader gets true or false, never
     * null.
     */
    public boolean realmGet$is_close_current_screen();
    public void realmSet$is_close_current_screen(boolean value);
    public String realmGet$screen_key();
    public void realmSet$screen_key(String value);
    public BelsatroStyle realmGet$style();
    public void realmSet$style(BelsatroStyle value);
    public String realmGet$target_frame_id();
    public void realmSet$target_frame_id(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
}
