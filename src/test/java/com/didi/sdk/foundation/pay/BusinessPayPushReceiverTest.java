/*
 * Checks that a pay push received through the push channel tells the pay result listeners that the
 * order was paid, and that a repeat push for an order with a saved pay record is skipped. Pushes
 * are built as protobuf bytes and delivered straight to the push manager.
 */
package com.didi.sdk.foundation.pay;

import static org.junit.Assert.assertEquals;

import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.tpush.contrl.TPushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import payrecord.PayRecordManager;

@RunWith(RobolectricTestRunner.class)
public class BusinessPayPushReceiverTest {

    private final List<String> seen = new ArrayList<>();

    @Test
    public void payPushTellsListenersPaidAndSkipsARepeatOfARecordedOrder() {
        // Each callback becomes one string of oid, paid flag and message, so the list shows both
        // the count and the content.
        PayServiceProviderImpl.PayResultListener listener = (oid, paid, msg) -> seen.add(oid + " " + paid + " " + msg);
        // The listener list is static, so the finally block removes this listener even when an
        // assertion fails.
        PayServiceProviderImpl.listeners.add(listener);
        try {
            // No pay record for p1: its repeat is handled again.
            push("p1");
            push("p1");
            // Saving p2's record before its pushes leaves only the first p2 push reported.
            PayRecordManager.getInstance().getController().savePayRecord(new PayRecordManager.PayRecord("p2", 1L));
            push("p2");
            push("p2");
            // An empty oid reports nothing.
            push("");
            assertEquals(Arrays.asList("p1 true Paid", "p1 true Paid", "p2 true Paid"), seen);
        } finally {
            PayServiceProviderImpl.listeners.remove(listener);
        }
    }

    /** A DriverMsgPayReq (oid = field 1) through the push channel that the app set up at start. */
    private static void push(String oid) {
        byte[] text = oid.getBytes(StandardCharsets.UTF_8);
        // Two header bytes, a tag for field 1 then one length byte, ahead of the oid's UTF-8
        // bytes; one length byte holds lengths up to 127.
        byte[] data = new byte[text.length + 2];
        data[0] = 0x0A;
        data[1] = (byte) text.length;
        System.arraycopy(text, 0, data, 2, text.length);
        TPushManager.getInstance().deliver(PushMessageType.kPushMessageTypeDriverMsgPayReq.getValue(), data);
    }
}
