/*
 * Keeps each user's home and company POIs, their last update time and a loaded flag in
 * HomeCompanyPoiStore, and syncs them with the server through a HomeCompanyRemoteSource. Local
 * edits are written first and the caller is told of success at once; the server is then updated
 * without a callback, and only while the static homeCompanySwitch is open. The switch is set from
 * the first-load response, from reconciliation in checkSaveHomeCompanyData, and from the result of
 * batchUpdateSync. checkSaveHomeCompanyData compares local and remote update times so that the
 * newer side wins. remoteSource must be set before any send, and getInstance sets it.
 */
package gf0;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.R;
import com.sdk.poibase.homecompany.param.BatchUpdateParam;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;

import commonpoi.CommonPoiManager;

import df0.LogFacade;
import df0.PoiRpcClient;
import df0.UserInfoCallback;

import hf0.HttpCallback;

import rf0.BatchUpdateParamConverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 家/公司信息本地仓库
 */
public class HomeCompanyRepository {

  public static final String TAG = "HomeCompanyRepository";

  /**
   * Holds the application context taken in the constructor rather than the one passed in, and
   * every store read and write goes through it.
   */
  public Context context;
  /**
   * Null until setRemoteSource runs; sendBatchUpdate dereferences it, so an instance built with
   * the constructor alone must be given a source before any batch operation.
   */
  public HomeCompanyRemoteSource remoteSource;

  /**
   * 家/公司功能开关（1打开，0关闭）
   */
  public static int homeCompanySwitch;
  /**
   * 家/公司打开功能
   */
  public static final int HOME_COMPANY_SWITCH_OPEN = 1;
  /**
   * 家/公司关闭功能
   */
  public static final int HOME_COMPANY_SWITCH_CLOSE = 0;

  public static HomeCompanyRepository sharedInstance;

  /**
   * Created lazily by getInstance, which uses only the context of its first call.
   */
  public static HomeCompanyRepository instance;

  public HomeCompanyRepository(Context context) {
    this.context = context.getApplicationContext();
  }

  /**
   * 获取当前 HomeCompanyRepository 的实例
   *
   * @param context 上下文
   * @return 单例
   */
  public static HomeCompanyRepository getInstance(Context context) {
    // Double-checked creation: the outer test skips the lock once the instance exists, and the
    // inner test stops two threads that both passed the outer test from each building one.
    if (instance == null) {
      synchronized (HomeCompanyRepository.class) {
        if (instance == null) {
          instance = new HomeCompanyRepository(context);
          // Wires the RPC client in as the remote source, so sendBatchUpdate has a target.
          instance.setRemoteSource(PoiRpcClient.getInstance(context));
        }
      }
    }
    return instance;
  }

  /**
   * 设置网络请求数据源
   */
  public final void setRemoteSource(HomeCompanyRemoteSource remoteSource) {
    this.remoteSource = remoteSource;
  }

