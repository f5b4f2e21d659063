// Stand-in for the hybrid SDK's web view type: what the app's web chain reads from the view it
// handles; FusionWebView implements it over android.webkit.WebView.
package ya;

import android.app.Activity;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;

import com.didi.onehybrid.jsbridge.BridgeInvoker;

public interface FusionWebView2 {

    View getView();

    WebSettings getWebSettings();

    Activity getActivity();

    String getUrl();

    String getOriginalUrl();

    void loadUrl(String url);

    void evaluateJavascript(String script, ValueCallback<String> resultCallback);

    Object getExtraData(String key);

    BridgeInvoker getBridgeInvoker();
}
