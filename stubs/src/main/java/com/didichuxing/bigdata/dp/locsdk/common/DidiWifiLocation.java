// Stand-in for the location SDK's Wi-Fi fix model: a position found from Wi-Fi.
package com.didichuxing.bigdata.dp.locsdk.common;

public class DidiWifiLocation {
}
