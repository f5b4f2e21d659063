/*
 * One city entry from a group's "cities" array; openCar stays 0 when the key is absent, and
 * groupName, unlike the other fields, has no serialized key.
 */
package app.citydata;

import com.google.gson.annotations.SerializedName;

public class CityInfo implements java.io.Serializable {

    @SerializedName("cityid")
    public int cityID;

    @SerializedName("name")
    public String cityName;

    @SerializedName("tags")
    public String tags;

    @SerializedName("open_wanliu")
    public int openCar = 0;

    public String groupName;

}
