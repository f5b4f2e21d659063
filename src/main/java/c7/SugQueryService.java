package c7;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.common.map.model.LatLng;
import com.didi.map.sug.business.data.QueryAddress;
import com.didi.map.sug.business.data.QueryAddressRec;
import com.didi.map.sug.business.data.ReverseAddress;
import com.didi.map.sug.business.data.SugDriverInfo;
import com.sdk.poibase.model.reversegeo.ReverseGeoParam;

import a7.HomeCompanyInfo;
import df0.GeoRequestContext;

/**
 * @Description Sug 服务端数据查询服务接口
 */
public interface SugQueryService extends SugServices.SugBaseService {

    /**
     * 逆地理
     *
     * @param appContext 全局上下文
     * @param driverInfo 经纬度等基本信息
     * @param mapMode    中心点位置
     * @param callback   回调
     */
    void reverseGeocode(@NonNull Context appContext, SugDriverInfo driverInfo, LatLng mapMode, HomeCompanyInfo<ReverseAddress> callback);

    /**
     * 补全
     *
     * @param appContext 全局上下文
     * @param driverInfo 经纬度等基本信息
     * @param keyWords   输入的搜索词
     * @param searchType 搜索类型
     * @param callback   数据回调
     */
    void queryAddress(@NonNull Context appContext, SugDriverInfo driverInfo, String keyWords, int searchType, HomeCompanyInfo<QueryAddress> callback);

    /**
     * Builds the reverse-geocode request parameters from a request context and the map centre
     * point, without sending anything.
     */
    ReverseGeoParam buildReverseGeoParam(@NonNull Context appContext, GeoRequestContext geoRequestContext, LatLng mapMode);

    /**
     * Queries recommended addresses for a search type, with no keyword; results arrive through the
     * callback.
     */
    void queryAddressRecs(@NonNull Context appContext, SugDriverInfo driverInfo, int searchType, HomeCompanyInfo<QueryAddressRec> callback);
}
