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
    public int configId;
    public String salt;
    public boolean guide;

    /** The builder of the collect entry: config id, session id, salt, type, guide flag and host. */
    public static class hundredfiftyonebbtiyhrxz_2 {
        private final OneSdkParam p = new OneSdkParam();

        public hundredfiftyonebbtiyhrxz_2 hundredfiftyonebbtiyhrxz(int configId) {
            p.configId = configId;
            return this;
        }

        public hundredfiftyonebbtiyhrxz_2 hundredfiftyonelxpzy(String oneId) {
            p.oneId = oneId;
            return this;
        }

        public hundredfiftyonebbtiyhrxz_2 hundredfiftyonexvxxlwrml(String salt) {
            p.salt = salt;
            return this;
        }

        public hundredfiftyonebbtiyhrxz_2 hundredfiftyonekpplezxma(BIZ_TYPE type) {
            p.bizType = type;
            return this;
        }

        public hundredfiftyonebbtiyhrxz_2 hundredfiftyoneqnmqfdhkq(boolean guide) {
            p.guide = guide;
            return this;
        }

        public hundredfiftyonebbtiyhrxz_2 hundredfiftyoneenkeaxpl(String host) {
            p.host = host;
            return this;
        }

        public OneSdkParam hundredfiftyoneiddcgrvo() {
            return p;
        }
    }
}
