// Stand-in for the departure-selection SDK's controller versions.
package com.didi.sdk.map.mappoiselect;

public enum DepartureControllerType {
    DEPARTURE_V6
}
