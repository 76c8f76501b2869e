/*
 * Turns a JSON string holding a year-month-day date with dashes into a DashDate for Gson; an empty
 * string gives null instead of a wrapper.
 */
package it.renriza.vodafonelean.data.source.base.dto.converter.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import it.renriza.vodafonelean.data.source.base.dto.converter.DashDate;

import java.lang.reflect.Type;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DashDateDeserializer implements JsonDeserializer<DashDate> {
    @Override
    public DashDate deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        DashDate dashDate = null;
        String dashDateString = json.getAsJsonPrimitive().getAsString();
        if (!(dashDateString == null || dashDateString.equals(""))) {
            // Parsing with a ParsePosition from index 0 returns null rather than throwing when the
            // text does not match, so bad input becomes a DashDate holding null, and any text
            // after the day is ignored.
            Date d = new SimpleDateFormat("yyyy-MM-dd").parse(dashDateString, new ParsePosition(0));
            dashDate = new DashDate(d);
        }
        return dashDate;
    }
}
