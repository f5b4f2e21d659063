/*
 * Runs a route search request that allows up to five retries, notifies the callback when the
 * search starts, and logs each retry. When the request stops, it packs the stop data and error
 * code into one result for the callback's finish method. isRetryable sorts error codes into those
 * that allow another attempt and those that end the request.
 */
package requester;

import androidx.annotation.NonNull;

import com.didi.hawaii.log.HWLog;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

import request.RequestConfig;
import request.RequestScheduler;
import search.RouteSearcher;

public class MultiRouteRequester extends BaseRouteRequester {

    public RouteSearcher.Callback callback;

    public MultiRouteRequester(RequestConfig config, RequestScheduler scheduler, RouteSearcher.Callback callback) {
        super(config, scheduler);
        // This sets the limit on the passed config object itself, so any other holder of that
        // object sees five too.
        config.setMaxRetries(5);
        this.callback = callback;
    }

    @Override
    public void onStart() {
        HWLog.hundredfiftyoneenkeaxpl("req", "MultiRouteRequester onStart");
        callback.onSearchStart();
    }

    @Override
    public int getRequestType() {
        return 0;
    }

    // Decides per error code whether a failed request is tried again.
    @Override
    public boolean isRetryable(int errorCode) {
        switch (errorCode) {
            case 30014:
            case 40000:
            case 30007:
            case 30030:
            case 31005:
            case 30040:
            case 30009:
            case 30012:
            case 30011:
                return false;
            case 10000:
            case 10003:
            case 20001:
            case 20002:
            case 20004:
            case 20005:
            case 20009:
            case 20010:
            case 20022:
            case 30008:
            case 30000:
            case 10001:
            case 40001:
                return true;
            default:
                // Unlisted codes fall through here: 20003 gives false, 500 gives true, and 30001
                // fails the last check, so it gives false.
                if (errorCode >= 10000 && errorCode <= 29999) {
                    return false;
                }
                return errorCode < 30000;
        }
    }

    @Override
    public void onRetry(int errorCode) {
        HWLog.hundredfiftyoneenkeaxpl("req", "MultiRouteRequester onRetry");
    }

    @Override
    public void onStop(@NonNull BaseRouteRequester.StopInfo stopInfo) {
        HWLog.hundredfiftyoneenkeaxpl("req", "MultiRouteRequester onStop, errorCode = " + stopInfo.errorCode);
        // The stop data and error code go through the wrapper's builder chain, so the callback
        // receives both in one result.
        callback.onSearchFinish(new SearchRouteResultWrapper.hundredfiftyoneiddcgrvo_2().hundredfiftyonejieuatvd(stopInfo.data).hundredfiftyonetrrfd(stopInfo.errorCode).hundredfiftyoneodzbd());
    }

}
