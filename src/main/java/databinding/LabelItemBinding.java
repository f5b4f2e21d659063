/*
 * Binds label_item, whose root is a single TextView, so the binding keeps only that view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.sdk.business.core.statedetection.R;

public final class LabelItemBinding {
    private final TextView root;

    private LabelItemBinding(TextView root) {
        this.root = root;
    }

    public TextView getRoot() {
        return root;
    }

    /**
     * Needs attachToParent false, because with true the inflater returns the parent, while the
     * cast expects the label itself.
     */
    public static LabelItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new LabelItemBinding((TextView) inflater.inflate(R.layout.label_item, parent, attachToParent));
    }
}
