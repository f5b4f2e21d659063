// Stand-in for the common map SDK's MapListener type, which the code only hands on.
package com.didi.common.map.model;

public interface MapListener {
}
