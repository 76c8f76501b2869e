/*
 * Converts a JSON string made of a two-digit month, a slash and a four-digit year into a
 * MonthYearDate for Gson; an empty string gives null.
 */
package it.renriza.vodafonelean.data.source.base.dto.converter.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import it.renriza.vodafonelean.data.source.base.dto.converter.MonthYearDate;

import java.lang.reflect.Type;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MonthYearDateDeserializer implements JsonDeserializer<MonthYearDate> {
    @Override
    public MonthYearDate deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        MonthYearDate monthYearDate = null;
        String monthYearDateString = json.getAsJsonPrimitive().getAsString();
        if (!(monthYearDateString == null || monthYearDateString.equals(""))) {
            // SimpleDateFormat is lenient by default, so month 13 rolls over to January of the
            // next year. The day falls back to the first at midnight, and text that does not match
            // leaves a null Date in the wrapper.
            Date d = new SimpleDateFormat("MM/yyyy").parse(monthYearDateString, new ParsePosition(0));
            monthYearDate = new MonthYearDate(d);
        }
        return monthYearDate;
    }
}
