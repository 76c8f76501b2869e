package com.ixridor.adformtrackingsdk;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Reads the fields of a protobuf message by number (the SDK's messages have no getters). */
public class ProtoFields {
    /** Every value of a field: a ByteString for length-delimited fields, a Long for varints. */
    public static List<Object> values(byte[] message, int field) throws IOException {
        List<Object> values = new ArrayList<>();
        CodedInputStream in = CodedInputStream.newInstance(message);
        for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
            int wireType = tag & 7;
            Object value = wireType == 2 ? in.readBytes() : wireType == 0 ? (Object) in.readInt64() : null;
            if (value == null) {
                in.skipField(tag);
            } else if (tag >>> 3 == field) {
                values.add(value);
            }
        }
        return values;
    }

    public static byte[] message(byte[] message, int field) throws IOException {
        return ((ByteString) values(message, field).get(0)).toByteArray();
    }

    public static String string(byte[] message, int field) throws IOException {
        List<Object> values = values(message, field);
        return values.isEmpty() ? null : ((ByteString) values.get(0)).toStringUtf8();
    }
}
