/*
 * On construction it reads the stored home, company and switch state and fills the view. Picking
 * an address starts SugSearchActivity with the address type as the request code. Its result
 * becomes an RpcPoi, which is saved, pushed to the common POI store and toasted. Deletes also
 * notify the store. Saves and deletes both mark the page changed, and the back press reports that
 * flag to the view.
 */
package com.sdk.address.commute.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.didi.map.sug.business.data.POI
import com.didi.map.sug.business.view.SugSearchActivity
import com.sdk.poibase.AddressParam
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.RpcPoiBaseInfo
import commonpoi.CommonPoiManager
import gf0.HomeCompanyRepository
import gf0.OperationCallback
import gf0.OperationResult
import java.io.IOException

/**
 * Home (type 3) and company (type 4) addresses of the page's user through [HomeCompanyRepository]:
 * a new address is picked on the suggestion search page, saved, and every listener of the common
 * POI store is told; the backup-server switch is synced with the server.
 */
class CommonAddressPresenter(
    private val view: CommonAddressContract.View2,
    context: Context,
    private val param: AddressParam<*, *>
) : CommonAddressContract.Presenter {
    private val appContext = context.applicationContext
    private val repository = HomeCompanyRepository.getInstance(appContext)
    private val store = CommonPoiManager.getInstance(appContext).getCommonPoiStore()
    private var successMsg = 0
    private var changed = false

    /**
     * Runs in the constructor, so the view must already accept updates when the presenter is
     * created.
     */
    init {
        val info = repository.getHomeCompanyInfo(uid())
        view.updateHomeView(HomeCompanyRepository.toCommonPoi(info.home))
        view.updateCompanyView2(HomeCompanyRepository.toCommonPoi(info.company))
        view.updateBackupServerSwitch(info.switchOpen)
    }

    /**
     * The callback's uid wins over the parameter's userId; the result is null when neither has
     * one.
     */
    private fun uid(): String? = param.getUserInfoCallback?.uid ?: param.userId

    private fun paramOf(type: Int) = PoiSelectParam<Any, Any>().also {
        it.userId = uid()
        it.addressType = type
        // Without a caller callback, one that answers uid() is supplied.
        it.getUserInfoCallback = param.getUserInfoCallback ?: df0.UserInfoCallback { uid() }
    }

    override fun savePoi(context: Context, type: Int, isModify: Boolean, successMsg: Int) {
        // Kept for the later toast. The request code carries the type back to onActivityResult.
        // The context must be an Activity, or the cast throws.
        this.successMsg = successMsg
        (context as Activity).startActivityForResult(Intent(context, SugSearchActivity::class.java), type)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val poi = data?.getSerializableExtra(SugSearchActivity.EXTRA_POI) as? POI
        // Cancelled picks, results without a POI and other request codes end here. For example,
        // RESULT_OK with code 4 and a POI goes on to save the company.
        if (resultCode != Activity.RESULT_OK || poi == null || (requestCode != 3 && requestCode != 4)) {
            return
        }
        val rpcPoi = RpcPoi().apply {
            base_info = RpcPoiBaseInfo().apply {
                poi_id = poi.id
                displayname = poi.name
                lat = poi.lat
                lng = poi.lng
            }
        }
        repository.batchUpdate(paramOf(requestCode), rpcPoi, object : OperationCallback {
            override fun onResult(result: OperationResult) {
                changed = true
                // The saved entry is re-read from the repository, not taken from the picked POI,
                // before the store is told.
                store.notifyPoi(requestCode, repository.getHomeCompanyInfo(uid()).let {
                    if (requestCode == 3) it.home else it.company
                })
                Toast.makeText(appContext, successMsg, Toast.LENGTH_SHORT).show()
            }

            override fun onFail(e: IOException) {
            }
        })
    }

    override fun deletePoi(type: Int) {
        repository.batchDelete(paramOf(type), object : OperationCallback {
            override fun onResult(result: OperationResult) {
                changed = true
                // A null POI makes the store report a clear: onHomeCleared for home, onReset
                // otherwise.
                store.notifyPoi(type, null)
            }

            override fun onFail(e: IOException) {
            }
        })
    }

    override fun setBackupServer(open: Boolean) {
        view.showLoadingDialog()
        // Type 1 carries the switch request. On success and failure alike, the dialog closes and
        // the switch shows the repository's current state.
        repository.batchUpdateSync(paramOf(1), open, object : OperationCallback {
            override fun onResult(result: OperationResult) = done()

            override fun onFail(e: IOException) = done()

            private fun done() {
                view.dismissLoadingDialog()
                view.updateBackupServerSwitch(
                    HomeCompanyRepository.homeCompanySwitch == HomeCompanyRepository.HOME_COMPANY_SWITCH_OPEN)
            }
        })
    }

    override fun onBackPressed() {
        // False unless a save or delete reported a result during this presenter's life.
        view.onResult(changed)
    }
}
