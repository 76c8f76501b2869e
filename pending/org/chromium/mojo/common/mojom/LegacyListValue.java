/*
 * Serializes a Mojo struct with no fields to and from messages. decode validates an 8-byte
 * version-0 header and builds an instance holding only that version, while encode writes nothing
 * past the header. Since there is no state, all instances of the class compare equal and share one
 * hash code.
 */
package org.chromium.mojo.common.mojom;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

public final class LegacyListValue extends Struct {

    /**
     * Size of the header alone.
     */
    private static final int STRUCT_SIZE = 8;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {
            new DataHeader(STRUCT_SIZE, 0)
    };
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];


    public LegacyListValue() {
        this(0);
    }

    private LegacyListValue(int version) {
        super(STRUCT_SIZE, version);
    }

    public static LegacyListValue decode(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        // Depth bookkeeping is paired in try/finally, so a header that fails validation still
        // restores the decoder's depth.
        decoder0.increaseStackDepth();
        try {
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            LegacyListValue result = new LegacyListValue(mainDataHeader.elementsOrVersion);
            return result;
        } finally {
            decoder0.decreaseStackDepth();
        }
    }

    public static LegacyListValue deserialize(ByteBuffer data) {
        if (data == null)
            return null;
        // The message gets an empty handle list.
        return deserialize(new Message(data, new ArrayList<>()));
    }

    public static LegacyListValue deserialize(Message message) {
        return decode(new Decoder(message));
    }

    @Override
    protected final void encode(Encoder encoder0) {
        // The returned encoder is unused because there are no fields to write.
        encoder0.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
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

        return true;
    }

    @Override
    public int hashCode() {
        // Only the class feeds the hash, which is consistent with equals treating every instance
        // as equal.
        int result = 31 + getClass().hashCode();
        return result;
    }
}
