// Stand-in for the verification SDK's session parameters, set by the caller of a verification.
package com.didi.safety.onesdk;

import java.util.List;

public class OneSdkParam {
    public String host;
    public String bizCode;
    public BIZ_TYPE bizType;
    public String oneId;
    public String token;
    public List<String> cardArray;
    public String locale;
    public boolean cameraPermissionBackloaded;
}
