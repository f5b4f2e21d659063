// Stand-in for the navigation engine SDK: CarEngine, a plain type the navigation code hands on.
package com.didi.hawiinav.core.engine.car;

public class CarEngine {
}
