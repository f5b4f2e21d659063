// Stand-in for the tools SDK's guide bubble: a PopupWindow with the text, shown below its anchor.
package com.didi.sdk.tools.widgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class GuidePop {

    private final PopupWindow window;

    GuidePop(PopupWindow window) {
        this.window = window;
    }

    public PopupWindow getWindow() {
        return window;
    }

    public void show(View anchor, int xOff, int yOff, int anchorScreenX) {
        window.showAsDropDown(anchor, xOff, yOff);
    }

    public static class Builder {
        private CharSequence text;
        private boolean cancelable;
        private boolean outsideTouchable;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int gravity;
        private int offset;

        public Builder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setOffset(int offset) {
            this.offset = offset;
            return this;
        }

        public GuidePop create(Context context) {
            TextView content = new TextView(context);
            content.setText(text);
            content.setGravity(gravity);
            content.setPadding(offset, offset, offset, offset);
            PopupWindow window = new PopupWindow(content, width, ViewGroup.LayoutParams.WRAP_CONTENT, cancelable);
            window.setOutsideTouchable(outsideTouchable);
            return new GuidePop(window);
        }
    }
}
