// Stand-in for the hybrid SDK's page preloader bookkeeping: preload tasks by key and the resources
// each loaded; switched on by the Apollo toggle fusion_preload_enable (absent is off).
package com.didi.onehybrid.business.preload;

import com.didichuxing.apollo.sdk.Apollo;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class PreloadTask2 {

    /** Resources loaded before their page's preload task exists, by preload key. */
    public static final ConcurrentHashMap<String, ConcurrentLinkedQueue<H5ResItem>> pendingResMap =
            new ConcurrentHashMap<>();

    private static final Map<String, ConcurrentLinkedQueue<H5ResItem>> TASKS = new ConcurrentHashMap<>();
    private static final Set<String> LOAD_DONE = ConcurrentHashMap.newKeySet();

    private PreloadTask2() {
    }

    public static boolean isEnabled() {
        return Apollo.getToggle("fusion_preload_enable").allow();
    }

    public static String buildKey(String appKey) {
        return "preload_" + appKey;
    }

    public static boolean hasPreloadTask(String key) {
        return TASKS.containsKey(key);
    }

    public static void recordResourceLoad(String key, String url, int size, int sourceType) {
        ConcurrentLinkedQueue<H5ResItem> queue = TASKS.get(key);
        if (queue != null) {
            queue.add(new H5ResItem(url, size));
        }
    }

    public static boolean isLoadDone(String url) {
        return LOAD_DONE.contains(url);
    }
}
