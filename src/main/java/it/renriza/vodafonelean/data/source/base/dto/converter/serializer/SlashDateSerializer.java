/*
 * Writes a SlashDate as the JSON string that DateUtils.formatDateSlash produces.
 */
package it.renriza.vodafonelean.data.source.base.dto.converter.serializer;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import it.renriza.vodafonelean.data.source.base.dto.converter.SlashDate;
import it.renriza.vodafonelean.util.DateUtils;

import java.lang.reflect.Type;

public class SlashDateSerializer implements JsonSerializer<SlashDate> {
    @Override
    public JsonElement serialize(SlashDate src, Type type, JsonSerializationContext context) {
        // A missing wrapper and a wrapper without a date both return null, so the formatter is
        // never handed null and the field carries no value.
        if (src == null || src.getDate() == null) {
            return null;
        }
        return new JsonPrimitive(DateUtils.formatDateSlash(src.getDate()));
    }
}
