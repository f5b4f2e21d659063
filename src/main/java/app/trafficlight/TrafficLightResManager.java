/*
 * Downloads a zipped traffic-light resource package over HTTP, unpacks it into the app's private
 * files directory, and records in SharedPreferences which keys have been installed and where.
 * There are two singletons, and the V2 constructor swaps the prefs name, unzip dir and resource
 * dir, so each variant keeps its own cache flags and files. init must run first: until then
 * context and prefs are null, so downloads return false, isCached returns false and the path
 * getters return empty strings. downloadRes does the work on TaskExecutor and uses a concurrent
 * set to skip an id already being fetched.
 */
package app.trafficlight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.net.NetUtil;
import com.didi.hawaii.utils.FileUtil;
import com.didi.hawaii.utils.FileWriteUtil;
import com.didi.hawaii.utils.ZipUtil;

import threading.TaskExecutor;

import java.io.File;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class TrafficLightResManager {
    public static final String logTag = "TrafficLightResManager";
    public String prefsName = "didi-map-trafficlight";
    public String unzipDir = "/hwcf/trafficlight_unzip/";
    public String resDirName = "/hwcf/trafficlight_res/";
    public static final String unzipDirV2 = "/hwcf/trafficlight_unzip2/";
    public static final String newResDir = "/hwcf/trafficlight_new_res/";
    public static final String prefsNameV2 = "didi-map-trafficlightV2";
    public String zipDir = "/hwcf/trafficlight_zip/";
    public static final String zipDirConst = "/hwcf/trafficlight_zip/";
    public boolean useV2 = false;
    public static final String zipSuffix = ".zip";
    public static final String resPathKey = "res_path";
    public String url;
    public Context context;
    public SharedPreferences prefs;
    public final String resType = "res";
    /**
     * Ids whose download is in progress; add returns false when the id is already present, which
     * is what rejects a second concurrent request.
     */
    public final ConcurrentSet<Long> downloading = new ConcurrentSet<>();
    public TrafficLightResValue resValue;

    @SuppressLint("StaticFieldLeak")
    public static TrafficLightResManager instance;
    @SuppressLint("StaticFieldLeak")
    public static TrafficLightResManager instanceV2;

    /**
     * With v2 false the field defaults stay; zipDir ends up the same path in both variants.
     */
    public TrafficLightResManager(boolean v2) {
        useV2 = v2;
        if (useV2) {
            prefsName = prefsNameV2;
            unzipDir = unzipDirV2;
            resDirName = newResDir;
            zipDir = zipDirConst;
        }
    }

    public static TrafficLightResManager getInstanceV2() {
        if (instanceV2 == null) {
            instanceV2 = new TrafficLightResManager(true);
        }
        return instanceV2;
    }

    public static TrafficLightResManager getInstance() {
        if (instance == null) {
            instance = new TrafficLightResManager(false);
        }
        return instance;

    }

    /**
     * Builds the cache key, e.g. id 42 with type "res" gives "42_res".
     */
    public final String makeKey(long id, String type) {
        return id + "_" + type;
    }

    /**
     * Despite the name, this returns true only from the cache flag and otherwise performs a full
     * synchronous download on the caller's thread, using the url last stored by downloadRes.
     */
    public final boolean isDownloaded(long id) {
        String key = makeKey(id, resType);
        return downloadAndUnzip(key);
    }

    public final String getResDir() {
        if (context == null) {
            return "";
        }
        return context.getFilesDir().getAbsolutePath() + resDirName;
    }

    /**
     * Returns an empty string when prefs is null. With a resValue whose version key is cached, the
     * path is recomputed from the context; otherwise the stored res_path is returned.
     */
    public String getResPath(){
        String path = "";
        if(resValue==null){
            if(prefs == null){
                return path;
            }
            path = prefs.getString(resPathKey,"");

        }else {
            String key = makeKey(resValue.mVersion, resType);
            if(isCached(key)){
                return getResDir();
            }else {
                if (prefs == null) {
                    return path;
                }
                return prefs.getString(resPathKey, "");
            }
        }
        return path;
    }

    /**
     * Sets a per-key flag but a single shared res_path, so the most recently installed package
     * wins; apply writes asynchronously.
     */
    public final void saveCache(String key, String path) {
        if (prefs == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, true);
        editor.putString(resPathKey, path);
        editor.apply();
    }

    public void downloadRes(final long id, final String url) {
        // Stored in the field so later calls to the one-argument downloadAndUnzip reuse this url.
        this.url = url;
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (!downloading.add(id)) {
                    HWLog.log(logTag, "id=" + id + " is downloading");
                    return;
                }
                boolean isDownloaded = downloadAndUnzip(makeKey(id, resType), url);
                // Runs whatever the result, since downloadAndUnzip catches its own exceptions, so
                // a failed id can be retried.
                downloading.remove(id);

                HWLog.log(logTag, "id=" + id + "_" + resType +
                        " has downloaded in TrafficLightManager:" + isDownloaded);
            }
        });
    }


    public final boolean downloadAndUnzip(String key) {
        return downloadAndUnzip(key, this.url);
    }

    /**
     * Order: return early if cached, fetch bytes, clear the zip and unzip dirs, write the zip,
     * unzip it, replace the resource dir with a copy, delete the temporaries, then mark the key
     * cached.
     */
    private boolean downloadAndUnzip(String key, String url) {
        if (context == null) {
            HWLog.log(logTag, "traffic res context empty");
            return false;
        }
        if (isCached(key)) {
            HWLog.log(logTag, key + " has cached return");
            return true;
        }
        String localZipDir = context.getFilesDir().getAbsolutePath() + zipDir;
        String localUnzipDir = getUnzipPath(key);
        File zipDirFile = new File(localZipDir);
        try {
            NetUtil.NetResponse response = NetUtil.doGet(url);
            if (response == null) {
                return false;
            }
            byte[] data = response.bytResponse;
            if (data == null) {
                return false;
            }

            //remove all dirs and files
            FileUtil.deleteFile(zipDirFile);
            // Clearing this key's unzip dir keeps files from an earlier attempt from mixing with
            // the new archive.
            FileUtil.deleteFile(new File(localUnzipDir));
            if (!zipDirFile.exists()) {
                boolean success = zipDirFile.mkdirs();
                if (!success) return false;
            }

            // For key "42_res" this is filesDir + "/hwcf/trafficlight_zip/42_res.zip".
            String zipPath = localZipDir + key + zipSuffix;
            //download zip file into zipDir

            File z = new File(localZipDir);
            if(!z.exists()){
                boolean success = z.mkdir();
                if (!success){
                    return false;
                }
            }
            int dwonloadRet = FileWriteUtil.writeBytes(data, zipPath, false);
            HWLog.log(logTag, "download " + zipPath + ", length=" + dwonloadRet);
            // A nonzero return from writeBytes is taken as a successful write; zero falls through
            // to return false without caching.
            if (dwonloadRet != 0) {
                    boolean unzipV2Suc=ZipUtil.unzip(zipPath,localUnzipDir);
                    if(unzipV2Suc) {
                        String nativeDir = getResDir();

                        File nativeResDir = new File(nativeDir);
                        // The resource dir is wiped before the copy, so it holds only the newest
                        // package.
                        FileUtil.deleteFile(nativeResDir);

                        if (!nativeResDir.exists()) {
                            boolean success = nativeResDir.mkdirs();
                            if (!success) return false;
                        }

                        File unzipResDir = new File(localUnzipDir);
                        HWLog.log(logTag, "copy file to res native path:" + nativeDir);

                        FileUtil.copyDirectory(localUnzipDir, nativeDir, nativeDir);

                        FileUtil.deleteFile(unzipResDir);
                        FileUtil.deleteFile(z);

                        // The cache flag is saved only after the copy, so a failure before this
                        // point leaves the key uncached and a later call downloads again.
                        saveCache(key, nativeDir);
                        HWLog.log(logTag,"unzip res suc");
                    }
                    return unzipV2Suc;
            }
        } catch (Exception e) {
            // Any exception yields false with no cache entry written.
            HWLog.log(logTag, "download error = " + e);

        }
        return false;
    }


    public final boolean isCached(String key) {
        if (prefs == null) {
            return false;
        }
        boolean cached = prefs.getBoolean(key, false);
        return cached;

    }

    /**
     * initial prefs
     */
    public void init(Context context,TrafficLightResValue value) {
        this.context = context;
        // Prefs file name depends on the variant, so V1 and V2 flags never collide.
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        resValue = value;
    }

    public boolean isResCached(long id) {
        String key = makeKey(id, resType);
        return isCached(key);

    }


    public final String getUnzipPath(String key) {
        if (context == null) {
            return "";
        }
        // E.g. key "42_res" in V1 gives filesDir + "/hwcf/trafficlight_unzip/42_res/".
        return context.getFilesDir().getAbsolutePath() + unzipDir + key
                + File.separator;
    }


    /**
     * Set view over the keys of a ConcurrentHashMap; add is atomic because put returns the
     * previous value, null only for a new element.
     */
    public static class ConcurrentSet<T> extends AbstractSet<T> {
        public final ConcurrentMap<T, Boolean> map;

        public ConcurrentSet() {
            map = new ConcurrentHashMap<>();
        }

        @Override
        public boolean add(T t) {
            return map.put(t, Boolean.TRUE) == null;
        }

        @Override
        public Iterator<T> iterator() {
            return map.keySet().iterator();
        }

        @Override
        public boolean remove(Object o) {
            return map.remove(o) != null;
        }

        @Override
        public int size() {
            return map.size();
        }
    }
}
