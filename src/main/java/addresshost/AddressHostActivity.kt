/*
 * Builds an AddressParam holding the driver's uid, asks HomeCompanyRepository to load the home and
 * company addresses, and lets CommonAddressContainer inflate into a vertical LinearLayout. The
 * container calls back through the HostActivity methods to show or dismiss a loading indicator and
 * to report its result, which sets the activity result and finishes. Back presses, activity
 * results and destruction are forwarded to the container.
 */
package addresshost

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import businessview.HomeCompanyInfo
import com.didi.sdk.business.api.DriverAccount
import com.sdk.address.commute.container.BaseAddressContainer
import com.sdk.address.commute.container.CommonAddressContainer
import com.sdk.poibase.AddressParam
import gf0.HomeCompanyRepository

/**
 * The home/company address page of the signed-in driver: loads the account's addresses from the
 * server on its first visit and shows [CommonAddressContainer].
 */
class AddressHostActivity : FragmentActivity(), AddressHostContract.HostActivity {
    private lateinit var container: BaseAddressContainer
    private var loading: HomeCompanyInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uid = DriverAccount.getInstance().uid
        val param = AddressParam<Any, Any>().apply {
            userId = uid
            // The callback captures the uid read above, so it keeps answering that uid even if the
            // account changes later.
            getUserInfoCallback = df0.UserInfoCallback { uid }
        }
        // Called on every onCreate, so a recreated activity starts the load again.
        HomeCompanyRepository.getInstance(this).loadHomeAndCompany(param)
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(root)
        container = CommonAddressContainer(this)
        container.onCreateView(layoutInflater, root, param)
    }

    override fun getContext(): Context = this

    override fun showLoadingDialog() = showLoading(true)

    override fun dismissLoadingDialog() {
        loading?.dismiss()
    }

    override fun showProgressDialog(cancelable: Boolean) = showLoading(cancelable)

    private fun showLoading(cancelable: Boolean) {
        // Any indicator already shown is dismissed first, so only one is tracked in loading at a
        // time.
        loading?.dismiss()
        loading = HomeCompanyInfo.create(this, null, cancelable, true, null).also { it.show() }
    }

    override fun onContainerResult(container: BaseAddressContainer, result: Boolean) {
        setResult(if (result) Activity.RESULT_OK else Activity.RESULT_CANCELED)
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        container.onActivityResult(requestCode, resultCode, data)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The container gets the back press first; only when it returns false does the default
        // handling close the activity.
        if (!container.onBackPressed()) super.onBackPressed()
    }

    override fun onDestroy() {
        container.onDestroyView()
        super.onDestroy()
    }
}
