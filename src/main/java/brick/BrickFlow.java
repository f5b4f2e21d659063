/*
 * Starts a verification flow by handing the request to the VelsaZa singleton, which reports the
 * end through the callback's onFinish.
 */
package brick;

import callback.FinishCallback;
import velsaza.VelsaZa;

/** The verification main flow: fetch the request's params, then run the collect they name. */
public final class BrickFlow {
    private BrickFlow() {
    }

    public static void start(BrickRequest request, FinishCallback callback) {
        VelsaZa.getInstance().brickWithParams(request, callback::onFinish);
    }
}
