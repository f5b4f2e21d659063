// Stand-in for the navigation engine SDK: RGTemporaryVoiceTypeEnum, a plain type the navigation code hands on.
package com.didi.hawiinav.swig;

public class RGTemporaryVoiceTypeEnum {
}
