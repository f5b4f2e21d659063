// Stand-in for Wire 1.x's runtime (wire-runtime 1.x is not served; 6.x/7.x have another Wire):
// parseFrom reads a message from the protobuf wire format into its @ProtoField fields (string,
// int32/int64/bool; fields of other numbers are skipped), get gives a field's value or a default.
package com.squareup.wire;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class Wire {

    public static <T> T get(T value, T defaultValue) {
        return value != null ? value : defaultValue;
    }

    public <M> M parseFrom(byte[] bytes, Class<M> messageClass) throws IOException {
        try {
            Constructor<M> constructor = messageClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            M message = constructor.newInstance();
            int[] pos = {0};
            while (pos[0] < bytes.length) {
                long key = readVarint(bytes, pos);
                Object value;
                switch ((int) (key & 7)) {
                    case 0:
                        value = readVarint(bytes, pos);
                        break;
                    // Fixed64 fields are skipped here, unlike Wire 1.x, which reads them into
                    // double, fixed64 and sfixed64 fields.
                    case 1:
                        value = null;
                        pos[0] += 8;
                        break;
                    case 2:
                        int length = (int) readVarint(bytes, pos);
                        if (length < 0 || pos[0] + length > bytes.length) {
                            throw new IOException("Truncated message");
                        }
                        value = Arrays.copyOfRange(bytes, pos[0], pos[0] + length);
                        pos[0] += length;
                        break;
                    // Fixed32 fields are skipped here, unlike Wire 1.x, which reads them into
                    // float, fixed32 and sfixed32 fields.
                    case 5:
                        value = null;
                        pos[0] += 4;
                        break;
                    default:
                        throw new IOException("Unknown wire type " + (key & 7));
                }
                Field field = fieldOf(messageClass, (int) (key >>> 3));
                if (field != null && value != null) {
                    field.setAccessible(true);
                    field.set(message, convert(field.getType(), value));
                }
            }
            if (pos[0] > bytes.length) {
                throw new IOException("Truncated message");
            }
            return message;
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IOException("Cannot read " + messageClass.getName(), e);
        }
    }

    private static Field fieldOf(Class<?> messageClass, int tag) {
        for (Field field : messageClass.getDeclaredFields()) {
            ProtoField mark = field.getAnnotation(ProtoField.class);
            if (mark != null && mark.tag() == tag) {
                return field;
            }
        }
        return null;
    }

    /**
     * Only String, Integer, Long and Boolean fields are filled here, and varints are not
     * zigzag-decoded. Wire 1.x also reads sint, enum, bytes, nested-message and repeated fields.
     */
    private static Object convert(Class<?> type, Object value) {
        if (type == String.class) {
            return new String((byte[]) value, StandardCharsets.UTF_8);
        }
        long number = (Long) value;
        if (type == Integer.class) {
            return (int) number;
        }
        return type == Boolean.class ? (Object) (number != 0) : (Object) number;
    }

    private static long readVarint(byte[] bytes, int[] pos) throws IOException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (pos[0] >= bytes.length) {
                throw new IOException("Truncated message");
            }
            byte b = bytes[pos[0]++];
            result |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new IOException("Malformed varint");
    }
}
