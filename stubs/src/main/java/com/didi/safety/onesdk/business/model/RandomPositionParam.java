// Stand-in for the verification SDK's random-position parameters of a detection.
package com.didi.safety.onesdk.business.model;

public class RandomPositionParam {
}
