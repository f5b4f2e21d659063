// Stand-in for the verification SDK's guide answer; only its card type is named.
package com.didi.safety.onesdk.business.model;

public class GuideResponseResult {

    public static class Card {
    }
}
