/*
 * Holds the sfc_fragment root and its views, found once by id: a gradient header, a scroll view
 * around a network image, and an agree check, tip and button.
 */
package bl;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.didi.sdk.business.core.sfc.R;
import com.didi.sdk.tools.widgets.NetImageView;

public final class SfcFragmentBinding {
    private final View root;
    public final View vGradientHeader;
    public final ScrollView svImgContainer;
    public final NetImageView nivImg;
    public final ImageView ivCheckAgree;
    public final TextView tvAgreeTip;
    public final TextView tvAgreeBtn;

    private SfcFragmentBinding(View root) {
        this.root = root;
        vGradientHeader = root.findViewById(R.id.v_gradient_header);
        svImgContainer = root.findViewById(R.id.sv_img_container);
        nivImg = root.findViewById(R.id.niv_img);
        ivCheckAgree = root.findViewById(R.id.iv_check_agree);
        tvAgreeTip = root.findViewById(R.id.tv_agree_tip);
        tvAgreeBtn = root.findViewById(R.id.tv_agree_btn);
    }

    public View getRoot() {
        return root;
    }

    public static SfcFragmentBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the layout root's layout attributes are not applied and the
        // caller must attach getRoot itself.
        return new SfcFragmentBinding(inflater.inflate(R.layout.sfc_fragment, null, false));
    }
}
