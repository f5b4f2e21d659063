// Stand-in for the POI SDK's list of common addresses with the home/company switch.
package com.sdk.poibase.model.common;

import com.sdk.poibase.model.HttpResultBase;

import java.util.ArrayList;

public class RpcCommon extends HttpResultBase {
    public ArrayList<RpcCommonPoi> commonAddresses;
    public int homeCompanySwitch;
}
