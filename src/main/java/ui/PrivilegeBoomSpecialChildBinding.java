/*
 * Inflates the privilege special-child layout and looks up its five child views once, so callers
 * reach them as fields rather than by repeated lookups; only inflate creates an instance.
 */
package ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.sdk.business.core.broadorder.view.view.CustomTagFlowLayout;
import com.didi.sdk.tools.widgets.NetImageView;
import com.peltelin.driver.R;

/** View binding of hh_home_privilege_boom_special_child. */
public final class PrivilegeBoomSpecialChildBinding {
    /**
     * Root of the inflated layout, held privately and handed out as a plain View through getRoot.
     */
    private final LinearLayout root;
    public final TextView tvTitle;
    public final NetImageView nivOrderCategoryIcon;
    public final TextView tvPriceTypeText;
    public final CustomTagFlowLayout tflTags;
    public final LinearLayout llPrivilegeTip;

    /**
     * Each field is null if the inflated view holds no view with that id, as findViewById returns
     * null then.
     */
    private PrivilegeBoomSpecialChildBinding(LinearLayout root) {
        this.root = root;
        tvTitle = root.findViewById(R.id.tvTitle);
        nivOrderCategoryIcon = root.findViewById(R.id.nivOrderCategoryIcon);
        tvPriceTypeText = root.findViewById(R.id.tvPriceTypeText);
        tflTags = root.findViewById(R.id.tflTags);
        llPrivilegeTip = root.findViewById(R.id.llPrivilegeTip);
    }

    public View getRoot() {
        return root;
    }

    /**
     * The cast needs a LinearLayout at the root or throws ClassCastException; with attachToParent
     * true, inflate returns the parent rather than the layout root, so the parent must then be a
     * LinearLayout and the lookups search it.
     */
    public static PrivilegeBoomSpecialChildBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new PrivilegeBoomSpecialChildBinding(
                (LinearLayout) inflater.inflate(R.layout.hh_home_privilege_boom_special_child, parent, attachToParent));
    }
}
