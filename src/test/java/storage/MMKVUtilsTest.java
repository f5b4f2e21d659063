/*
 * Checks MMKVUtils, which keeps download package records as JSON keyed by the package key. It also
 * checks the one-way move of old Parcelable records into the JSON store. Each test starts from
 * cleared stores after the download manager is set up.
 */
package storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.didichuxing.pkg.download.core.DownloadConfig;
import com.didichuxing.pkg.download.core.DownloadMgr;
import com.didichuxing.pkg.download.pojo.UpdateBean;
import com.google.gson.JsonParser;
import com.peltelin.driver.app.HHDriverApplication;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MMKVUtilsTest {

    private static UpdateBean.PkgsBean bean(String type, String key) {
        UpdateBean.PkgsBean b = new UpdateBean.PkgsBean();
        b.type = type;
        b.key = key;
        return b;
    }

    @Before
    public void openEmptyStores() {
        DownloadMgr.init(HHDriverApplication.getInstance(), new DownloadConfig("test"));
        // initialize is expected to return null here.
        assertNull(MMKVUtils.INSTANCE.initialize());
        MMKVUtils.INSTANCE.clear();
    }

    @Test
    public void storesPackagesAsJsonByKey() {
        MMKVUtils.INSTANCE.putPkg(bean("h5", "abc"));
        // A bean with an empty key is not stored.
        MMKVUtils.INSTANCE.putPkg(bean("h5", ""));
        assertEquals("h5", MMKVUtils.INSTANCE.getPkg("abc").type);
        // The record is read raw from the JSON store to show that it is JSON text holding the key.
        String json = MMKV.mmkvWithID("downloadpkg-json").decodeString("abc");
        assertEquals("abc", JsonParser.parseString(json).getAsJsonObject().get("key").getAsString());
        // The bean without a key was not stored.
        assertEquals(1, MMKVUtils.INSTANCE.getAllPkgs().size());

        MMKVUtils.INSTANCE.removePkg(bean("h5", "abc"));
        assertNull(MMKVUtils.INSTANCE.getPkg("abc"));
        // With no records left, getAllPkgs returns null rather than an empty list.
        assertNull(MMKVUtils.INSTANCE.getAllPkgs());
    }

    @Test
    public void initializeMovesOldParcelableRecordsIntoAnEmptyJsonStore() {
        MMKV old = MMKV.mmkvWithID("downloadpkg");
        old.encode("abc", bean("h5", "abc"));

        // The JSON store is empty, so the old record is moved and the old store is left with no
        // keys.
        assertNull(MMKVUtils.INSTANCE.initialize());
        assertEquals("h5", MMKVUtils.INSTANCE.getPkg("abc").type);
        assertNull(old.allKeys());

        // With JSON records present, old records are left alone.
        old.encode("xyz", bean("js", "xyz"));
        MMKVUtils.INSTANCE.initialize();
        // The JSON store already holds abc, so xyz is not moved and stays in the old store.
        assertNull(MMKVUtils.INSTANCE.getPkg("xyz"));
        assertEquals("xyz", old.allKeys()[0]);
    }
}
