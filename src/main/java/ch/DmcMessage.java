package ch;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import bh.MessageReceiver;

/**
 * One unified DMC push message as a receiver sees it. The data is
 * {"msg_id": ..., "msg_type": ..., "msg_body": object or JSON text}; the body is read into the
 * receiver's message type only when msg_type is one of the receiver's target types, else it is
 * null.
 */
public class DmcMessage<T> {

    private final String msgId;
    private final int msgType;
    private final T msgBody;

    public DmcMessage(JSONObject data, MessageReceiver<T> receiver) {
        msgId = data.optString("msg_id", null);
        msgType = data.optInt("msg_type", -1);
        T body = null;
        Object raw = data.opt("msg_body");
        if (raw != null && raw != JSONObject.NULL && targets(receiver, msgType)) {
            body = new Gson().fromJson(raw.toString(), bodyType(receiver));
        }
        msgBody = body;
    }

    public String getMsgId() {
        return msgId;
    }

    public int getMsgType() {
        return msgType;
    }

    public T getMsgBody() {
        return msgBody;
    }

    private static boolean targets(MessageReceiver<?> receiver, int type) {
        for (int t : receiver.getTargetMsgTypes()) {
            if (t == type) {
                return true;
            }
        }
        return false;
    }

    /** The T of the receiver's MessageReceiver<T>. */
    private static Type bodyType(MessageReceiver<?> receiver) {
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
