// Stand-in for the POI SDK's home/company batch update request.
package com.sdk.poibase.homecompany.param;

import com.sdk.poibase.model.RpcPoi;

public class BatchUpdateParam {
    public String userId;
    public int addressType;
    public String requesterType;
    public int switchStatus;
    public int updateTime;
    public RpcPoi homeInfo;
    public RpcPoi companyInfo;

    @Override
    public String toString() {
        return "BatchUpdateParam{" + userId + ", type=" + addressType + ", switch=" + switchStatus
                + ", time=" + updateTime + ", home=" + homeInfo + ", company=" + companyInfo + "}";
    }
}
