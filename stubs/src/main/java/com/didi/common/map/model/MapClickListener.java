// Stand-in for the common map SDK's MapClickListener type, which the code only hands on.
package com.didi.common.map.model;

public interface MapClickListener {
}
