// Stand-in for the navigation engine SDK: CarStateListener, a plain type the navigation code hands on.
package com.didi.hawiinav.core.engine.car;

public interface CarStateListener {
}
