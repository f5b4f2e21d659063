/*
 * Reports whether the device's NFC is switched on.
 */
package util;

import android.content.Context;
import android.nfc.NfcAdapter;

public class NfcUtils {

    /** False on a device without NFC. */
    public static boolean isNfcEnabled(Context context) {
        // getDefaultAdapter returns null on a device without NFC hardware, hence the null check
        // before isEnabled.
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
        return adapter != null && adapter.isEnabled();
    }
}
