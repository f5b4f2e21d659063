/*
 * Shows a single text view asking for the ID card at the reader. The page is started with a
 * FaceNfcGuideResult as an extra under FaceNfcGuideActivity.EXTRA_PARAMS.
 */
package com.didi.security.diface.appeal.eid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.didi.security.diface.R;

/**
 * The ID-card read page: asks for the card at the phone's NFC reader (the reading is the device's).
 */
public class FaceNfcDetectActivity extends Activity {

    public static void start(Context context, FaceNfcGuideResult result) {
        Intent intent = new Intent(context, FaceNfcDetectActivity.class);
        intent.putExtra(FaceNfcGuideActivity.EXTRA_PARAMS, result);
        // No FLAG_ACTIVITY_NEW_TASK is set, so context must be an Activity for this start to
        // succeed.
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(R.string.onesdk_face_nfc_hold_card);
        setContentView(text);
    }
}
