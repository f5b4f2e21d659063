/*
 * Guide-sign mission data with ids, type codes, title and picture URL, plus position lists and
 * buttons. The lists start empty instead of null, so callers can iterate or add to them without a
 * null check.
 */
package h0;

import com.didi.common.map.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 诱导牌下发信息
 */
public class MissionInfo {
    public long missionId=0;
    public long missionType=0;
    public long routeId=0;
    public long shapeType=0;
    public String missionTitle;
    public String missionPicUrl;
    //展示位置
    public List<LatLng> showPoss=new ArrayList<>();
    public List<LatLng> missionCoors=new ArrayList<>();
    public List<ButtonInfo> buttonInfo=new ArrayList<>();




    public static class ButtonInfo{
        public long buttonValue;
        public long buttonType;
        public String buttonTitle;
        public String buttonPicUrl;
    }
}
