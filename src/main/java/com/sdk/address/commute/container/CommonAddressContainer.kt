/*
 * Shows a home row, a company row and a backup-server switch, and connects them to a presenter and
 * to the shared common-POI store. onCreateView inflates the layout, gives the home row type 3 and
 * the company row type 4, creates the presenter and registers a PoiListener; onDestroyView
 * unregisters it. Row taps, the revise menu and the switch call the presenter. The presenter calls
 * back through the update and dialog methods, which forward to the item views or the host
 * activity. Store events arrive through PoiListener, which holds the container weakly. Presenter
 * and views stay null until onCreateView runs, so earlier calls do nothing.
 */
package com.sdk.address.commute.container

import addresshost.AddressHostContract
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.didi.sdk.view.dialog.ConfirmDialog
import com.sdk.address.R
import com.sdk.address.address.widget.CommonAddressBackupServerLayout
import com.sdk.address.commute.presenter.CommonAddressContract
import com.sdk.address.commute.presenter.CommonAddressPresenter
import com.sdk.address.commute.view.HomeCompanyItemView
import df0.LogFacade
import gf0.HomeCompanyRepository
import com.sdk.poibase.AddressParam
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.common.RpcCommonPoi
import commonpoi.CommonPoiListener
import commonpoi.CommonPoiManager
import revisemenu.ReviseMenuDialog
import java.lang.ref.WeakReference

class CommonAddressContainer(hostActivity: AddressHostContract.HostActivity) : BaseAddressContainer(hostActivity), CommonAddressContract.View2, HomeCompanyItemView.ItemListener {
    /**
     * Kept so that onDestroyView can remove this same instance from the store; it is nulled once
     * that is done.
     */
    private var poiListener: PoiListener? = null
    var homeItemView: HomeCompanyItemView? = null
    var companyItemView: HomeCompanyItemView? = null
    var backupServerLayout: CommonAddressBackupServerLayout? = null

