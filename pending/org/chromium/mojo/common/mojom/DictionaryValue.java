/*
 * Carries a string-keyed map of Value unions in a Mojo message, as a struct whose only field is a
 * pointer to that map. decode reads the header, then the map pointer, then two parallel arrays
 * (keys first, then values), and zips them into a HashMap. encode splits the map into the same two
 * arrays in one pass over its entries, so index i of each array forms one pair. equals and
 * hashCode depend only on that map.
 */
package org.chromium.mojo.common.mojom;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

public final class DictionaryValue extends Struct {

    /**
     * Eight bytes of struct header plus the one 8-byte map pointer at offset 8.
     */
    private static final int STRUCT_SIZE = 16;
    /**
     * Only version 0 is listed, and readAndValidateDataHeader checks incoming headers against this
     * list.
     */
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {
            new DataHeader(STRUCT_SIZE, 0)
    };
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    public Map<String, Value> values;

    public DictionaryValue() {
        this(0);
    }

    private DictionaryValue(int version) {
        super(STRUCT_SIZE, version);
    }

    public static DictionaryValue decode(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        // Depth is raised before reading nested data and lowered in the finally block, so it stays
        // balanced even when validation throws.
        decoder0.increaseStackDepth();
        DictionaryValue result;
        try {
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            result = new DictionaryValue(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {
                {
                    // The map sits behind the pointer at offset 8. Inside the map, the keys array
                    // pointer is at offset 8 and the values array pointer is at offset 16.
                    Decoder decoder1 = decoder0.readPointer(8, false);
                    decoder1.readDataHeaderForMap();
                    String[] keys;
                    {
                        Decoder decoder2 = decoder1.readPointer(8, false);
                        DataHeader si2 = decoder2.readDataHeaderForPointerArray(-1);
                        keys = new String[si2.elementsOrVersion];
                        // Each key is an 8-byte string pointer after the 8-byte array header, so
                        // key 2 is read at 8 + 8*2 = 24.
                        for (int i2 = 0; i2 < si2.elementsOrVersion; ++i2) {
                            keys[i2] =
                                    decoder2.readString(8 + (8 * i2), false);
                        }
                    }
                    Value[] values;
                    {
                        Decoder decoder2 = decoder1.readPointer(16, false);
                        // Passing keys.length requires the values array to have as many elements
                        // as there are keys, which keeps the two arrays pairable by index.
                        DataHeader si2 = decoder2.readDataHeaderForUnionArray(keys.length);
                        values = new Value[si2.elementsOrVersion];
                        for (int i2 = 0; i2 < si2.elementsOrVersion; ++i2) {
                            // Union slots are 16 bytes each, so value 1 starts at 8 + 16*1 = 24.
                            values[i2] = Value.decode(decoder2, 8 + (16 * i2));
                        }
                    }
                    // Pairs are inserted by index, so if the same key appears twice the later
                    // value overwrites the earlier one.
                    result.values = new HashMap<String, Value>();
                    for (int i1 = 0; i1 < keys.length; ++i1) {
                        result.values.put(keys[i1], values[i1]);
                    }
                }
            }
        } finally {
            decoder0.decreaseStackDepth();
        }
        return result;
    }

    public static DictionaryValue deserialize(ByteBuffer data) {
        if (data == null) {
            return null;
        }
        return deserialize(new Message(data, new ArrayList<org.chromium.mojo.system.Handle>()));
    }

    public static DictionaryValue deserialize(Message message) {
        return decode(new Decoder(message));
    }


    @Override
    protected final void encode(Encoder encoder0) {
        Encoder encoder1 = encoder0.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        // A null map is written as a null pointer at offset 8, not as an empty map.
        if (values == null) {
            encoder1.encodeNullPointer(8, false);
        } else {
            Encoder encoder2 = encoder1.encoderForMap(8);
            // Keys and values are copied into parallel arrays in a single pass over the entry set.
            // Position i of both arrays therefore comes from the same entry, which matches how
            // decode zips them back.
            String keys[] = new String[values.size()];
            Value values2[] = new Value[values.size()];
            int index0 = 0;
            for (Map.Entry<String, Value> entry : values.entrySet()) {
                keys[index0] = entry.getKey();
                values2[index0++] = entry.getValue();
            }
            {
                Encoder encoder3 = encoder2.encodePointerArray(keys.length, 8, -1);
                for (int i0 = 0; i0 < keys.length; ++i0) {
                    encoder3.encode(keys[i0], 8 + (8 * i0), false);
                }
            }
            {
                // The layout mirrors decode: 16-byte union slots after the array header, pointed
                // to from offset 16 of the map.
                Encoder encoder3 = encoder2.encodeUnionArray(values2.length, 16, -1);
                for (int i0 = 0; i0 < values2.length; ++i0) {
                    encoder3.encode(values2[i0], 8 + (16 * i0), false);
                }
            }
        }
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null) {
            return false;
        }
        if (getClass() != object.getClass()) {
            return false;
        }
        DictionaryValue other = (DictionaryValue) object;

        // Only the map is compared, so the version is not part of equality.
        if (!BindingsHelper.equals(this.values, other.values)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // The class hash seeds the result, and the map's hash is then folded in with the 31
        // multiplier.
        int result = 31 + getClass().hashCode();

        result =
                31 * result + BindingsHelper.hashCode(values);

        return result;
    }
}
