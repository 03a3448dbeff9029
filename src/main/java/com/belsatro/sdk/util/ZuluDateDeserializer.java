/*
 * Gson deserializer that parses date strings with a pattern given to the constructor, reading them
 * in UTC. A string that does not match is logged as a warning and yields null instead of an
 * exception.
 */
package com.belsatro.sdk.util;

import com.belsatro.sdk.service.log.QLog;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class ZuluDateDeserializer implements JsonDeserializer<Date> {
    private final String TAG = "ZuluTimeDeserializer";
    private SimpleDateFormat timeFormat;

    public ZuluDateDeserializer(String timeFormatPattern) {
        timeFormat = new SimpleDateFormat(timeFormatPattern);
        // Without this, the format would use the device's default time zone and shift every parsed
        // instant by that zone's offset.
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }
    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        String dateString = json.getAsString();
        Date date = null;

        try {
            // SimpleDateFormat keeps internal state, so one instance shared by threads that parse
            // at the same time can give wrong results.
            date = timeFormat.parse(dateString);
        } catch (ParseException e) {
            QLog.w(e, TAG, "Error parsing date!");
        }
        return date;
    }
}