  /**
   * 批量更新
   */
  public void batchUpdateSync(PoiSelectParam poiSelectParam, final boolean isOpened,
      final OperationCallback callback) {
    // A null param returns silently, and the callback is never invoked.
    if (poiSelectParam == null) {
      return;
    }
    LogFacade.debug(TAG, "batchUpdateHcInfoSync param: " + poiSelectParam + " switchOn: " + isOpened);
    BatchUpdateParam batchParam = BatchUpdateParamConverter.toBatchUpdateParam(poiSelectParam);
    // Seconds since the epoch, cast to int; for example, 1,234,567 ms becomes 1234.
    int uploadTime = (int) (System.currentTimeMillis() / 1000);
    if (isOpened) {
      // 打开开关，填入最新的本地数据
      batchParam = fillLocalData(batchParam);
      // These assignments must come after fillLocalData, which writes requesterType, the current
      // static switch and the stored update time; setting them afterwards sends the requested open
      // state and the current time instead.
      batchParam.requesterType = "home_company";
      batchParam.switchStatus = HOME_COMPANY_SWITCH_OPEN;
      batchParam.updateTime = uploadTime;
    } else {
      // 关闭开关，数据全部置空
      batchParam.homeInfo = null;
      // With the line above, this sends no addresses when closing; the local store is not touched
      // in this branch.
      batchParam.companyInfo = null;
      batchParam.requesterType = "home_company";
      batchParam.switchStatus = HOME_COMPANY_SWITCH_CLOSE;
      batchParam.updateTime = uploadTime;
    }
    // The static switch changes only when this callback runs, not when the request is sent, so
    // batchDelete and batchUpdate keep using the old value until then.
    sendBatchUpdate(batchParam, new HttpCallback<HttpResultBase>() {
      @Override
      public void onSuccess(HttpResultBase result) {
        // A null result leaves the switch unchanged and never reaches the caller's callback.
        if (result == null) {
          return;
        }
        LogFacade.debug(TAG, "batchUpdateHcInfoSync onSuccess result: " + result);
        int errNo = result.errno;
        // An errno of 0 moves the switch to the requested state, and any other errno sets it to
        // the opposite state, so a rejected attempt to open leaves it closed.
        if (errNo == 0) {
          if (isOpened) {
            // 接口成功，打开开关
            homeCompanySwitch = HOME_COMPANY_SWITCH_OPEN;
          } else {
            // 成功，关闭开关
            homeCompanySwitch = HOME_COMPANY_SWITCH_CLOSE;
          }
        } else {
          if (isOpened) {
            // 接口错误，开关保持关闭
            homeCompanySwitch = HOME_COMPANY_SWITCH_CLOSE;
          } else {
            // 接口错误，开关保持打开
            homeCompanySwitch = HOME_COMPANY_SWITCH_OPEN;
          }
        }

        if (callback != null) {
          callback.onResult(new OperationResult(errNo, result.errmsg));
        }
      }

      @Override
      public void onFail(IOException e) {
        LogFacade.debug(TAG, "batchUpdateHcInfoSync onFail exception: " + (e != null ? e.getMessage() : ""));
        // A transport failure is handled like a non-zero errno: the switch is set to the opposite
        // of the requested state.
        if (isOpened) {
          // 失败，关闭开关
          homeCompanySwitch = HOME_COMPANY_SWITCH_CLOSE;
        } else {
          // 失败，开关保持打开
          homeCompanySwitch = HOME_COMPANY_SWITCH_OPEN;
        }

        if (callback != null) {
          // The exception is passed on as received, which may be null.
          callback.onFail(e);
        }
      }
    });
  }


  /**
   * 仅保存家的POI
   *
   * @param userId 用户ID
   * @param homePoi 家的POI
   */
  public void saveHomePoi(String userId, RpcPoi homePoi) {
    HomeCompanyPoiStore.saveHomePoi(context, userId, homePoi);
  }

  /**
   * 仅保存公司的POI
   *
   * @param userId 用户ID
   * @param companyPoi 公司的POI
   */
  public void saveCompanyPoi(String userId, RpcPoi companyPoi) {
    HomeCompanyPoiStore.saveCompanyPoi(context, userId, companyPoi);
  }

  /**
   * 设置修改的更新时间
   *
   * @param userId 用户ID
   * @param updateTime 更新时间
   */
  public void setUpdateTime(String userId, int updateTime) {
    HomeCompanyPoiStore.saveUpdateTime(context, userId, updateTime);
  }

  /**
   * 获取用户修改时间
   */
  public int getUpdateTime(String userId) {
    return HomeCompanyPoiStore.getUpdateTime(context, userId);
  }

  /**
   * 此账号在本机是否已加载过家/公司数据
   *
   * @param userId 用户ID
   * @return true 已加载过
   */
  public boolean isFirstLoad(String userId) {
    return HomeCompanyPoiStore.isLoaded(context, userId);
  }

