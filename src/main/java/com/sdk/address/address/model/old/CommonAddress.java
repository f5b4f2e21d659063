/*
 * Holds one address record whose fields map to short JSON keys through Gson annotations, and can
 * be built from an Address. getAddressText returns the first non-empty value among address,
 * addressDetail and displayName.
 */
package com.sdk.address.address.model.old;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommonAddress implements Serializable
{
    /**
     * The no-argument constructor keeps this initializer, so a missing "area" key leaves the value
     * 0.
     */
    @SerializedName ("area")
    public int cityId = 0;
    @SerializedName ("cityname")
    public String cityName;
    @SerializedName ("name")
    public String name;
    @SerializedName ("to_name")
    public String displayName;
    @SerializedName ("to_address")
    public String address;
    @SerializedName ("addr")
    public String addressDetail;
    @SerializedName ("lat")
    public double latitude;
    @SerializedName ("lng")
    public double longitude;
    @SerializedName ("uid")
    public String uid;
    @SerializedName ("searchid")
    public String searchId;
    @SerializedName ("srctag")
    public String srcTag;

    public CommonAddress() {}

    public String getDisplayName() {
        return displayName;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty. For example, with address "" and
     * addressDetail "Main St" this returns "Main St". If both are empty it returns displayName,
     * which may be null.
     */
    public String getAddressText() {
        if (!TextUtils.isEmpty(address))
            return address;
        else if (!TextUtils.isEmpty(addressDetail))
            return addressDetail;
        else
            return getDisplayName();
    }

    @Override
    public String toString() {
        return "CommonAddressResult{" +
                "cityId=" + cityId +
                ", cityName='" + cityName + '\'' +
                ", name='" + name + '\'' +
                ", displayName='" + displayName + '\'' +
                ", address='" + address + '\'' +
                ", addressDetail='" + addressDetail + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", uid=" + uid +
                ", searchid=" + searchId +
                ", srctag=" + srcTag +
                '}';
    }

    /**
     * A null argument leaves every field at its default: cityId 0, coordinates 0.0 and strings
     * null. name is never copied, and address and addressDetail both take the same getAddress()
     * value.
     */
    public CommonAddress(Address address) {
        if (address != null) {
            cityId = address.cityId;
            cityName = address.cityName;
            displayName = address.getDisplayName();
            this.address = address.getAddress();
            addressDetail = address.getAddress();
            latitude = address.latitude;
            longitude = address.longitude;
            searchId = address.searchId;
            srcTag = address.srcTag;
            uid = address.uid;
        }
    }
}
