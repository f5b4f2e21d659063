/*
 * Binds the item_status layout's views once, at inflate time. The title and content texts sit
 * alongside a bottom strip (llContentBottom with its content and "see" texts) and two detail
 * blocks, llDetailContentOne and llDetailContentTwo. There is also an icon and a "more" image.
 * Callers fill the public fields directly; the class keeps no other state and does no formatting
 * of its own.
 */
package bm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.sdk.business.core.statedetection.R;

public final class ItemStatusBinding {
    /**
     * This is the view given to the constructor, which is the inflated row, or the parent when
     * inflate attached to it.
     */
    private final View root;
    public final TextView txTitle;
    public final TextView txContent;
    public final TextView txBottomContent;
    public final TextView txBottomSee;
    public final TextView txDataTitle;
    public final TextView txDataContent;
    public final TextView txDataFirst;
    public final TextView txDataLast;
    public final TextView txDataTitleTwoLeft;
    public final TextView txDataContentTwoLeft;
    public final TextView txDataTwoLeft;
    public final TextView txDataTwoLeftLast;
    public final TextView txDataTitleTwoRight;
    public final TextView txDataContentTwoRight;
    public final TextView txDataTwoRight;
    public final TextView txDataTwoRightLast;
    public final ImageView ivMore;
    public final ImageView ivIcon;
    public final LinearLayout llContentBottom;
    public final LinearLayout llDetailContentOne;
    public final LinearLayout llDetailContentTwo;

    /**
     * Every field is found with findViewById under the root. An id that the layout lacks leaves
     * its field null, and later use of that field then throws.
     */
    private ItemStatusBinding(View root) {
        this.root = root;
        txTitle = root.findViewById(R.id.tx_title);
        txContent = root.findViewById(R.id.tx_content);
        txBottomContent = root.findViewById(R.id.tx_bottom_content);
        txBottomSee = root.findViewById(R.id.tx_bottom_see);
        txDataTitle = root.findViewById(R.id.tx_data_title);
        txDataContent = root.findViewById(R.id.tx_data_content);
        txDataFirst = root.findViewById(R.id.tx_data_first);
        txDataLast = root.findViewById(R.id.tx_data_last);
        // The TwoLeft and TwoRight fields repeat the txDataTitle, txDataContent, txDataFirst and
        // txDataLast pattern once per side, each with its own id.
        txDataTitleTwoLeft = root.findViewById(R.id.tx_data_title_two_left);
        txDataContentTwoLeft = root.findViewById(R.id.tx_data_content_two_left);
        txDataTwoLeft = root.findViewById(R.id.tx_data_two_left);
        txDataTwoLeftLast = root.findViewById(R.id.tx_data_two_left_last);
        txDataTitleTwoRight = root.findViewById(R.id.tx_data_title_two_right);
        txDataContentTwoRight = root.findViewById(R.id.tx_data_content_two_right);
        txDataTwoRight = root.findViewById(R.id.tx_data_two_right);
        txDataTwoRightLast = root.findViewById(R.id.tx_data_two_right_last);
        ivMore = root.findViewById(R.id.iv_more);
        ivIcon = root.findViewById(R.id.iv_icon);
        llContentBottom = root.findViewById(R.id.ll_content_bottom);
        llDetailContentOne = root.findViewById(R.id.ll_detail_content_one);
        llDetailContentTwo = root.findViewById(R.id.ll_detail_content_two);
    }

    public View getRoot() {
        return root;
    }

    /**
     * Inflates R.layout.item_status and binds in one step. With attachToParent true, the ids are
     * searched from the parent that LayoutInflater returns.
     */
    public static ItemStatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ItemStatusBinding(inflater.inflate(R.layout.item_status, parent, attachToParent));
    }
}
