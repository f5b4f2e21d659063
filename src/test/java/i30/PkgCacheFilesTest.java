/*
 * Checks how package download paths are resolved: the zip for a typed package goes under the temp
 * external directory as type/key/pkgs.zip, a plain cache file goes under the pkgdownload external
 * directory, and without external storage the internal files directory is used. Each test first
 * clears the static directory fields, because the resolver keeps the first directory it computes
 * and would otherwise reuse a value left by another test.
 */
package i30;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;

import com.didichuxing.pkg.download.core.DownloadConfig;
import com.didichuxing.pkg.download.core.DownloadMgr;
import com.didichuxing.pkg.download.pojo.UpdateBean;
import com.peltelin.driver.app.HHDriverApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PkgCacheFilesTest {

    private static UpdateBean.PkgsBean bean(String type, String key) {
        UpdateBean.PkgsBean b = new UpdateBean.PkgsBean();
        b.type = type;
        b.key = key;
        return b;
    }

    @Test
    public void resolvesPackageFilesUnderTheExternalDirs() {
        Context app = HHDriverApplication.getInstance();
        DownloadMgr.init(app, new DownloadConfig("test"));
        PkgCacheFiles.cacheDir = "";
        PkgCacheFiles.tempCacheDir = "";
        File temp = app.getExternalFilesDir("pkgsdownload_temp");
        assertEquals(new File(temp, "h5/abc/pkgs.zip"), PkgCacheFiles.INSTANCE.resolvePkgsZip(bean("h5", "abc")));
        // An empty type puts the key straight under the cache directory, with no type folder.
        assertEquals(new File(app.getExternalFilesDir("pkgdownload"), "abc"),
                PkgCacheFiles.INSTANCE.resolveCacheFile(bean("", "abc")));
    }

    @Test
    public void fallsBackToFilesDirAndKeepsTheFirstLocation() {
        Context app = HHDriverApplication.getInstance();
        // This wrapper has no external files directory, which forces the fallback path.
        Context noExternal = new ContextWrapper(app) {
            @Override
            public File getExternalFilesDir(String type) {
                return null;
            }
        };
        PkgCacheFiles.cacheDir = "";
        String dir = PkgCacheFiles.INSTANCE.cacheDirFor(noExternal);
        assertEquals(new File(app.getFilesDir(), "pkgdownload").getAbsolutePath(), dir);
        // Once the directory is set, it wins even for a context that does have external storage.
        assertEquals(dir, PkgCacheFiles.INSTANCE.cacheDirFor(app));
    }
}
