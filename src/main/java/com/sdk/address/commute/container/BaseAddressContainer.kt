/*
 * Subclasses override the hooks the host forwards to them: building the view into the given
 * container with the page's parameters, activity results, back presses and view teardown. The
 * defaults do nothing and let back presses through, and hostActivity() gives subclasses the
 * private host.
 */
package com.sdk.address.commute.container

import addresshost.AddressHostContract
import android.content.Intent
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.sdk.poibase.AddressParam

/**
 * A part of an address page, shown in the host activity's container.
 */
abstract class BaseAddressContainer(private val hostActivity: AddressHostContract.HostActivity) {

    fun hostActivity(): AddressHostContract.HostActivity = hostActivity

    open fun onCreateView(inflater: LayoutInflater, container: LinearLayout, param: AddressParam<*, *>) {
    }

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    /** True when the container handled the back press. */
    open fun onBackPressed(): Boolean = false

    open fun onDestroyView() {
    }
}
