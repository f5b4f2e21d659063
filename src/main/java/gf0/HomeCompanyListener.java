package gf0;

import androidx.annotation.Nullable;

import com.sdk.poibase.model.RpcPoi;

/**
 * 家/公司更新流程监听类
 */
public interface HomeCompanyListener {

/**
 * 家/公司 数据发生变化
 *
 * @param home 家
 * @param company 公司
 */
void onUpdated(@Nullable RpcPoi home, @Nullable RpcPoi company);

/**
 * 家的 POI 发生了变化
 *
 * @param home 家
 */
void onHomeChanged(@Nullable RpcPoi home);

/**
 * 公司的 POI 发生了变化
 *
 * @param company 公司
 */
void onCompanyChanged(@Nullable RpcPoi company);

/**
 * 批量修改开始
 */
void onStart();

/**
 * 批量修改完成
 */
void onFinished();

/**
 * No documented meaning beyond its name; callers decide what a reset represents.
 */
void onReset();
}
