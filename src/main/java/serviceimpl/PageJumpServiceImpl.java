/*
 * Routes page-jump requests and builds jump URLs from a scheme, host and bundle. Web links with an
 * http or https scheme go to a scheme router opened with the application context. Every other URI
 * goes through openUri to the in-app scheme dispatcher. jump and jumpWithType catch and log any
 * exception, including a bad string, so the caller never sees a failure. jumpWithUri has no such
 * guard. When no scheme is supplied, the configured default page-jump scheme is used.
 */
package serviceimpl;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import appconfig.SchemeConfig;
import com.didi.sdk.business.api.BusinessContext;
import com.didi.sdk.business.api.LogHolder;
import com.didi.sdk.business.api.PageJumpService;
import com.didi.sdk.business.api.SchemeRouter;
import com.peltelin.driver.SchemeDispatcher;
import com.peltelin.driver.other.privacy.PrivacyProtocolManager;
import spi.ServiceProvider;

@ServiceProvider(PageJumpService.class)
public class PageJumpServiceImpl implements PageJumpService {

    public static final int URI_TYPE_NATIVE = 1;
    public static final int URI_TYPE_H5 = 2;

    @Override
    public String toDefaultSchemeUrl(String projectName) {
        // Passes a null bundle, so the result is just the default scheme, "://" and the project
        // name, with no query part.
        return buildUrl(getDefaultScheme(), projectName, null);
    }

    @Override
    public void jump(String uri) {
        try {
            openUri(Uri.parse(uri));
        } catch (Exception e) {
            LogHolder.getLogger().error("PageJumpService", "Failed to jump " + uri, e);
        }
    }

    @Override
    public void jumpWithType(String uri, int type, @Nullable String title) {
        try {
            Uri uriBuilder = Uri.parse(uri);
            // A parsed URI with no scheme is not treated as web, so it falls through to the
            // dispatcher.
            if (isHttpUri(uriBuilder)) {
                SchemeRouter.getInstance().open(
                        BusinessContext.getInstance().getAppContext(), uri);
            } else {
                openUri(uriBuilder);
            }
        } catch (Exception e) {
            LogHolder.getLogger().error("PageJumpService", "Failed to jump " + uri, e);
        }
    }

    @Override
    public String buildUrl(@Nullable String scheme, String host, @Nullable Bundle bundle) {
        String finalScheme = scheme;
        if (scheme == null) {
            finalScheme = getDefaultScheme();
        }
        String url = finalScheme + "://" + host;
        // A null or empty bundle returns the bare URL without parsing it at all.
        if (bundle == null || bundle.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // Null values are dropped rather than written as "null". Other values become text
            // through String.valueOf, so an int 5 becomes "5".
            if (value != null) {
                builder.appendQueryParameter(key, String.valueOf(value));
            }
        }
        return builder.build().toString();
    }

    @Override
    public boolean isInternalUri(Uri uri) {
        return SchemeDispatcher.getInstance().canHandle(uri);
    }

    @NonNull
    @Override
    public String getDefaultScheme() {
        return SchemeConfig.getPageJumpScheme();
    }

    @NonNull
    @Override
    public String getInternalScheme() {
        return SchemeConfig.getInternalPageJumpScheme();
    }

    @Override
    public void openUri(Uri uri) {
        SchemeDispatcher.getInstance().dispatch(uri);
    }

    @Override
    public void initPrivacy(Context context) {
        PrivacyProtocolManager.INSTANCE.init(context);
    }

    public final boolean isHttpUri(Uri uri) {
        // The comparison ignores case, so "HTTPS" also counts. A null URI or one with no scheme is
        // never a web link.
        if (uri == null || uri.getScheme() == null) {
            return false;
        }
        String scheme = uri.getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @Override
    public void jumpWithUri(Uri uri, int type, @Nullable String title) {
        if (isHttpUri(uri)) {
            SchemeRouter.getInstance().open(
                    BusinessContext.getInstance().getAppContext(), String.valueOf(uri));
        } else {
            openUri(uri);
        }
    }

    @Override
    public boolean isDriverScheme(String scheme) {
        if (scheme == null) {
            return false;
        }
        // These are prefix matches, so any scheme that starts with one of the four strings counts,
        // including longer names.
        return scheme.startsWith("kfhxzdriver")
                || scheme.startsWith("kfinternaldriver")
                || scheme.startsWith("hhmvpdriver")
                || scheme.startsWith("hhinternaldriver");
    }

}
