// Stand-in for the departure-selection SDK's controller: remembers whether a recommended point was tapped.
package com.didi.sdk.map.mappoiselect;

public class DepartureController {
    public static volatile boolean recommendClicked;

    public static void setRecommendClicked(boolean clicked) {
        recommendClicked = clicked;
    }
}
