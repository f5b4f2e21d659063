// Stand-in for the business API's pay config: what the host tells the pay SDK.
package com.didi.sdk.business.api;

public interface PayConfigApi {

    interface Provider {
        String getPayHost();

        int getBusinessType();

        String getChannelId();

        String getWechatId();
    }
}
