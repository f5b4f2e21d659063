package j3;

import com.didi.navi.outer.json.NavigationData;
import naviroute.NavRoute;

import java.util.ArrayList;

/**
 * error_code starts at 0, equal to NAVIGATION_PLAN_RESULT_SUCCESS, so a new instance reads as
 * success until a caller sets it.
 */
public class NavigationPlanResult {
    public static final int NAVIGATION_PLAN_RESULT_EXCEPTION = -1;
    public static final int NAVIGATION_PLAN_RESULT_SUCCESS = 0;
    public NavigationData navigationData;
    public ArrayList<NavRoute> lists = null;
    public String msg = "";
    public int error_code = 0;
    public String recommendInfo;
}
