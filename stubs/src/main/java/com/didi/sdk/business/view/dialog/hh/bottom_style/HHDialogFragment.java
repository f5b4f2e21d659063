// Stand-in for the SDK's bottom-style dialog: the dialog info's title, an image and the message in
// a column. Subclasses
// restyle the image and text views through imageView()/textView(), called once the views exist.
package com.didi.sdk.business.view.dialog.hh.bottom_style;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.tools.widgets.KfTextView;

public class HHDialogFragment extends DialogFragment {
    protected final DialogServiceProvider.DialogInfo dialogInfo;
    private ImageView image;
    private KfTextView text;

    public HHDialogFragment(DialogServiceProvider.DialogInfo dialogInfo) {
        this.dialogInfo = dialogInfo;
    }

    public ImageView imageView() {
        return image;
    }

    public KfTextView textView() {
        return text;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(inflater.getContext());
        title.setText(dialogInfo.title);
        root.addView(title);
        image = new ImageView(inflater.getContext());
        root.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        text = new KfTextView(inflater.getContext(), null);
        text.setText(dialogInfo.message);
        root.addView(text);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imageView();
        textView();
    }
}
