// Stand-in for the Apollo SDK's toggle and experiment: values read from the settings store.
package com.didichuxing.apollo.sdk;

import org.json.JSONException;
import org.json.JSONObject;

final class ApolloToggle implements IToggle {

    private final String name;
    private final boolean allow;
    private final JSONObject params;

    ApolloToggle(String name, boolean allow, JSONObject params) {
        this.name = name;
        this.allow = allow;
        this.params = params;
    }

    @Override
    public boolean allow() {
        return allow;
    }

    @Override
    public IExperiment getExperiment() {
        return experiment;
    }

    private final IExperiment experiment = new IExperiment() {
        @Override
        public <T> T getParam(String key, T def) {
            return param(key, def);
        }

        @Override
        public JSONObject toJsonObject() {
            return wrap("params", params);
        }
    };

    @SuppressWarnings("unchecked")
    private <T> T param(String key, T def) {
        if (key == null || params.isNull(key)) {
            return def;
        }
        Object v;
        if (def instanceof Integer) {
            v = params.optInt(key, (Integer) def);
        } else if (def instanceof Long) {
            v = params.optLong(key, (Long) def);
        } else if (def instanceof Float) {
            v = (float) params.optDouble(key, (Float) def);
        } else if (def instanceof Double) {
            v = params.optDouble(key, (Double) def);
        } else if (def instanceof Boolean) {
            v = params.optBoolean(key, (Boolean) def);
        } else if (def instanceof String) {
            v = params.optString(key, (String) def);
        } else {
            v = params.opt(key);
            if (def != null && !def.getClass().isInstance(v)) {
                return def;
            }
        }
        return (T) v;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject json = wrap("experiment", experiment.toJsonObject());
        try {
            json.put("name", name).put("allow", allow);
        } catch (JSONException ignored) {
        }
        return json;
    }

    private static JSONObject wrap(String key, Object value) {
        try {
            return new JSONObject().put(key, value);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