    private var presenter: CommonAddressContract.Presenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: LinearLayout, param: AddressParam<*, *>) {
        super.onCreateView(inflater, container, param)
        val root = inflater.inflate(R.layout.commute_container_common_address, container)
        // If an id is absent from the layout the view stays null, and every later update for that
        // row is skipped by the safe calls.
        homeItemView = root.findViewById(R.id.home_company_item_home_view) as HomeCompanyItemView?
        homeItemView?.setItemListener(3, this)

        companyItemView = root.findViewById(R.id.home_company_item_company_view) as HomeCompanyItemView?
        companyItemView?.setItemListener(4, this)

        backupServerLayout = root.findViewById(R.id.home_company_item_backup_server_view) as CommonAddressBackupServerLayout?
        backupServerLayout?.apply {
            // The switch's state at click time is passed on, so the choice depends on whether the
            // switch is currently on.
            setOnSwitchClickListener(View.OnClickListener {
                onClickBackupSwitch(isBackupServerOn())
            })
        }

        // Created after the views are found, so that presenter callbacks have rows to update.
        presenter = CommonAddressPresenter(this, container.context, param)
        poiListener = PoiListener(this)
        // Without the matching removal in onDestroyView, the store would keep calling a listener
        // for a view that is gone.
        CommonPoiManager.getInstance(container.context.applicationContext).getCommonPoiStore().addListener(poiListener)
    }

    override fun onClickToSet2(type: Int) {
        LogFacade.debug(TAG, "onClickToSet() itemType== $type")
        // The flag is false here and true from the menu's modify action, and each path passes its
        // own success message.
        presenter?.savePoi(hostActivity().getContext(), type, false, R.string.poi_one_address_set_success)
    }

    override fun onClickMenu(type: Int) {
        LogFacade.debug(TAG, "onClickMenu() itemType== $type")
        // Type 3 selects the home strings; any other type, such as 4, selects the company strings.
        val modifyTitle = if (type == 3)
            R.string.revise_home_address
        else R.string.revise_company_address
        val deleteTitle = if (type == 3)
            R.string.delete_home_address
        else R.string.delete_company_address
        ReviseMenuDialog.Builder()
                .setModifyText(modifyTitle).setDeleteText(deleteTitle)
                .setOnMenuClickListener(object : ReviseMenuDialog.OnMenuClickListener() {
                    override fun onModifyClick(dialog: DialogFragment) {
                        // The dialog is dismissed after the save or delete has been handed to the
                        // presenter.
                        presenter?.savePoi(hostActivity().getContext(), type, true, R.string.poi_one_address_modify_success)
                        dialog.dismiss()
                    }

                    override fun onDeleteClick(dialog: DialogFragment) {
                        presenter?.deletePoi(type)
                        dialog.dismiss()
                    }
                }).build().show(hostActivity().supportFragmentManager, "revise_home_company_tag")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed(): Boolean {
        presenter?.onBackPressed()
        // Always reports the back press as handled, even when the presenter is null.
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        CommonPoiManager.getInstance(hostActivity().getContext().applicationContext).getCommonPoiStore().removeListener(poiListener)
        poiListener = null
    }

    override fun updateHomeView(poi: RpcCommonPoi?) {
        LogFacade.debug(TAG, "updateHomeView() displayName== ${poi?.displayName}")
        homeItemView?.setPoi(poi)
    }

    override fun updateCompanyView2(poi: RpcCommonPoi?) {
        LogFacade.debug(TAG, "updateCompanyView() displayName== ${poi?.displayName}")
        companyItemView?.setPoi(poi)
    }

    override fun updateBackupServerSwitch(b: Boolean) {
        LogFacade.debug(TAG, "updateBackupServerSwitch() switch== $b")
        backupServerLayout?.setBackupServerSwitch(b)
    }

    override fun showLoadingDialog() {
        hostActivity().showLoadingDialog()
    }

    override fun dismissLoadingDialog() {
        hostActivity().dismissLoadingDialog()
    }

    override fun showProgressDialog(cancelable: Boolean) {
        hostActivity().showProgressDialog(cancelable)
    }

    override fun onResult(result: Boolean) {
        hostActivity().onContainerResult(this, result)
    }

    fun onClickBackupSwitch(isOpen: Boolean) {
        LogFacade.debug(TAG, "onClickBackupSwitch() switch== $isOpen")
        // Turning the switch off needs confirmation and only then calls setBackupServer(false);
        // turning it on calls setBackupServer(true) directly.
        if (isOpen) {
            showConfirmDialog()
        } else {
            presenter?.setBackupServer(true)
        }
    }

    fun showConfirmDialog() {
        LogFacade.debug(TAG, "showConfirmDialog()")
        // Stops here if the layout was never found or has no context.
        if (backupServerLayout?.context == null) {
            return
        }
        val context = backupServerLayout!!.context.applicationContext
                ?: return
        ConfirmDialog.Builder(context)
                .setTitle(context.getString(R.string.sync_dialog_title_msg))
                .setMessage(context.getString(R.string.sync_dialog_content_msg))
                .setNegativeButton(context.getString(R.string.sync_dialog_cancel_msg)) { dialog, _ -> dialog.dismiss() }
                .setPositiveButton(R.string.sync_dialog_ok_msg) { dialog, _ ->
                    dialog.dismiss()
                    // The presenter is called only from the positive button; the negative button
                    // just dismisses the dialog.
                    presenter?.setBackupServer(false)
                }.setCancelable(false).build().show(hostActivity().supportFragmentManager, "sync_dialog_close_tag")
    }

    // Forwards common address changes to the container without keeping it alive.
    private class PoiListener(hoc: CommonAddressContainer) : CommonPoiListener {
        /**
         * get() returns null once the container has been collected, and every callback then does
         * nothing.
         */
        private val weakReference: WeakReference<CommonAddressContainer> = WeakReference(hoc)
        override fun onHomePoi(poi: RpcPoi?) {
            // The store's RpcPoi is converted to the common form that the row expects.
            weakReference.get()?.updateHomeView(HomeCompanyRepository.toCommonPoi(poi))
        }

        override fun onHomeCleared() {
            // A null poi makes the home row show its cleared state.
            weakReference.get()?.updateHomeView(null)
        }

        override fun onCompanyPoi(poi: RpcPoi?) {
            weakReference.get()?.updateCompanyView2(HomeCompanyRepository.toCommonPoi(poi))
        }

        /**
         * The first argument refreshes the home row and the second the company row; a null clears
         * that row. The backup switch shows the repository's.
         */
        override fun onPoiUpdated(rpcPoi: RpcPoi?, rpcPoi1: RpcPoi?) {
            weakReference.get()?.updateHomeView(HomeCompanyRepository.toCommonPoi(rpcPoi))
            weakReference.get()?.updateCompanyView2(HomeCompanyRepository.toCommonPoi(rpcPoi1))
            // The switch is shown on only when the repository value equals
            // HOME_COMPANY_SWITCH_OPEN, and off for any other value. Each line reads the reference
            // again, so once the container is collected the remaining updates are skipped.
            weakReference.get()?.updateBackupServerSwitch(HomeCompanyRepository.homeCompanySwitch == HomeCompanyRepository.HOME_COMPANY_SWITCH_OPEN)
        }

        /**
         * Reset clears both the home row and the company row.
         */
        override fun onReset() {
            weakReference.get()?.updateHomeView(null)
            weakReference.get()?.updateCompanyView2(null)
        }

        override fun onFinished() {
            // Finishing clears both rows in the same way as onReset.
            weakReference.get()?.updateHomeView(null)
            weakReference.get()?.updateCompanyView2(null)
        }
    }

    companion object {
        /**
         * Tag used for every debug log line in this container.
         */
        private const val TAG = "CommonAddressContainer"
    }
}
