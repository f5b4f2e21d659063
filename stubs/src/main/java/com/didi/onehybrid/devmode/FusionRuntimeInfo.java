// Stand-in for the hybrid SDK's runtime record of one web page: its render times, runtime
// values, cache hits and misses, and the load source of each resource.
package com.didi.onehybrid.devmode;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class FusionRuntimeInfo {

    private static final String TAG = "FusionRuntimeInfo";

    private final RuntimeConfig runtimeConfig;
    private final RenderInfo renderInfo = new RenderInfo();
    private final AtomicInteger hitCount = new AtomicInteger();
    private final List<String> fileCacheRes = new CopyOnWriteArrayList<>();
    private final List<String> cacheMisses = new CopyOnWriteArrayList<>();
    private final Map<String, Integer> resourceStatus = new ConcurrentHashMap<>();
    private final Map<String, Object> runtimeValues = new ConcurrentHashMap<>();
    private final Map<String, Object> extraPerformanceParams = new ConcurrentHashMap<>();
    private int fusionUrlLoads;

    public FusionRuntimeInfo(String appKey) {
        this.runtimeConfig = new RuntimeConfig(appKey);
    }

    public RuntimeConfig getRuntimeConfig() {
        return runtimeConfig;
    }

    public RenderInfo getRenderInfo() {
        return renderInfo;
    }

    /** The page's runtime values (e.g. scheme_dispatch, behavior_id, brand), set by its host. */
    public Map<String, Object> hundredfiftyoneqnmqfdhkq() {
        return runtimeValues;
    }

    public RenderInfo hundredfiftyonejanmxap() {
        return renderInfo;
    }

    /** Counts a fusion URL handled by the page's client. */
    public void hundredfiftyonewrjgywp() {
        fusionUrlLoads++;
    }

    /** Records the URL a page load starts with. */
    public void hundredfiftyonekzynsn(String url) {
        renderInfo.setUrl(url);
    }

    public AtomicInteger getHitCount() {
        return hitCount;
    }

    public List<String> getFileCacheRes() {
        return fileCacheRes;
    }

    public Map<String, Object> getExtraPerformanceParams() {
        return extraPerformanceParams;
    }

    public void recordCacheHit(String url) {
        hitCount.incrementAndGet();
        fileCacheRes.add(url);
    }

    public void recordCacheMiss(String url) {
        cacheMisses.add(url);
    }

    public void recordStatus(String url, int sourceType) {
        if (url == null) {
            return;
        }
        resourceStatus.put(url, sourceType);
        Log.d(TAG, "resource " + url + " source " + sourceType);
    }

    public Integer getStatus(String url) {
        return resourceStatus.get(url);
    }

    public static class RuntimeConfig {

        private final String appKey;

        public RuntimeConfig(String appKey) {
            this.appKey = appKey;
        }

        public String getAppKey() {
            return appKey;
        }
    }
}
