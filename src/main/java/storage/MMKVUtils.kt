/*
 * Stores download package records in MMKV as Gson JSON, keyed by each record's key. initialize
 * must run first: it sets up MMKV with the download manager's app context, opens the JSON store,
 * migrates records from the older Parcelable store and then opens the debug store. Until the
 * stores are opened they stay null, so reads return null and writes do nothing.
 */
package storage

import android.text.TextUtils
import com.didichuxing.pkg.download.core.DownloadMgr
import com.didichuxing.pkg.download.pojo.UpdateBean
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import java.util.HashMap

/**
 * MMKV工具类
 */
object MMKVUtils {
    private const val TAG = "MMKVUtils"

    /**
     * Handle to the older Parcelable store, which is opened only during migration and later
     * emptied by clear.
     */
    @Deprecated("由于老的存储Parcelable方式MMKV存在兼容性问题", ReplaceWith("MMKVUtils#mmkvPkgJson"))
    private var mmkvPkg: MMKV? = null

    /**
     * 保存下载信息
     */
    private var mmkvPkgJson: MMKV? = null

    /**
     * 保存debug下载信息
     */
    var mmkvPkgDebug: MMKV? = null

    /**
     * Decodes every key into a new map and skips keys whose value decodes to null. Returns null
     * when the store is unopened or yields no key array.
     */
    fun getAllPkgs(): HashMap<String, UpdateBean.PkgsBean>? {
        mmkvPkgJson?.let { kv ->
            kv.allKeys()?.let {
                val result = HashMap<String, UpdateBean.PkgsBean>()
                try {
                    for (key in it) {
                        getPkg(key)?.let { pkg ->
                            result[key] = pkg
                        }
                    }
                } catch (e: Exception) {
                    logger.PkgLogger.logError("MMKVUtils getAllPkg 失败：", e)
                }
                return result
            }
        }
        return null
    }

    // parcelble 转 json
    private fun migrateParcelableToJson() {
        mmkvPkg = MMKV.mmkvWithID("downloadpkg")
        val allKeysJson: Array<String>? = mmkvPkgJson?.allKeys()
        val allKeys: Array<String>? = mmkvPkg?.allKeys()
        // Runs only when the JSON store is empty and the old store has data. Once the old store is
        // cleared, later calls do nothing.
        if (allKeysJson.isNullOrEmpty() && !allKeys.isNullOrEmpty()) {
            for (key in allKeys) {
                // A record that fails to decode is skipped, so one bad entry does not stop the
                // rest from migrating.
                val pkgBean = try {
                    mmkvPkg?.decodeParcelable(key, UpdateBean.PkgsBean::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                if (pkgBean != null) {
                    putPkg(pkgBean)
                    logger.PkgLogger.logInfo("transfer迁移成功：$pkgBean")
                }
            }
            // Empties the old store even when some records failed to decode, which drops those
            // records.
            mmkvPkg?.clearAll()
        }
    }

    fun clear() {
        mmkvPkgJson?.clearAll()
        mmkvPkg?.clearAll()
    }

    fun putPkg(pkgsBean: UpdateBean.PkgsBean) {
        try {
            // Records with an empty key are not stored, and a record with the same key overwrites
            // the earlier one.
            if (!TextUtils.isEmpty(pkgsBean.key)) {
                mmkvPkgJson?.encode(
                    pkgsBean.key,
                    Gson().toJson(pkgsBean) ?: ""
                )
            }
        } catch (e: Exception) {
            logger.PkgLogger.logError("MMKVUtils putPkg 失败：", e)
        }
    }

    fun getPkg(key: String): UpdateBean.PkgsBean? {
        try {
            if (!TextUtils.isEmpty(key)) {
                // A missing key gives a null string, which Gson turns into a null result;
                // malformed JSON throws and is logged.
                val jsonStr: String? = mmkvPkgJson?.decodeString(key)
                return Gson().fromJson(jsonStr, UpdateBean.PkgsBean::class.java)
            }
        } catch (e: Exception) {
            logger.PkgLogger.logError("MMKVUtils putPkg getPkg：", e)
        }
        return null
    }

    fun removePkg(pkgBean: UpdateBean.PkgsBean) {
        if (!TextUtils.isEmpty(pkgBean.key)) {
            mmkvPkgJson?.remove(pkgBean.key)
        }
    }

    /**
     * 初始化
     */
    fun initialize(): String? {
        try {
            // MMKV has to be initialized before any mmkvWithID call below.
            MMKV.initialize(DownloadMgr.getAppContext())
            mmkvPkgJson = MMKV.mmkvWithID("downloadpkg-json")
            // 迁移
            migrateParcelableToJson()
            mmkvPkgDebug = MMKV.mmkvWithID("downloadpkg-debug")
        } catch (tr: Throwable) {
            tr.printStackTrace()
            return tr.localizedMessage
        }
        return null
    }
}
