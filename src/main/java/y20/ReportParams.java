/*
 * A chainable map of report parameters plus a tag list, with conditional put variants and a JSON
 * form that leaves out the "rid" entry.
 */
package y20;

import android.text.TextUtils;

import c30.ConvertUtils;
import util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportParams {

    public Map<String, Object> params = new HashMap<>();
    public List<String> tags = new ArrayList<>();

    /**
     * Returns a shallow copy, so callers can add keys without changing params, though the values
     * themselves are shared.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> reportParams = new HashMap<>();
        reportParams.putAll(params);
        return reportParams;
    }

    public ReportParams put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public ReportParams putNonNull(String key, Object value) {
        if (value != null) {
            params.put(key, value);
        }
        return this;
    }

    /**
     * Zero is treated as absent, so a genuine 0 value is never stored.
     */
    public ReportParams putNonZero(String key, int value) {
        if (value != 0) {
            params.put(key, value);
        }
        return this;
    }

    public ReportParams putNonEmpty(String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
        return this;
    }

    /**
     * Unlike putAll, a null map is ignored here instead of reaching HashMap.putAll, which throws
     * on null.
     */
    public void putAllNonNull(Map<String, Object> p) {
        if (p != null) {
            params.putAll(p);
        }
    }

    public void putAll(Map<String, Object> p) {
        params.putAll(p);
    }

    // Serializes the params without the "rid" entry, then puts it back
    public String toJson() {
        String rid;
        // remove returns null both when rid is missing and when it maps to null, so in either case
        // no rid entry remains afterwards.
        Object ridObj = params.remove("rid");
        rid = JsonUtils.toJson(params);
        if (ridObj != null) {
            params.put("rid", ridObj);
        }
        return rid;
    }

    public List<String> getTags() {
        return tags;
    }

    public Object get(String key) {
        return params.get(key);
    }

    public Long getSeq() {
        return ConvertUtils.toLong(get("seq"));
    }

    public void putAllFrom(ReportParams reportParams) {
        params.putAll(reportParams.toMap());
    }

    @Override
    public String toString() {
        return toJson();
    }

    public void putRaw(String key, Object value) {
        params.put(key, value);
    }

    public String getRid() {
        return (String) get("rid");
    }
}