  /**
   * 设置此账号在此手机上用过
   *
   * @param userId 用户ID
   * @param isFirstLoad 是否已加载过
   */
  public void setFirstLoad(String userId, boolean isFirstLoad) {
    HomeCompanyPoiStore.setLoaded(context, userId, isFirstLoad);
  }

  /**
   * 获取家的poi
   *
   * @param userId 用户ID
   * @return RpcPoi
   */
  public RpcPoi getHomePoi(String userId) {
    return HomeCompanyPoiStore.getHomePoi(context, userId);
  }

  /**
   * 获取公司的poi
   *
   * @param userId 用户ID
   * @return RpcPoi
   */
  public RpcPoi getCompanyPoi(String userId) {
    return HomeCompanyPoiStore.getCompanyPoi(context, userId);
  }

  /**
   * 根据字符串读取本地保存的POI
   *
   * @param value 字符串
   * @return RpcPoi
   */
  public RpcPoi readPoi(String value) {
    return HomeCompanyPoiStore.getPoiByKey(context, value);
  }

  /**
   * 清除本地的家/公司数据
   *
   * @param userId 用户ID
   */
  public void clearLocal(String userId, List<String> bindAccounts) {
    HomeCompanyPoiStore.clearLoaded(context, userId);
    HomeCompanyPoiStore.clearHomePoi(context, userId);
    HomeCompanyPoiStore.clearCompanyPoi(context, userId);
    HomeCompanyPoiStore.clearUpdateTime(context, userId);

    // Each bound account's stored data is cleared the same way; bindAccounts
    // must not be null or the loop throws.
    for (String bindAccount : bindAccounts) {
      HomeCompanyPoiStore.clearLoaded(context, bindAccount);
      HomeCompanyPoiStore.clearHomePoi(context, bindAccount);
      HomeCompanyPoiStore.clearCompanyPoi(context, bindAccount);
      HomeCompanyPoiStore.clearUpdateTime(context, bindAccount);
    }
  }

  /**
   * Deletes the slot chosen by poiSelectParam.addressType and reports success to the callback
   * before any server call, whatever that call's outcome. With the switch open, the stored data,
   * including the slot just emptied, is uploaded with no callback, so a server error is not
   * reported. Returns false only for a null param.
   */
  public boolean batchDelete(PoiSelectParam poiSelectParam, OperationCallback callback) {
    if (poiSelectParam == null) {
      return false;
    }
    LogFacade.debug(TAG, "batchUpdateHcInfoDelete param: " + poiSelectParam);
    // 更新本地数据，置空
    updateLocal(poiSelectParam, null);
    if (callback != null) {
      callback.onResult(new OperationResult());
    }
    // 开关关闭的情况下不请求接口
    if (homeCompanySwitch == HOME_COMPANY_SWITCH_OPEN) {
      BatchUpdateParam batchUpdateParam = BatchUpdateParamConverter.toBatchUpdateParam(poiSelectParam);
      batchUpdateParam = fillLocalData(batchUpdateParam);
      sendBatchUpdate(batchUpdateParam, null);
    }
    return true;
  }

  /**
   * Follows the same flow as batchDelete, but stores curRealAddress in the slot chosen by
   * addressType and stamps its curTimeMills with the save time. A null address returns false
   * before anything is written.
   */
  public boolean batchUpdate(PoiSelectParam poiSelectParam, RpcPoi curRealAddress, OperationCallback callback) {
    if (poiSelectParam == null || curRealAddress == null) {
      return false;
    }
    LogFacade.debug(TAG, "batchUpdateHcInfoUpdate param: " + poiSelectParam + " address: " + curRealAddress);
    // 更新本地数据
    updateLocal(poiSelectParam, curRealAddress);
    if (callback != null) {
      callback.onResult(new OperationResult());
    }
    // 开关关闭的情况下不请求接口
    if (homeCompanySwitch == HOME_COMPANY_SWITCH_OPEN) {
      LogFacade.debug(TAG, "batchUpdateHcInfoUpdate open doBatchUpdateRequest...");
      BatchUpdateParam batchUpdateParam = BatchUpdateParamConverter.toBatchUpdateParam(poiSelectParam);
      batchUpdateParam = fillLocalData(batchUpdateParam);
      sendBatchUpdate(batchUpdateParam, null);
    }
    return true;
  }

