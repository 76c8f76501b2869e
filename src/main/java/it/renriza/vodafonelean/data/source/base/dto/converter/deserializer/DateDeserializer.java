/*
 * Reads a JSON number, or a numeric string, as milliseconds since the epoch and wraps it in a Date
 * for Gson.
 */
package it.renriza.vodafonelean.data.source.base.dto.converter.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.Date;

public class DateDeserializer implements JsonDeserializer<Date> {
    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // Text that is not a whole number, including an empty string, makes getAsLong throw
        // NumberFormatException.
        Long timeInMillis = Long.valueOf(json.getAsJsonPrimitive().getAsLong());
        return new Date(timeInMillis.longValue());
    }
}
