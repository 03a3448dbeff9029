package com.belsatro.sdk.util;

import com.belsatro.sdk.service.log.QLog;

import d.b.d.j;
import d.b.d.k;
import d.b.d.l;
import d.b.d.p;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Parses date strings with a caller-supplied pattern, always reading them as UTC whatever the
 * device time zone.
 */
public class ZuluDateDeserializer implements k<Date> {
    private final String TAG = "ZuluTimeDeserializer";
    private SimpleDateFormat timeFormat;

    public ZuluDateDeserializer(String timeFormatPattern) {
        timeFormat = new SimpleDateFormat(timeFormatPattern);
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }
    @Override
    public Date deserialize(l json, Type typeOfT, j context) throws p {
        String dateString = json.x();
        Date date = null;

        // An unparsable string is logged and yields null instead of failing the whole parse.
        try {
            date = timeFormat.parse(dateString);
        } catch (ParseException e) {
            QLog.w(e, TAG, "Error parsing date!");
        }
        return date;
    }
}
