// Stand-in for the DiDi map SDK: ClickBlockBubbleParam, a plain type the navigation code hands on.
package com.didi.map.core.element;

public class ClickBlockBubbleParam {
}
