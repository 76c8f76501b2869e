/*
 * Reads a JSON string holding a year-month-day date with dashes into an XmlGregorianCalendarToDate
 * for Gson, giving null when the string is empty.
 */
package it.renriza.vodafonelean.data.source.base.dto.converter.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import it.renriza.vodafonelean.data.source.base.dto.converter.serializer.XmlGregorianCalendarToDate;

import java.lang.reflect.Type;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class XmlGregorianCalendarDeserializer implements JsonDeserializer<XmlGregorianCalendarToDate> {
    @Override
    public XmlGregorianCalendarToDate deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        XmlGregorianCalendarToDate date = null;
        String stringDate = json.getAsJsonPrimitive().getAsString();
        if (!(stringDate == null || stringDate.equals(""))) {
            // Uses the same pattern as DashDateDeserializer, but with the Italian locale fixed.
            // The time of day is midnight in the default time zone, any trailing time part is
            // skipped, and a mismatch leaves a null Date.
            Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.ITALY).parse(stringDate, new ParsePosition(0));
            date = new XmlGregorianCalendarToDate(d);
        }
        return date;
    }
}
