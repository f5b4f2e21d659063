/*
 * Sends the app-update check. checkUpdate hands a task to Schedulers.execute, and that task posts
 * the dAppUpdate/index request with the current city id. The caller's callback is passed straight
 * to NetRequestManager, which receives the NAppUpdateResponse.
 */
package pa0;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.LocationService;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.tools.utils.Schedulers;
import com.peltelin.driver.other.upgrade.NAppUpdateResponse;

public class UpdateRequester {

    /**
     * 检查APP是否需要升级
     */
    public void checkUpdate(@NonNull final String md5Key, final NetRequestCallback<NAppUpdateResponse> callback) {
        Schedulers.execute(new Runnable() {
            @Override
            public void run() {
                // The city id is read when the task runs, not when checkUpdate is called.
                NetRequestManager.getInstance().sendRequest(
                        new NetParam.Builder()
                                .api("dAppUpdate/index")
                                .param("city_id", LocationService.getInstance().getCityId())
                                .build(),
                        callback);
            }
        });

    }
}
