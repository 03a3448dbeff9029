package com.belsatro.sdk.service.web.request;

import com.belsatro.sdk.db.realm.BelsatroRealm;
import com.belsatro.sdk.service.log.QLog;

import d.b.d.b0.a;
import d.b.d.f_2;

public class ProviderError {

    private static final String TAG = "ProviderError";

    private String code;

    /**
     * Returns the first non-null "error" value as soon as it is read, without looking at later
     * members. Never returns null: a missing value or an exception gives an empty ProviderError
     * whose code is null.
     */
    public static ProviderError readError(a reader) {
        f_2 gson = BelsatroRealm.getGsonParser();

        try {
            reader.b();

            while (reader.k()) {
                String name = reader.t();
                QLog.d(TAG, "reader.nextName[%s]", name);

                switch (name) {
                    case "error":
                        ProviderError error = gson.h(reader, new d.b.d.a0.a<ProviderError>() {
                        }.getType());
                        // A null result keeps the loop going, so a later "error" member can still
                        // match.
                        if (error != null) return error;
                        break;
                    default:
                        QLog.d(TAG, "Skipping[%s]: ", name);
                        reader.O();
                        break;
                }
            }
        } catch (Exception e) {
            QLog.w(e, TAG, "Problem storing event details");
        }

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
