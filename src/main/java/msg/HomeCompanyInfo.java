/*
 * An abstract RecyclerView holder with no members of its own beyond passing the item view up to
 * ViewHolder.
 */
package msg;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A holder of the message list.
 */
public abstract class HomeCompanyInfo extends RecyclerView.ViewHolder {

    public HomeCompanyInfo(View itemView) {
        super(itemView);
    }
}
