/*
 * Gson fills this versioned city-list payload: the "groups" array becomes list, and each Group
 * holds its name and its CityInfo entries.
 */
package app.citydata;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * City list data bean.
 */
public class CityGroupResponse {
    @SerializedName("version")
    public int version;

    @SerializedName("groups")
    public ArrayList<Group> list;

    public boolean isValid() {
        return true;
    }

    public class Group {
        @SerializedName("name")
        public String groupName;

        @SerializedName("cities")
        public ArrayList<CityInfo> allList;
    }
}
