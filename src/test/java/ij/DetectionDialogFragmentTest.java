/*
 * Shows the detection dialog in a host activity and checks its layout: the second child is an
 * image 150dp square, and the third is a text view holding the message at 18sp. The expected sizes
 * are converted with the same display metrics, so the checks hold at any test density.
 */
package ij;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.util.TypedValue;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.tools.widgets.KfTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetectionDialogFragmentTest {

    @Test
    public void showsASquareImageAndLargeText() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        DetectionDialogFragment dialog = new DetectionDialogFragment(
                new DialogServiceProvider.DialogInfo.Builder().setTitle("Check").setMessage("Face the camera").build());
        dialog.show(host.getSupportFragmentManager(), "detect");
        // Showing the dialog commits its fragment asynchronously; idling the main looper lets the
        // view be created before it is inspected.
        shadowOf(getMainLooper()).idle();
        // Children are taken by position, so reordering the layout's children breaks these casts.
        ImageView image = (ImageView) ((android.view.ViewGroup) dialog.getView()).getChildAt(1);
        KfTextView text = (KfTextView) ((android.view.ViewGroup) dialog.getView()).getChildAt(2);
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, host.getResources().getDisplayMetrics());
        assertEquals(px, image.getLayoutParams().width);
        assertEquals(px, image.getLayoutParams().height);
        assertEquals("Face the camera", text.getText().toString());
        // Text size is a float in pixels, and the 0.01 tolerance allows for rounding.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, host.getResources().getDisplayMetrics()),
                text.getTextSize(), 0.01);
    }
}
