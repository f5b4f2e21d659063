/*
 * Callbacks that NavVoiceManager hands out once one is registered through setBubbleListener,
 * covering bubble display and clicks on end-point info, traffic toggling and suggestion-page
 * requests for a city.
 */
package b8;

import com.didi.map.sdk.assistant.action.bean.EndPoiData;
import com.didi.nav.sdk.common.assistant.SugPageCallBack;

/**
 * 导航气泡的互动代理
 */
public interface GuideBubbleListener {
    int setTrafficEnabled(boolean show);

    boolean onBubbleClick(EndPoiData.BaseInfo baseInfo);

    boolean onShowBubble(EndPoiData.BaseInfo baseInfo);

    boolean onSugPageRequest(String cityId, SugPageCallBack callback);
}
