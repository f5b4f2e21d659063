// Stand-in for the business API's sign models: what a sign request carries (the agreement dialog's
// texts and the document to sign).
package com.didi.sdk.business.api;

public class SignModels {

    public static class SignRequest {
        public boolean agreed;
        public String title;
        public String content;
        public String linkText;
        public String agreeButton;
        public String refuseButton;
        public String linkUrl;
        public String scene;
        public String docId;
    }
}
