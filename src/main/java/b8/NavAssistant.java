/*
 * Contract for the navigation-page assistant that NavVoiceManager holds between attachNavAssistant
 * and detachNavAssistant. It groups status handling, action and execution results, lifecycle calls
 * for navigation and page visibility, and display data such as ETA, distance, route name and
 * traffic.
 */
package b8;

import android.content.Context;

import com.didi.map.sdk.assistant.nav.ActionExecResult;
import com.didi.map.sdk.assistant.net.action.ActionResult;

public interface NavAssistant {

    boolean isValidStatus(int status);

    boolean onActionResult(ActionResult result);

    boolean handleExecResult(ActionExecResult execResult);

    void setStatus(int status);

    int getStatus();

    int getProgress();

    boolean isActive(int status);

    void start();

    void stopNavi();

    void reset();

    int getDisplayText(Context context, boolean fromAssistManager);

    boolean canHandleAction(ActionResult actionResult);

    boolean handleActionResult(ActionResult actionResult);

    boolean isStatusAllowed(int status);

    int getIconId(Context context, boolean isNavPage);

    int getDistanceText(Context context, String distance);

    int getTextId(Context context, String text);

    int getTipTextId(Context context, int tipDistance);

    String getETAText();

    String getEDAText();

    String getFormatETAText();

    String getRouteName();

    ca.TrafficReport.TrafficInfo getTrafficInfo();

    int getTrafficStatus();

    void clear();

    boolean isVoiceEnabled();

    void onPageResume();

    void onPageHidden();

}
