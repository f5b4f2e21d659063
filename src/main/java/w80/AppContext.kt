package w80

import android.content.Context
import com.didi.sdk.business.api.AppContextProvider

/**
 * The app's context, as the host set it at start.
 */
object AppContext {
    @JvmStatic
    fun getContext(): Context = AppContextProvider.getInstance().getAppContext()
}
