/*
 * Carries a verification request's context and JSON params, built only through Builder. Each
 * getter reads one key with optString, so a missing key gives an empty string rather than null.
 */
package brick;

import android.content.Context;

import org.json.JSONObject;

/** One verification request: the caller's context and its params (greatId, salt, serverHost, paramData). */
public class BrickRequest {
    private final Context context;
    private final JSONObject params;

    private BrickRequest(Context context, JSONObject params) {
        this.context = context;
        // Builder passes null when setParams was never called. Replacing null with an empty object
        // keeps every getter from failing.
        this.params = params == null ? new JSONObject() : params;
    }

    public Context getContext() {
        return context;
    }

    public String getGreatId() {
        return params.optString("greatId");
    }

    public String getSalt() {
        return params.optString("salt");
    }

    public String getServerHost() {
        return params.optString("serverHost");
    }

    public String getParamData() {
        return params.optString("paramData");
    }

    @Override
    public String toString() {
        // Appends the JSON text right after the name, e.g. BrickRequest{"salt":"x"}.
        return "BrickRequest" + params;
    }

    public static class Builder {
        private final Context context;
        private JSONObject params;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setParams(JSONObject params) {
            this.params = params;
            return this;
        }

        public BrickRequest build() {
            return new BrickRequest(context, params);
        }
    }
}
