/*
 * Formats a TimeZoneDate as a JSON timestamp with milliseconds and a numeric zone offset, in the
 * pattern that TimeZoneDateDeserializer reads back.
 */
package it.renriza.vodafonelean.data.source.base.dto.converter.serializer;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import it.renriza.vodafonelean.data.source.base.dto.converter.TimeZoneDate;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeZoneDateSerializer implements JsonSerializer<TimeZoneDate> {
    @Override
    public JsonElement serialize(TimeZoneDate src, Type type, JsonSerializationContext context) {
        String formatZone = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
        Locale locale = Locale.ITALY;
        // Building a new SimpleDateFormat on each call means the formatter, which is not
        // thread-safe, is never shared between calls.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatZone, locale);
        Date mDate = src.getDate();
        if (mDate != null) {
            // format accepts the Long as milliseconds and writes it in the default time zone, so a
            // device one hour ahead of UTC produces text ending in +0100.
            return new JsonPrimitive(simpleDateFormat.format(Long.valueOf(mDate.getTime())).toUpperCase());
        }
        return null;
    }
}
