// Stand-in for the navigation engine SDK's hundredfiftyonekpplezxma_2 (handed on only).
package com.didi.navi.outer.json;

public class hundredfiftyonekpplezxma_2 {
}
