// Stand-in for the common map SDK's LayerItem type, which the code only hands on.
package com.didi.common.map.model;

public class LayerItem {
}
