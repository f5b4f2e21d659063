/*
 * Parses one push message from JSON. The id is read as text, and Gson reads the body into the type
 * argument that the receiver's class declares for MessageReceiver; that type is found by
 * reflection during construction.
 */
package ch;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import bh.MessageReceiver;

/**
 * One unified DMC push message as a receiver sees it. The data is
 * {"msg_id": ..., "msg_type": ..., "msg_body": object or JSON text}; the body is read into the
 * receiver's message type (null without one).
 */
public class DmcMessage<T> {

    private final String msgId;
    private final T msgBody;

    public DmcMessage(JSONObject data, MessageReceiver<T> receiver) {
        // The null fallback makes an absent msg_id give null instead of an empty string.
        msgId = data.optString("msg_id", null);
        T body = null;
        Object raw = data.opt("msg_body");
        if (raw != null && raw != JSONObject.NULL) {
            // toString gives a JSONObject body's JSON text and returns a string body as it is, so
            // both forms parse. An absent or JSON-null body leaves msgBody null.
            body = new Gson().fromJson(raw.toString(), bodyType(receiver));
        }
        msgBody = body;
    }

    public String getMsgId() {
        return msgId;
    }

    public T getMsgBody() {
        return msgBody;
    }

    /** The T of the receiver's MessageReceiver<T>. */
    private static Type bodyType(MessageReceiver<?> receiver) {
        // Checks only the interfaces each class declares directly, walking up the superclasses. If
        // none is a parameterized MessageReceiver, Object.class is used and Gson yields generic
        // maps or lists.
        for (Class<?> c = receiver.getClass(); c != null; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType
                        && ((ParameterizedType) t).getRawType() == MessageReceiver.class) {
                    return ((ParameterizedType) t).getActualTypeArguments()[0];
                }
            }
        }
        return Object.class;
    }
}
