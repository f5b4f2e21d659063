/*
 * The presenter drives View2: it fills the home, company and switch views, and it brackets the
 * switch request with the loading dialog. On a back press it hands onResult whether anything was
 * saved or deleted. savePoi's successMsg is a string resource, toasted when the repository reports
 * the save.
 */
package com.sdk.address.commute.presenter

import android.content.Context
import android.content.Intent
import com.sdk.poibase.model.common.RpcCommonPoi

/**
 * The home/company address page: its view and its presenter (type 3 is home, 4 company).
 */
interface CommonAddressContract {
    interface View2 {
        fun updateHomeView(poi: RpcCommonPoi?)
        fun updateCompanyView2(poi: RpcCommonPoi?)
        fun updateBackupServerSwitch(b: Boolean)
        fun showLoadingDialog()
        fun dismissLoadingDialog()
        fun showProgressDialog(cancelable: Boolean)
        fun onResult(result: Boolean)
    }

    interface Presenter {
        fun savePoi(context: Context, type: Int, isModify: Boolean, successMsg: Int)
        fun deletePoi(type: Int)
        fun setBackupServer(open: Boolean)
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
        fun onBackPressed()
    }
}
