// Stand-in for the POI SDK's recommendation reply: the home/company switch, both POIs and the time
// (seconds) they were last changed on the server.
package com.sdk.poibase.model.recsug;

import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;

public class RpcRecSug extends HttpResultBase {
    public int homeCompanySwitch;
    public RpcPoi home_poi;
    public RpcPoi company_poi;
    public int updateTime;

    /** A card of the recommendation list (tracking parameters of its children). */
    public static class Card {
    }

    @Override
    public String toString() {
        return super.toString() + ", switch=" + homeCompanySwitch + ", home=" + home_poi
                + ", company=" + company_poi + ", updateTime=" + updateTime;
    }
}
