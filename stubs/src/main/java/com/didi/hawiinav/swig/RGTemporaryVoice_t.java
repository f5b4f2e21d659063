// Stand-in for the navigation engine SDK: RGTemporaryVoice_t, a plain type the navigation code hands on.
package com.didi.hawiinav.swig;

public class RGTemporaryVoice_t {
}
