// Stand-in for the verification SDK's business types.
package com.didi.safety.onesdk;

public enum BIZ_TYPE {
    TYPE_FACE, TYPE_OCR, TYPE_GLOBAL_FACE, TYPE_GLOBAL_BIOMETRIC, TYPE_CAR_FACE
}
