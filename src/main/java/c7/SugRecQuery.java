package c7;

import androidx.annotation.Nullable;

import com.didi.map.sug.business.data.SugDriverInfo;

import a7.HomeCompanyInfo;
import app.citydata.CityGroupResponse;

/**
 * Supplies recommended addresses for the completion screen; the driver info may be null, so
 * implementations must tolerate a missing location.
 */
public interface SugRecQuery {

    /**
     * 获取补全界面的推荐地址列表
     *
     * @param searchType      搜索类型
     * @param driverInfo      经纬度等基本信息
     * @param companyInfoCall 结果的回调
     */
    void queryRecs(int searchType, @Nullable SugDriverInfo driverInfo, HomeCompanyInfo<CityGroupResponse> companyInfoCall);
}
