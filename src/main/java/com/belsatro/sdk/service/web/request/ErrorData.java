/*
 * Holds one API error entry (code, message, title, language). readErrors pulls the "errors" array
 * out of a JSON response object with the shared Gson parser and never returns null.
 */
package com.belsatro.sdk.service.web.request;

import com.belsatro.sdk.db.realm.BelsatroRealm;
import com.belsatro.sdk.service.log.QLog;

import com.google.gson.stream.JsonReader;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Api error data, more details can be found in the api documentation about the content of this exception
 * </p>
 */

public class ErrorData {

    private static final String TAG = "ErrorData";

    private int code;
    private String message;
    private String title;
    private String language;

    /**
     * Expects the reader positioned at a JSON object. For {"meta":{},"errors":[{"code":4}]} it
     * skips "meta" and returns one ErrorData with code 4. If "errors" appears twice, the later
     * array replaces the first.
     */
    public static List<ErrorData> readErrors(JsonReader reader) {
        Gson gson = BelsatroRealm.getGsonParser();
        List<ErrorData> dataList = null;

        try {
            reader.beginObject();

            while (reader.hasNext()) {
                String name = reader.nextName();
                QLog.d(TAG, "reader.nextName[%s]", name);

                switch (name) {
                    case "errors":
                        dataList = gson.fromJson(reader, new com.google.gson.reflect.TypeToken<List<ErrorData>>() {
                        }.getType());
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

        return dataList == null ? new ArrayList<ErrorData>() : dataList;
    }

    public int getCode() {
        return code;
    }

    public String getLanguage() {
        return language;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Language is always printed, as "null" when unset, while title and message lines appear
        // only when non-null.
        String str = String.format("code[%d]", code);
        str += String.format("\n\tlang[%s]", language);
        if (title != null) str += String.format("\n\ttitle[%s]", title);
        if (message != null) str += String.format("\n\tmsg[%s]", message);
        return str;
    }
}