  /**
   * 首次加载时拉取家/公司信息
   *
   * @param poiSelectParam 请求参数
   */
  public void loadHomeAndCompany(final PoiSelectParam poiSelectParam) {
    if (poiSelectParam == null) {
      return;
    }
    // 判断本地是否存在数据，存在则直接返回，不存在则调用接口
    if (isFirstLoad(poiSelectParam.userId)) {
      LogFacade.debug(TAG, "getHomeAndCompanyRequest not firstLoad...");
      return;
    }
    // 初始化首次登录接口参数
    poiSelectParam.requestScene = "first_upload_safe_check";
    poiSelectParam.mapType = "dmap";
    poiSelectParam.coordinateType = "gcj02";
    poiSelectParam.requesterType = "1";
    poiSelectParam.callerId = "map_default";
    poiSelectParam.addressType = 1;
    PoiRpcClient poiClient = PoiRpcClient.getInstance(context);
    poiClient.requestHomeAndCompany(poiSelectParam, new HttpCallback<RpcRecSug>() {
      @Override
      public void onSuccess(RpcRecSug result) {
        LogFacade.debug(TAG, "getHomeAndCompany onSuccess result: " + result);

        // A null result, a non-zero errno or an empty userId stores nothing and leaves the loaded
        // flag unset, so a later call requests again; the same holds when onFail runs.
        if (result == null || result.errno != 0 || TextUtils.isEmpty(poiSelectParam.userId)) {
          return;
        }

        // 保存开关状态
        homeCompanySwitch = result.homeCompanySwitch;

        // 标记此账号在本地已加载过
        setFirstLoad(poiSelectParam.userId, true);

        // 保存家和公司的地址
        saveHomePoi(poiSelectParam.userId, result.home_poi);
        saveCompanyPoi(poiSelectParam.userId, result.company_poi);

        // 保存更新的时间
        setUpdateTime(poiSelectParam.userId, result.updateTime);
        // Store listeners are notified only after both POIs and the update time have been saved.
        CommonPoiManager.getInstance(context).getCommonPoiStore().notifyUpdated(result.home_poi, result.company_poi);
      }

      @Override
      public void onFail(IOException e) {
        LogFacade.debug(TAG, "getHomeAndCompany onFail e: " + e.getMessage());
      }
    });
  }

  /**
   * 判断本地数据是否有POI数据
   *
   * @param userId 用户ID
   * @return true 本地有数据
   */
  public boolean hasPoi(String userId) {
    return HomeCompanyPoiStore.hasPoi(context, userId);
  }

  /**
   * 获取家和公司信息
   *
   * @param userId 用户ID
   * @return 获取信息
   */
  @NonNull
  public HomeCompanyInfo getHomeCompanyInfo(String userId) {
    // With no context, an empty info object is returned instead of null, which keeps the @NonNull
    // contract.
    if (context == null) {
      return new HomeCompanyInfo();
    }
    RpcPoi home = getHomePoi(userId);
    RpcPoi company = getCompanyPoi(userId);
    // The flag is true only when the static switch equals 1.
    return new HomeCompanyInfo(home, company, homeCompanySwitch == HOME_COMPANY_SWITCH_OPEN);
  }

  /**
   * 获取POI对应的字符串
   *
   * @param poi POI对象
   */
  public String getPoiId(RpcPoi poi) {
    return HomeCompanyPoiStore.buildPoiKey(context, poi);
  }


