/*
 * Copies the user id, address type and requester type of a POI selection into a new batch update
 * parameter; any other field keeps whatever its constructor sets.
 */
package rf0;

import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.homecompany.param.BatchUpdateParam;

/**
 * Builds a home/company batch update request from the selection parameters.
 */
public class BatchUpdateParamConverter {
    /**
     * A null selection throws NullPointerException at the first field read.
     */
    public static BatchUpdateParam toBatchUpdateParam(PoiSelectParam poiSelectParam) {
        BatchUpdateParam param = new BatchUpdateParam();
        param.userId = poiSelectParam.userId;
        param.addressType = poiSelectParam.addressType;
        param.requesterType = poiSelectParam.requesterType;
        return param;
    }
}
