/*
 * Wraps the privilege tip layout, whose root is the tip text itself.
 */
package ui;

import android.view.LayoutInflater;
import android.widget.TextView;

import com.peltelin.driver.R;

/** View binding of hh_home_privilege_tip. */
public final class PrivilegeTipBinding {
    private final TextView root;
    public final TextView tvTip;

    private PrivilegeTipBinding(TextView root) {
        this.root = root;
        // The layout has no children to look up, so tvTip and root are one object.
        tvTip = root;
    }

    public TextView getRoot() {
        return root;
    }

    /**
     * Inflated without a parent, so the root's layout attributes are not applied.
     */
    public static PrivilegeTipBinding inflate(LayoutInflater inflater) {
        return new PrivilegeTipBinding((TextView) inflater.inflate(R.layout.hh_home_privilege_tip, null, false));
    }
}
