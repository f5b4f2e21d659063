// Stand-in for the message SDK's home message model: one message card of the home list, with where
// a tap on the card or on its button leads.
package com.didi.sdk.business.core.msg.api.model;

public class HomeMsg {
    public String mTitle;
    public String mSubTitle;
    public String mSource;
    public String mText;
    public String mSubText;
    public long mPushTimeInSeconds;
    public ActionButton mActionButton;
    /** JSON with extra texts ("third_text"). */
    public String mExtendValue;
    public String mStatisticsContent;
    /** The page a tap on the card opens (an app scheme URL). */
    public String mUrl;

    public static class ActionButton {
        public String mText;
        /** The page the button opens; none falls back to the card's. */
        public String mUrl;
    }
}
