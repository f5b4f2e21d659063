// Stand-in for the business API's dialog types: what a dialog shows (DialogInfo, also parsed from
// JSON) and the callbacks of its buttons. Button type 1 is the positive button, 2 the negative.
package com.didi.sdk.business.api;

import java.util.ArrayList;
import java.util.List;

public final class DialogServiceProvider {

    private DialogServiceProvider() {
    }

    public static class DialogInfo {
        public String title;
        public String message;
        public List<DialogButtonInfo> button;

        public static class Builder {
            private final DialogInfo info = new DialogInfo();

            public Builder setTitle(String title) {
                info.title = title;
                return this;
            }

            public Builder setMessage(String message) {
                info.message = message;
                return this;
            }

            public Builder addButton(DialogButtonInfo button) {
                if (info.button == null) {
                    info.button = new ArrayList<>();
                }
                info.button.add(button);
                return this;
            }

            public DialogInfo build() {
                return info;
            }
        }

        public static class DialogButtonInfo {
            public static final int TYPE_POSITIVE = 1;
            public static final int TYPE_NEGATIVE = 2;

            public String text;
            public boolean is_highlight;
            public int type;
            public String url;
            public boolean dismiss = true;

            public static class Builder {
                private final DialogButtonInfo button = new DialogButtonInfo();

                public Builder setType(int type) {
                    button.type = type;
                    return this;
                }

                public Builder setText(String text) {
                    button.text = text;
                    return this;
                }

                public Builder setHighlighted(boolean highlighted) {
                    button.is_highlight = highlighted;
                    return this;
                }

                public Builder setDismiss(boolean dismiss) {
                    button.dismiss = dismiss;
                    return this;
                }

                public DialogButtonInfo build() {
                    return button;
                }
            }
        }
    }

    /** Told which kind of button closed a dialog. */
    public interface DialogCallback<T> {
        void onPositiveClick(String dialogId, T data, String key);

        default void onNegativeClick(String dialogId, T data, String key) {
        }
    }

    public abstract static class SimpleDialogCallback<T> implements DialogCallback<T> {
        @Override
        public void onPositiveClick(String dialogId, T data, String key) {
        }

        @Override
        public void onNegativeClick(String dialogId, T data, String key) {
        }
    }

    public interface ButtonClickListener {
        void onButtonClick(int type, int index, String url);
    }

    /** Told once a dialog is done. */
    public interface Callback<T> {
        void onResult(String requestId, T extra, String errorMsg);
    }

    public interface Dialog {
        void dismiss();
    }

    /** A loading dialog that the app shows and hides. */
    public interface LoadingDialogService {
        android.app.Dialog getInstance();

        android.app.Dialog show();

        android.app.Dialog showWithMessage(String msg);

        android.app.Dialog showWithTimeout(long timeout);

        void dismiss();

        boolean isShowing();
    }
}
