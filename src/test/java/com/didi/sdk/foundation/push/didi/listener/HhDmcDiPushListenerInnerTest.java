/*
 * Feeds raw unified-request push payloads through the push manager to a HhDmcDiPushListenerInner
 * and checks how it routes them to receivers by message type. Receiver declares its target types
 * and records each message, or throws when built with fails set. The test checks four things. A
 * throwing receiver does not stop the others. The body is parsed whether it comes as an object or
 * as an escaped JSON string. Bad JSON is dropped, and removed receivers get nothing more. The
 * listener is unregistered in finally because the manager is a shared singleton.
 */
package com.didi.sdk.foundation.push.didi.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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

    /**
     * Target of the msg_body JSON: the payload keys oid and n fill these fields.
     */
    public static class Body {
        String oid;
        int n;
    }

    static class Receiver implements MessageReceiver<Body> {
        final List<DmcMessage<Body>> got = new ArrayList<>();
        final int[] types;
        final boolean fails;

        /**
         * The varargs types become the array this receiver reports as the message types it wants.
         */
        Receiver(boolean fails, int... types) {
            this.types = types;
            this.fails = fails;
        }

        @Override
        public int[] getTargetMsgTypes() {
            return types;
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
        // Sends the payload as UTF-8 bytes tagged with the unified-request message type.
        TPushManager.getInstance().deliver(PushMessageType.kPushMessageTypeUnifyReq.getValue(),
                payload.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void channelMessageReachesTheReceiversOfItsTypeOnceWithItsBody() {
        HhDmcDiPushListenerInner dmc = new HhDmcDiPushListenerInner();
        // failing is listed first and throws, yet security still gets the message, so one
        // receiver's exception does not stop delivery to the rest.
        Receiver failing = new Receiver(true, 990005);
        Receiver security = new Receiver(false, 990005, 990006);
        Receiver other = new Receiver(false, 7);
        dmc.addListeners(Arrays.asList(failing, security, other));
        TPushManager.getInstance().registerListener(dmc);
        try {
            deliver("{\"msg_id\":\"m1\",\"msg_type\":990005,\"msg_body\":{\"oid\":\"o1\",\"n\":2}}");
            assertEquals("m1", security.got.get(0).getMsgId());
            assertEquals("o1", security.got.get(0).getMsgBody().oid);
            assertEquals(2, security.got.get(0).getMsgBody().n);
            // Exactly one entry: the message reaches security once even though security lists two
            // types.
            assertEquals(1, security.got.size());
            assertTrue(other.got.isEmpty());

            // Here msg_body is a string holding escaped JSON, and it is still parsed into Body;
            // msg_id is absent.
            deliver("{\"msg_type\":990005,\"msg_body\":\"{\\\"oid\\\":\\\"o2\\\"}\"}");
            assertEquals("o2", security.got.get(1).getMsgBody().oid);

            // Unparseable payload: nothing is added, as the later size of 2 for security shows.
            deliver("not json");
            dmc.removeListener(security);
            deliver("{\"msg_type\":990005,\"msg_body\":{}}");
            // Type 7 with no msg_body still reaches other, with a null body.
            deliver("{\"msg_type\":7}");
            assertEquals(2, security.got.size());
            assertNull(other.got.get(0).getMsgBody());
        } finally {
            TPushManager.getInstance().unregisterListener(dmc);
        }
    }
}
