// Stand-in for the SDK's tag flow layout: a view per tag, made and bound by its adapter, laid out
// left to right and wrapped into rows.
package com.didi.sdk.tools.widgets.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class TagFlowLayout extends ViewGroup {

    public interface ITagFlowAdapter {
        View onCreateView(ViewGroup parent);

        void onBind(View itemView, ITag tag);
    }

    private ITagFlowAdapter adapter;

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ITagFlowAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ITagFlowAdapter adapter) {
        this.adapter = adapter;
    }

    /** Shows the tags; none (or no adapter) leaves the layout empty. */
    public void setTags(List<? extends ITag> tags) {
        removeAllViews();
        if (tags == null || adapter == null) {
            return;
        }
        for (ITag tag : tags) {
            View view = adapter.onCreateView(this);
            adapter.onBind(view, tag);
            addView(view);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int max = MeasureSpec.getSize(widthMeasureSpec);
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0, y = 0, row = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (bounded && x > 0 && x + child.getMeasuredWidth() > max) {
                x = 0;
                y += row;
                row = 0;
            }
            x += child.getMeasuredWidth();
            width = Math.max(width, x);
            row = Math.max(row, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(y + row, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = 0, y = 0, row = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > r - l) {
                x = 0;
                y += row;
                row = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
            row = Math.max(row, child.getMeasuredHeight());
        }
    }
}
