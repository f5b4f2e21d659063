/*
 * Works out where package downloads are kept on disk. There are two roots: a cache root and a
 * temporary root. Each sits under the app's external files directory and falls back to the
 * internal files directory when external storage returns null. Each root is computed once and kept
 * in a public field, so later calls reuse the first result. Per-package paths are built from the
 * bean's type and key using DownloadMgr's app context, so that context must be set before any
 * resolve method runs.
 */
package i30

import android.content.Context
import android.text.TextUtils
import com.didichuxing.pkg.download.core.DownloadMgr
import com.didichuxing.pkg.download.pojo.UpdateBean
import java.io.File

object PkgCacheFiles {
    @JvmField
    var cacheDir: String = ""
    @JvmField
    var tempCacheDir: String = ""

    fun cacheDirFor(context: Context): String {
        // An empty field means not resolved yet. Once it is non-empty, later calls return it
        // without looking at the context passed in.
        if (cacheDir.isEmpty()) {
            // 优先使用ExternalFilesDir，不可用时回退到FilesDir
            val externalFilesDir = context.getExternalFilesDir("pkgdownload")
            cacheDir =
                if (externalFilesDir != null) externalFilesDir.absolutePath else File(context.filesDir, "pkgdownload").absolutePath
        }

        return cacheDir
    }

    fun tempCacheDirFor(context: Context): String {
        // Same lazy resolution as the cache root, but under a separate directory name, so
        // temporary files never share a folder with finished ones.
        if (tempCacheDir.isEmpty()) {
            val externalFilesDir = context.getExternalFilesDir("pkgsdownload_temp")
            tempCacheDir =
                if (externalFilesDir != null) externalFilesDir.absolutePath else File(context.filesDir, "pkgsdownload_temp").absolutePath
        }

        return tempCacheDir
    }

    fun resolveCacheFileByPath(path: String): File {
        return File(cacheDirFor(DownloadMgr.getAppContext()), path)
    }

    fun resolveTempCacheFileByPath(path: String): File {
        return File(tempCacheDirFor(DownloadMgr.getAppContext()), path)
    }

    /**
     * The type becomes a subfolder when present. For example, type "font" and key "a.ttf" give
     * "<cacheDir>/font/a.ttf", while a null or empty type gives "<cacheDir>/a.ttf".
     */
    fun resolveCacheFile(dataBean: UpdateBean.PkgsBean): File {
        val cacheFileName = if (!TextUtils.isEmpty(dataBean.type))
            "${dataBean.type}${File.separator}${dataBean.key}"
        else
            dataBean.key

        return resolveCacheFileByPath(cacheFileName)
    }

    fun resolveTempCacheFile(dataBean: UpdateBean.PkgsBean): File {
        val cacheFileName = if (!TextUtils.isEmpty(dataBean.type))
            "${dataBean.type}${File.separator}${dataBean.key}"
        else
            dataBean.key

        return resolveTempCacheFileByPath(cacheFileName)
    }

    /**
     * The zip is placed inside the package's temporary path, so that path is used as a directory
     * rather than a file.
     */
    fun resolvePkgsZip(pkgsBean: UpdateBean.PkgsBean): File {
        return File(resolveTempCacheFile(pkgsBean), "pkgs.zip")
    }
}
