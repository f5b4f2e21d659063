/*
 * HostActivity lists what an address container calls on its host: a context and fragment manager,
 * loading and progress dialogs, and its finished result as a boolean.
 */
package addresshost;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.sdk.address.commute.container.BaseAddressContainer;

/**
 * What an address page's containers ask of the activity that hosts them.
 */
public interface AddressHostContract {
    interface HostActivity {
        Context getContext();

        FragmentManager getSupportFragmentManager();

        void showLoadingDialog();

        void dismissLoadingDialog();

        void showProgressDialog(boolean cancelable);

        void onContainerResult(BaseAddressContainer container, boolean result);
    }
}
