/*
 * Reads a single provider error, holding just a string code, from the "error" field of a JSON
 * response object. Whatever the input, the caller gets a non-null ProviderError, with a null code
 * when nothing could be read.
 */
package com.belsatro.sdk.service.web.request;

import com.belsatro.sdk.db.realm.BelsatroRealm;
import com.belsatro.sdk.service.log.QLog;

import com.google.gson.stream.JsonReader;
import com.google.gson.Gson;

public class ProviderError {

    private static final String TAG = "ProviderError";

    private String code;

    /**
     * Returns as soon as a non-null "error" value is parsed, so later keys stay unread. A JSON
     * null under "error" is passed over and the loop continues.
     */
    public static ProviderError readError(JsonReader reader) {
        Gson gson = BelsatroRealm.getGsonParser();

        try {
            reader.beginObject();

            while (reader.hasNext()) {
                String name = reader.nextName();
                QLog.d(TAG, "reader.nextName[%s]", name);

                switch (name) {
                    case "error":
                        ProviderError error = gson.fromJson(reader, new com.google.gson.reflect.TypeToken<ProviderError>() {
                        }.getType());
                        if (error != null) return error;
                        break;
                    default:
                        QLog.d(TAG, "Skipping[%s]: ", name);
                        reader.skipValue();
                        break;
                }
            }
        } catch (Exception e) {
            QLog.w(e, TAG, "Problem storing event details");
        }

        // Reached when the object has no usable "error" field or parsing threw; the empty instance
        // has a null code.
        return new ProviderError();
    }


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return String.format("code: %s", code);
    }
}
