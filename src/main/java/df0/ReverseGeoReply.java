/*
 * Gson fills result from the reply's JSON; it stays null when the field is absent.
 */
package df0;

import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;

import java.util.List;

/**
 * Reply of a reverse geocode: the places at a position, the best first.
 */
public class ReverseGeoReply extends HttpResultBase {
    public List<RpcPoi> result;
}
