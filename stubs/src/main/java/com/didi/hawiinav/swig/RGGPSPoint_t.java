// Stand-in for the navigation engine SDK: RGGPSPoint_t, a plain type the navigation code hands on.
package com.didi.hawiinav.swig;

public class RGGPSPoint_t {
}
