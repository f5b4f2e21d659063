/*
 * Tests DispatchDialogUtils: hook info parsed from a dispatch message and shown as a dialog, and
 * pop info shown as a dialog fragment. A message is built as JSON whose msg_body carries hook_info
 * as a JSON string, and is wrapped in a DmcMessage with a receiver for type 5. The test then reads
 * the parsed DialogInfo, the latest Robolectric dialog, and the fragment found under
 * PopViewManager.TAG.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.core.dispatch.model.DispatchDmcData;
import com.didi.sdk.business.view.PopViewManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import bh.MessageReceiver;
import ch.DmcMessage;

@RunWith(RobolectricTestRunner.class)
public class DispatchDialogUtilsTest {

    /**
     * Listens for message type 5, matching msg_type in the test data; onReceived does nothing, and
     * the test never needs it.
     */
    static class Receiver implements MessageReceiver<DispatchDmcData.Data> {
        @Override
        public int[] getTargetMsgTypes() {
            return new int[]{5};
        }

        @Override
        public void onReceived(DmcMessage<DispatchDmcData.Data> dmcMsg) {
        }
    }

    @Test
    public void hookDialogFromDmcGetsAKnowButtonAndPopShowsItsContent() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JSONObject data = new JSONObject().put("msg_type", 5).put("msg_body",
                new JSONObject().put("hook_info", "{\"title\":\"Order taken\",\"content\":\"By another driver\"}"));
        DialogServiceProvider.DialogInfo info = DispatchDialogUtils.INSTANCE.parseHookInfo(new DmcMessage<>(data, new Receiver()));
        DispatchDialogUtils.INSTANCE.showHookDialog(activity, info);
        // Once the dialog is shown, the info holds one button: Got it, of type 2.
        assertEquals("Got it", info.button.get(0).text);
        assertEquals(2, info.button.get(0).type);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Malformed hook_info makes parsing return null instead of throwing.
        data.put("msg_body", new JSONObject().put("hook_info", "{broken"));
        assertNull(DispatchDialogUtils.INSTANCE.parseHookInfo(new DmcMessage<>(data, new Receiver())));

        DispatchDmcData.PopInfo pop = new DispatchDmcData.PopInfo();
        pop.content = "Rain ahead";
        DispatchDialogUtils.INSTANCE.showPopInfo(activity.getSupportFragmentManager(), activity, pop);
        // The fragment is added through the main looper, so the looper is idled before the
        // fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment shown = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(PopViewManager.TAG);
        TextView message = shown.requireDialog().findViewById(android.R.id.message);
        // The pop content lands in the dialog's standard message view.
        assertEquals("Rain ahead", message.getText().toString());
    }
}
