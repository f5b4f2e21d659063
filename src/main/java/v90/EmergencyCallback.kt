/*
 * Decides whether an emergency check passes, based on whether the app is in the foreground,
 * whether serving is active, and online status.
 */
package v90

import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.tools.utils.ActivityUtils
import dh.ServiceLauncher
import sj.ServiceCallback

class EmergencyCallback : ServiceCallback.Callback() {
    override fun checkEmergency(isEmergencyType: Boolean): Boolean {
       if(ActivityUtils.AppState.isInForeground(BusinessApi.getInstance().appContext)){
           return true
       }else if(ServiceLauncher.getInstance().isServingActive && !isEmergencyType){
           return true
       }else if(OnlineStateBusinessService.getInstance().isOnline || ActivityUtils.AppState.isAppOnBackground(BusinessApi.getInstance().appContext)){
           return false
       }else{
           // Reached when offline and the app is neither foreground nor background.
           return true
       }
    }
}
