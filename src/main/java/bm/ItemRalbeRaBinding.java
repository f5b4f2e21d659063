/*
 * Holds the views of one item_ralbe_ra row, looked up by id once when the layout is inflated, so
 * callers set the title, content and setting text through fields instead of searching again.
 */
package bm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.sdk.business.core.statedetection.R;

public final class ItemRalbeRaBinding {
    private final View root;
    public final TextView txTitle;
    public final TextView txContent;
    public final TextView btSetting;

    private ItemRalbeRaBinding(View root) {
        this.root = root;
        txTitle = root.findViewById(R.id.tx_title);
        txContent = root.findViewById(R.id.tx_content);
        btSetting = root.findViewById(R.id.bt_setting);
    }

    public View getRoot() {
        return root;
    }

    /**
     * This is the only way to build one. When attachToParent is true, LayoutInflater returns the
     * parent rather than the row, so the ids are then looked up inside the parent.
     */
    public static ItemRalbeRaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ItemRalbeRaBinding(inflater.inflate(R.layout.item_ralbe_ra, parent, attachToParent));
    }
}
