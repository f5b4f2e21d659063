/*
 * Binds the sfc_travel_confirm layout: a title bar with a close icon, a car list and a seat list
 * in RecyclerViews, and a confirm button. The nested LayoutTitle and LayoutBottom group the title
 * and bottom views and are resolved in the same constructor pass as the rest.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.core.sfc.R;

public final class SfcTravelConfirmBinding {
    private final View root;
    public final LayoutTitle layoutTitle;
    public final RecyclerView rvCarList;
    public final TextView tvSeatTitle;
    public final RecyclerView rvSeatList;
    public final LayoutBottom layoutBottom;

    public static final class LayoutTitle {
        public final TextView tvTitle;
        public final ImageView ivClose;

        /**
         * Searches the whole root by id, not a separate included view.
         */
        LayoutTitle(View root) {
            tvTitle = root.findViewById(R.id.tv_title);
            ivClose = root.findViewById(R.id.iv_close);
        }
    }

    public static final class LayoutBottom {
        public final TextView tvConfirm;

        LayoutBottom(View root) {
            tvConfirm = root.findViewById(R.id.tv_confirm);
        }
    }

    private SfcTravelConfirmBinding(View root) {
        this.root = root;
        layoutTitle = new LayoutTitle(root);
        rvCarList = root.findViewById(R.id.rv_car_list);
        tvSeatTitle = root.findViewById(R.id.tv_seat_title);
        rvSeatList = root.findViewById(R.id.rv_seat_list);
        layoutBottom = new LayoutBottom(root);
    }

    public View getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so layout_ attributes on the layout's root are not turned into
     * layout params; whoever adds the view supplies them.
     */
    public static SfcTravelConfirmBinding inflate(LayoutInflater inflater) {
        return new SfcTravelConfirmBinding(inflater.inflate(R.layout.sfc_travel_confirm, null, false));
    }
}
