// Stand-in for the POI SDK's user callback that PoiSelectParam holds: gives the signed-in uid.
package df0;

public interface UserInfoCallback {
    String getUid();
}
