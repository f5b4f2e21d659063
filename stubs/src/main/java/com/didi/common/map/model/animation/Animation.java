// Stand-in for the common map SDK's marker animation type, which the code only hands on.
package com.didi.common.map.model.animation;

public class Animation {
}
