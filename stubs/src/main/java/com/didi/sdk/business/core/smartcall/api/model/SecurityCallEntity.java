// Stand-in for the smart call business's security call message body, read by Gson.
package com.didi.sdk.business.core.smartcall.api.model;

import com.google.gson.annotations.SerializedName;

public class SecurityCallEntity {

    @SerializedName("phone_id")
    public String phoneId;
    @SerializedName("phone_type")
    public Integer phoneType;
    public String oid;

    public String getPhoneId() {
        return phoneId;
    }

    public Integer getPhoneType() {
        return phoneType;
    }

    public String getOid() {
        return oid;
    }
}
