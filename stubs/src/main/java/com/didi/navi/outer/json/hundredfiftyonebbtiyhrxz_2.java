// Stand-in for the navigation engine SDK's hundredfiftyonebbtiyhrxz_2 (handed on only).
package com.didi.navi.outer.json;

public class hundredfiftyonebbtiyhrxz_2 {
}
