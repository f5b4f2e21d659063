/*
 * Binds the detection_item layout: inflate builds the view tree, and the private constructor looks
 * up the title, content and setting views by id once, so callers read fields instead of repeating
 * findViewById.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.sdk.business.core.statedetection.R;

public final class DetectionItemBinding {
    private final View root;
    public final TextView txTitle;
    public final TextView txContent;
    public final TextView btSetting;

    private DetectionItemBinding(View root) {
        this.root = root;
        txTitle = root.findViewById(R.id.tx_title);
        txContent = root.findViewById(R.id.tx_content);
        btSetting = root.findViewById(R.id.bt_setting);
    }

    public View getRoot() {
        return root;
    }

    /**
     * With attachToParent true the inflater returns the parent, which then becomes root.
     */
    public static DetectionItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new DetectionItemBinding(inflater.inflate(R.layout.detection_item, parent, attachToParent));
    }
}
