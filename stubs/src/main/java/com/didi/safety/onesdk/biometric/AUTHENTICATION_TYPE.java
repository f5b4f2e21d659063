// Stand-in for the verification SDK's authentication types.
package com.didi.safety.onesdk.biometric;

public enum AUTHENTICATION_TYPE {
    BIOMETRIC, PASSWORD
}
