/*
 * Parses a JSON timestamp with milliseconds and a numeric zone offset into a TimeZoneDate, using
 * the same pattern that TimeZoneDateSerializer writes, so its output reads back.
 */
package it.renriza.vodafonelean.data.source.base.dto.converter.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import it.renriza.vodafonelean.data.source.base.dto.converter.TimeZoneDate;

import java.lang.reflect.Type;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeZoneDateDeserializer implements JsonDeserializer<TimeZoneDate> {
    @Override
    public TimeZoneDate deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        TimeZoneDate date = null;
        String stringDate = json.getAsJsonPrimitive().getAsString();
        if (!(stringDate == null || stringDate.equals(""))) {
            // Z expects an offset such as +0100, so the parsed instant does not depend on the
            // default time zone. Locale.ITALY fixes the locale instead of taking the device
            // default.
            Date d = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ITALY).parse(stringDate, new ParsePosition(0));
            date = new TimeZoneDate(d);
        }
        return date;
    }
}
