// Stand-in for the security SDK's slider verification request.
package com.didichuxing.security.hmverify.slider;

public class HMSliderVerifyParam {
}
