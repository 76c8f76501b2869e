/*
 * Decodes and encodes a Mojo struct with no fields, reading or writing only an 8-byte header at
 * version 0, so each instance carries nothing but its version.
 */
package org.chromium.mojo.common.mojom;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

public final class FilePath extends Struct {

	/**
	 * Header only, with no field data after it.
	 */
	private static final int STRUCT_SIZE = 8;
	private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {
			new DataHeader(STRUCT_SIZE, 0)
	};
	private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];


	public FilePath() {
		this(0);
	}

	private FilePath(int version) {
		super(STRUCT_SIZE, version);
	}

	public static FilePath decode(Decoder decoder0) {
		if (decoder0 == null) {
			return null;
		}
		decoder0.increaseStackDepth();
		try {
			// Validating the header is the whole decode, and the result keeps the version read
			// from it.
			DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
			FilePath result = new FilePath(mainDataHeader.elementsOrVersion);
			return result;
		} finally {
			decoder0.decreaseStackDepth();
		}
	}

	public static FilePath deserialize(ByteBuffer data) {
		if (data == null)
			return null;
		// Wraps the buffer in a Message with an empty handle list.
		return deserialize(new Message(data, new ArrayList<>()));
	}

	public static FilePath deserialize(Message message) {
		return decode(new Decoder(message));
	}

	@Override
	protected final void encode(Encoder encoder0) {
		// Only reserves the header, because with no fields there is nothing else to write.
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

		// With no fields, any two instances of this exact class are equal, and hashCode depends on
		// the class alone.
		return true;
	}

	@Override
	public int hashCode() {
		int result = 31 + getClass().hashCode();
		return result;
	}
}
