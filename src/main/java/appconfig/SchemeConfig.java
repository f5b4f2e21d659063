/*
 * Each call reads a string resource through AppContextProvider's application context, so callers
 * pass no Context and the value follows the app's current resource configuration.
 */
package appconfig;

import com.didi.sdk.business.api.AppContextProvider;
import com.peltelin.driver.R;

/**
 * The app's page-jump schemes (resources PAGE_JUMP_URI_SCHEME and PAGE_JUMP_URI_SCHEME_INTERNAL).
 */
public final class SchemeConfig {

    private SchemeConfig() {
    }

    public static String getPageJumpScheme() {
        return AppContextProvider.getInstance().getAppContext().getString(R.string.PAGE_JUMP_URI_SCHEME);
    }

    public static String getInternalPageJumpScheme() {
        return AppContextProvider.getInstance().getAppContext().getString(R.string.PAGE_JUMP_URI_SCHEME_INTERNAL);
    }
}