  /**
   * Writes both slots even when a POI is null, and stamps each non-null POI and the update time
   * with the same seconds value. With no user-info callback, nothing is saved.
   */
  public final void saveLocalData(PoiSelectParam poiSelectParam, RpcPoi homePoi, RpcPoi companyPoi) {
    if (context == null || poiSelectParam == null) {
      return;
    }
    UserInfoCallback userInfoCallback = poiSelectParam.getUserInfoCallback;
    if (userInfoCallback == null) {
      return;
    }
    String userId = userInfoCallback.getUid();
    // An empty uid from the callback falls back to poiSelectParam.userId.
    if (TextUtils.isEmpty(userId)) {
      userId = poiSelectParam.userId;
    }
    int saveTime = (int) (System.currentTimeMillis() / 1000);
    if (homePoi != null) {
      homePoi.curTimeMills = saveTime;
    }
    if (companyPoi != null) {
      companyPoi.curTimeMills = saveTime;
    }
    saveHomePoi(userId, homePoi);
    saveCompanyPoi(userId, companyPoi);
    setUpdateTime(userId, saveTime);
  }

  /**
   * Replaces home and company together through saveLocalData, then reports and maybe uploads in
   * the same steps as the other batchUpdate; unlike that method, it accepts null POIs.
   */
  public boolean batchUpdate(PoiSelectParam poiSelectParam, RpcPoi home, RpcPoi company, OperationCallback callback) {
    if (poiSelectParam == null) {
      return false;
    }
    LogFacade.debug(TAG, "batchUpdateHcInfoUpdate param: " + poiSelectParam + " home: " + home + " company: " + company);
    // 更新本地数据
    saveLocalData(poiSelectParam, home, company);
    if (callback != null) {
      callback.onResult(new OperationResult());
    }
    // 开关关闭的情况下不请求接口
    if (homeCompanySwitch == HOME_COMPANY_SWITCH_OPEN) {
      BatchUpdateParam batchUpdateParam = BatchUpdateParamConverter.toBatchUpdateParam(poiSelectParam);
      batchUpdateParam = fillLocalData(batchUpdateParam);
      sendBatchUpdate(batchUpdateParam, null);
    }
    return true;
  }

  /**
   * 更新本地信息
   *
   * @param poiSelectParam 请求参数
   * @param curAddress 当前需要更新的真实地址，如果为空则删除
   */
  public final void updateLocal(PoiSelectParam poiSelectParam, RpcPoi curAddress) {
    if (context == null || poiSelectParam == null) {
      return;
    }
    UserInfoCallback userInfoCallback = poiSelectParam.getUserInfoCallback;
    if (userInfoCallback == null) {
      return;
    }
    // Unlike saveLocalData, this method has no fallback to poiSelectParam.userId, so the
    // callback's uid is used as returned.
    String userId = userInfoCallback.getUid();
    int saveTime = (int) (System.currentTimeMillis() / 1000);
    if (curAddress != null) {
      curAddress.curTimeMills = saveTime;
    }
    int addressType = poiSelectParam.addressType;
    // addressType 3 writes the home slot and 4 writes the company slot, the same codes
    // getCommonAddresses assigns; any other value leaves the store untouched. A null curAddress is
    // passed through to the store, which is how batchDelete empties a slot.
    if (addressType == 3) {
      setUpdateTime(userId, saveTime);
      saveHomePoi(userId, curAddress);
    } else if (addressType == 4) {
      setUpdateTime(userId, saveTime);
      saveCompanyPoi(userId, curAddress);
    }
  }

