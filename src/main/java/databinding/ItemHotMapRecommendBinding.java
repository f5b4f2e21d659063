/*
 * Binds the item_hot_map_recommend layout for a recommended place: inflate creates the tree and
 * the constructor resolves every child view by id once into final public fields, which callers
 * fill with the place, distance, labels, recommendation text and navigation button.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.sdk.business.core.statedetection.R;

public final class ItemHotMapRecommendBinding {
    private final View root;
    public final TextView locationTv;
    public final TextView tvDistanceDesc;
    public final LinearLayout llLabels;
    public final LinearLayout llRecommend;
    public final ImageView ivRfIcon;
    public final TextView tvRfText;
    public final TextView tvRfHighlightText;
    public final ImageView ivRfGuideIcon;
    public final TextView tvNaviBtn;
    public final View line;

    /**
     * Each lookup searches the whole tree under root; an id absent from the layout leaves its
     * field null.
     */
    private ItemHotMapRecommendBinding(View root) {
        this.root = root;
        locationTv = root.findViewById(R.id.location_tv);
        tvDistanceDesc = root.findViewById(R.id.tv_distance_desc);
        llLabels = root.findViewById(R.id.ll_labels);
        llRecommend = root.findViewById(R.id.ll_recommend);
        ivRfIcon = root.findViewById(R.id.iv_rf_icon);
        tvRfText = root.findViewById(R.id.tv_rf_text);
        tvRfHighlightText = root.findViewById(R.id.tv_rf_highlight_text);
        ivRfGuideIcon = root.findViewById(R.id.iv_rf_guide_icon);
        tvNaviBtn = root.findViewById(R.id.tv_navi_btn);
        line = root.findViewById(R.id.line);
    }

    public View getRoot() {
        return root;
    }

    /**
     * With attachToParent true the inflater returns parent, so the lookups then run over the
     * parent's tree.
     */
    public static ItemHotMapRecommendBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ItemHotMapRecommendBinding(inflater.inflate(R.layout.item_hot_map_recommend, parent, attachToParent));
    }
}
