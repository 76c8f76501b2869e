/*
 * Writes a SlashHourDate as the JSON string that DateUtils.formatDateTime produces.
 */
package it.renriza.vodafonelean.data.source.base.dto.converter.serializer;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import it.renriza.vodafonelean.data.source.base.dto.converter.SlashHourDate;
import it.renriza.vodafonelean.util.DateUtils;

import java.lang.reflect.Type;

public class SlashHourDateSerializer implements JsonSerializer<SlashHourDate> {
    @Override
    public JsonElement serialize(SlashHourDate src, Type type, JsonSerializationContext context) {
        // A null wrapper or a null inner date returns null instead of a JsonPrimitive, so the
        // formatter is never handed null and the field carries no value.
        if (src == null || src.getDate() == null) {
            return null;
        }
        return new JsonPrimitive(DateUtils.formatDateTime(src.getDate()));
    }
}