  /**
   * 根据检查结果保存 家/公司 数据
   *
   * @param rpcRecSug 接口返回的数据
   * @param batchUpdateParam 本地传递的数据
   */
  public void checkSaveHomeCompanyData(RpcRecSug rpcRecSug, BatchUpdateParam batchUpdateParam) {
    if (context == null || rpcRecSug == null || batchUpdateParam == null) {
      return;
    }
    //如果错误，什么都不做
    if (rpcRecSug.errno != 0) {
      return;
    }

    //地址类型为家或公司时不处理
    if (batchUpdateParam.addressType == 3 || batchUpdateParam.addressType == 4) {
      return;
    }
    LogFacade.debug(TAG, "CheckUpdateHomeCompanyData rpcRecSug: " + rpcRecSug + " batchUpdateParam: " + batchUpdateParam);

    // 获取开关状态
    homeCompanySwitch = rpcRecSug.homeCompanySwitch;
    // The server's switch value replaces the static one before it is tested, so this check also
    // changes what later batch calls use.
    if (homeCompanySwitch == HOME_COMPANY_SWITCH_OPEN) {
      // 本地上次修改时间
      int localTime = getUpdateTime(batchUpdateParam.userId);
      // 后台上次修改时间
      int remoteTime = rpcRecSug.updateTime;
      LogFacade.debug(TAG, "checkSaveHomeCompanyData localTime: " + localTime + " remoteTime: " + remoteTime);
      // The newer side wins: a local time of 120 against a remote time of 100 keeps the local
      // data, copies it into rpcRecSug and re-uploads it, while equal times such as 100 and 100
      // take the remote data.
      if (localTime > remoteTime) {
        fillSugFromLocal(rpcRecSug, batchUpdateParam.userId);
        LogFacade.debug(TAG, "checkSaveHomeCompanyData open local homePoi: " + rpcRecSug.home_poi + " companyPoi: " + rpcRecSug.company_poi);
        // fillLocalData changes batchUpdateParam in place and sends the switch value just read
        // from the server; with no callback, the upload's result is not observed.
        sendBatchUpdate(fillLocalData(batchUpdateParam), null);
      } else {
        // 保存数据
        saveRemoteData(batchUpdateParam.userId, rpcRecSug.updateTime, rpcRecSug.home_poi, rpcRecSug.company_poi);
        LogFacade.debug(TAG, "checkSaveHomeCompanyData open remote homePoi: " + rpcRecSug.home_poi + " companyPoi: " + rpcRecSug.company_poi);
      }
    } else {
      // With the switch closed, the server's addresses are ignored: rpcRecSug is overwritten with
      // local data and nothing is uploaded.
      fillSugFromLocal(rpcRecSug, batchUpdateParam.userId);
      LogFacade.debug(TAG, "checkSaveHomeCompanyData close local homePoi: " + rpcRecSug.home_poi + " companyPoi: " + rpcRecSug.company_poi);
    }
  }

  /**
   * 保存接口返回的数据
   *
   * @param userId 用户ID
   * @param updateTime 更新时间
   * @param remoteHomePoi 家的信息
   * @param remoteCompanyPoi 公司信息
   */
  public final void saveRemoteData(String userId, int updateTime, RpcPoi remoteHomePoi, RpcPoi remoteCompanyPoi) {
    // Stores the remote update time with both POIs, so a later comparison in
    // checkSaveHomeCompanyData finds equal times and takes the remote side until either side
    // changes.
    setUpdateTime(userId, updateTime);
    saveHomePoi(userId, remoteHomePoi);
    saveCompanyPoi(userId, remoteCompanyPoi);
  }

  /**
   * 用本地数据填充请求参数
   *
   * @param batchUpdateParam 发送给服务器的数据
   */
  public final BatchUpdateParam fillLocalData(BatchUpdateParam batchUpdateParam) {
    // Returns the input unchanged, possibly null, when it cannot be filled.
    if (context == null || batchUpdateParam == null) {
      return batchUpdateParam;
    }
    batchUpdateParam.homeInfo = getHomePoi(batchUpdateParam.userId);
    batchUpdateParam.companyInfo = getCompanyPoi(batchUpdateParam.userId);
    // Sends the stored update time, not the current time; callers that save locally first have
    // already stamped it.
    batchUpdateParam.updateTime = getUpdateTime(batchUpdateParam.userId);
    batchUpdateParam.requesterType = "home_company";
    batchUpdateParam.switchStatus = homeCompanySwitch;
    return batchUpdateParam;
  }

