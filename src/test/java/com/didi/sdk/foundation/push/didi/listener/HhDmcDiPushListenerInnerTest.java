package com.didi.sdk.foundation.push.didi.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.tpush.contrl.TPushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bh.MessageReceiver;
import ch.DmcMessage;

@RunWith(RobolectricTestRunner.class)
public class HhDmcDiPushListenerInnerTest {

    public static class Body {
        String oid;
        int n;
    }

    static class Receiver implements MessageReceiver<Body> {
        final List<DmcMessage<Body>> got = new ArrayList<>();
        final int type;
        final boolean fails;

        Receiver(int type, boolean fails) {
            this.type = type;
            this.fails = fails;
        }

        @Override
        public int[] getTargetMsgTypes() {
            return new int[]{type};
        }

        @Override
        public void onReceived(DmcMessage<Body> dmcMsg) {
            if (fails) {
                throw new IllegalStateException("broken");
            }
            got.add(dmcMsg);
        }
    }

    private static void deliver(String payload) {
        TPushManager.getInstance().deliver(PushMessageType.kPushMessageTypeUnifyReq.getValue(),
                payload.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void channelMessageReachesEachReceiverWithTheBodyOnlyForItsType() {
        HhDmcDiPushListenerInner dmc = new HhDmcDiPushListenerInner();
        Receiver failing = new Receiver(990005, true);
        Receiver security = new Receiver(990005, false);
        Receiver other = new Receiver(7, false);
        dmc.addListeners(Arrays.asList(failing, security, other));
        TPushManager.getInstance().registerListener(dmc);
        try {
            deliver("{\"msg_id\":\"m1\",\"msg_type\":990005,\"msg_body\":{\"oid\":\"o1\",\"n\":2}}");
            assertEquals("m1", security.got.get(0).getMsgId());
            assertEquals("o1", security.got.get(0).getMsgBody().oid);
            assertEquals(2, security.got.get(0).getMsgBody().n);
            assertNull(other.got.get(0).getMsgBody());

            deliver("{\"msg_type\":990005,\"msg_body\":\"{\\\"oid\\\":\\\"o2\\\"}\"}");
            assertEquals("o2", security.got.get(1).getMsgBody().oid);

            deliver("not json");
            dmc.removeListener(security);
            deliver("{\"msg_type\":990005,\"msg_body\":{}}");
            assertEquals(2, security.got.size());
            assertEquals(3, other.got.size());
        } finally {
            TPushManager.getInstance().unregisterListener(dmc);
        }
    }
}
