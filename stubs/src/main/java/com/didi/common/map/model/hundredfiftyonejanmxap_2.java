// Stand-in for the common map SDK's hundredfiftyonejanmxap_2 type, which the code only hands on.
package com.didi.common.map.model;

public class hundredfiftyonejanmxap_2 {
}
