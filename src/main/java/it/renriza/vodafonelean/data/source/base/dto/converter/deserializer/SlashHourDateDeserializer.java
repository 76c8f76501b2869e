/*
 * Parses a JSON string holding a slash-separated date and a 24-hour time with seconds into a
 * SlashHourDate; an empty string returns null.
 */
package it.renriza.vodafonelean.data.source.base.dto.converter.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import it.renriza.vodafonelean.data.source.base.dto.converter.SlashHourDate;

import java.lang.reflect.Type;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SlashHourDateDeserializer implements JsonDeserializer<SlashHourDate> {
    @Override
    public SlashHourDate deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        SlashHourDate date = null;
        String stringDate = json.getAsJsonPrimitive().getAsString();
        if (!(stringDate == null || stringDate.equals(""))) {
            // HH reads hours 0 to 23, and because the pattern has no zone the time is taken in the
            // default time zone; text that does not match yields a null Date inside the wrapper.
            Date d = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(stringDate, new ParsePosition(0));
            date = new SlashHourDate(d);
        }
        return date;
    }
}