  /**
   * 获取常用地址数据
   *
   * @param userId 用户ID
   * @return 常用地址封装的对象
   */
  public RpcCommon getCommonAddresses(String userId) {
    // Without a context, the new object is returned with neither an address list nor a switch
    // value set.
    RpcCommon rpcCommon = new RpcCommon();
    if (context == null) {
      return rpcCommon;
    }
    rpcCommon.commonAddresses = new ArrayList<>();
    // Home is added before company, and a slot with no stored POI or no base_info is skipped, so
    // the list may be empty.
    RpcCommonPoi homeCommonPoi = toCommonPoi(getHomePoi(userId));
    if (homeCommonPoi != null) {
      homeCommonPoi.name = context.getString(R.string.poi_one_address_home);
      // Type codes 3 and 4 match the addressType values that updateLocal uses for home and
      // company.
      homeCommonPoi.type = 3;
      rpcCommon.commonAddresses.add(homeCommonPoi);
    }
    RpcCommonPoi companyCommonPoi = toCommonPoi(getCompanyPoi(userId));
    if (companyCommonPoi != null) {
      companyCommonPoi.name = context.getString(R.string.poi_one_address_company);
      companyCommonPoi.type = 4;
      rpcCommon.commonAddresses.add(companyCommonPoi);
    }
    rpcCommon.homeCompanySwitch = homeCompanySwitch;
    return rpcCommon;
  }

  public static RpcCommonPoi toCommonPoi(RpcPoi rpcPoi) {
    // Returns null rather than a partial object when base_info is missing; only searchId comes
    // from the POI itself, and every other field comes from base_info.
    if (rpcPoi == null || rpcPoi.base_info == null) {
      return null;
    }
    RpcCommonPoi rpcCommonPoi = new RpcCommonPoi();
    rpcCommonPoi.displayName = rpcPoi.base_info.displayname;
    rpcCommonPoi.address = rpcPoi.base_info.address;
    rpcCommonPoi.addressDetail = rpcPoi.base_info.addressAll;
    rpcCommonPoi.latitude = rpcPoi.base_info.lat;
    rpcCommonPoi.longitude = rpcPoi.base_info.lng;
    rpcCommonPoi.cityId = rpcPoi.base_info.city_id;
    rpcCommonPoi.cityName = rpcPoi.base_info.city_name;
    rpcCommonPoi.poi_id = rpcPoi.base_info.poi_id;
    rpcCommonPoi.countryID = rpcPoi.base_info.countryId;
    rpcCommonPoi.countryCode = rpcPoi.base_info.countryCode;
    rpcCommonPoi.searchId = rpcPoi.searchId;
    rpcCommonPoi.srcTag = rpcPoi.base_info.srctag;
    rpcCommonPoi.specialPoiTag = rpcPoi.base_info.specialPoiTag;
    return rpcCommonPoi;
  }

  /**
   * 发送网络请求--更新数据到服务器
   */
  public final void sendBatchUpdate(BatchUpdateParam batchUpdateParam, final HttpCallback<HttpResultBase> callback) {
    // Requires remoteSource to be set; callback may be null, as in every upload here except
    // batchUpdateSync.
    remoteSource.batchUpdate(batchUpdateParam, callback);
  }

  /**
   * Overwrites the response's update time and both POIs with the stored values, including nulls,
   * so any holder of rpcRecSug then sees local data.
   */
  public final void fillSugFromLocal(RpcRecSug rpcRecSug, String userId) {
    rpcRecSug.updateTime = getUpdateTime(userId);
    rpcRecSug.home_poi = getHomePoi(userId);
    rpcRecSug.company_poi = getCompanyPoi(userId);
  }
}
