// Stand-in for the dispatch business's DMC message model: the body of a dispatch message (with
// the hook dialog as JSON text), the hook dialog and the pop notice, read by Gson.
package com.didi.sdk.business.core.dispatch.model;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DispatchDmcData {

    public static class Data {
        @SerializedName("hook_info")
        public String hookInfo;

        public String getHookInfo() {
            return hookInfo;
        }
    }

    /** The hook dialog: title, message and buttons. */
    public static class ExceptionInfo {
        public String title;
        public String content;
        public List<DialogServiceProvider.DialogInfo.DialogButtonInfo> button;

        public DialogServiceProvider.DialogInfo toDialogInfo() {
            DialogServiceProvider.DialogInfo info = new DialogServiceProvider.DialogInfo();
            info.title = title;
            info.message = content;
            info.button = button;
            return info;
        }
    }

    public static class PopInfo {
        public String content;

        public String getContent() {
            return content;
        }
    }
}
