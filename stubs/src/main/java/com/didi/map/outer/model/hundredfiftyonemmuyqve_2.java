// Stand-in for the DiDi map SDK: hundredfiftyonemmuyqve_2, a plain type the navigation code hands on.
package com.didi.map.outer.model;

public class hundredfiftyonemmuyqve_2 {
}
