/*
 * Tests the home and company repository, against a local backend and against stubbed remote
 * sources. setUp points the app at a fresh backend and resets the static POI store cache, the
 * repository singleton and the static switch, because all of them outlive a single test. The tests
 * cover a first load and a batch update that must reach the server. They also cover the merge in
 * checkSaveHomeCompanyData, which keeps whichever side has the newer update time, and how
 * batchUpdateSync sets the switch from the server's answer. A last test covers the change
 * notifier's main-thread delivery.
 */
package gf0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.homecompany.param.BatchUpdateParam;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.recsug.RpcRecSug;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class HomeCompanyRepositoryTest {
    private Context context;
    private HomeCompanyRepository repo;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        LocalBackend.start().pointAppAt(context);
        // These statics survive between tests, so they are cleared before getInstance runs and
        // every test starts with nothing held over.
        HomeCompanyPoiStore.cachedStore = null;
        HomeCompanyRepository.instance = null;
        HomeCompanyRepository.homeCompanySwitch = 0;
        repo = HomeCompanyRepository.getInstance(context);
    }

    static PoiSelectParam param(String uid, int addressType) {
        PoiSelectParam p = new PoiSelectParam();
        p.userId = uid;
        p.addressType = addressType;
        // The user-info callback returns the same uid, so the repository sees one user whichever
        // way it asks.
        p.getUserInfoCallback = () -> uid;
        return p;
    }

    public static RpcPoi poi(String id, String name) {
        RpcPoi poi = new RpcPoi();
        poi.base_info = new RpcPoiBaseInfo();
        poi.base_info.poi_id = id;
        poi.base_info.displayname = name;
        poi.base_info.lat = 39.9;
        poi.base_info.lng = 116.3;
        return poi;
    }

    /**
     * Polls up to 250 times, 20 ms apart (about 5 seconds), and idles the main looper each round
     * so posted callbacks can run. The final assert fails the test if the condition never held.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void firstLoadThenUpdateReachesServerAndComesBackAfterLocalClear() throws Exception {
        repo.loadHomeAndCompany(param("u1", 0));
        // After the first load the server has opened the switch, and this account has no home yet.
        await(() -> repo.isFirstLoad("u1"));
        assertEquals(HomeCompanyRepository.HOME_COMPANY_SWITCH_OPEN, HomeCompanyRepository.homeCompanySwitch);
        assertNull(repo.getHomePoi("u1"));

        List<OperationResult> results = new ArrayList<>();
        // The POI sent with addressType 3 comes back as the home POI with srctag home. The
        // callback receives one result, with code 0.
        assertTrue(repo.batchUpdate(param("u1", 3), poi("h1", "Home St"), new Callback(results)));
        assertEquals("home", repo.getHomePoi("u1").base_info.srctag);
        assertEquals(1, results.size());
        assertEquals(0, results.get(0).code);

        // The common address list mirrors the update: one entry with the param's type, the name
        // Home and the POI's display name.
        RpcCommon common = repo.getCommonAddresses("u1");
        assertEquals(1, common.commonAddresses.size());
        assertEquals(3, common.commonAddresses.get(0).type);
        assertEquals("Home", common.commonAddresses.get(0).name);
        assertEquals("Home St", common.commonAddresses.get(0).displayName);

        // The update is sent without a callback: load the account again until the server has it.
        for (int i = 0; i < 20 && !repo.hasPoi("u1"); i++) {
            // Local data is cleared first, so hasPoi is false, and a true value after the reload
            // can only come from the server.
            repo.clearLocal("u1", Collections.emptyList());
            assertFalse(repo.hasPoi("u1"));
            repo.loadHomeAndCompany(param("u1", 0));
            await(() -> repo.isFirstLoad("u1"));
        }
        // Only a home was sent, so the company stays null.
        assertEquals("h1", repo.getHomePoi("u1").base_info.poi_id);
        assertNull(repo.getCompanyPoi("u1"));

        // The delete accepts a null callback and removes the home locally at once.
        assertTrue(repo.batchDelete(param("u1", 3), null));
        assertNull(repo.getHomePoi("u1"));
    }

    @Test
    public void checkSaveKeepsTheNewerSide() {
        List<BatchUpdateParam> sent = new ArrayList<>();
        // The stub records each upload instead of sending it, so the test can see whether the
        // merge pushed local data back.
        repo.setRemoteSource((p, cb) -> sent.add(p));
        repo.saveHomePoi("u2", poi("local", "L"));
        // The local copy gets update time 200, which is newer than the remote 100 set below.
        repo.setUpdateTime("u2", 200);

        RpcRecSug remote = new RpcRecSug();
        remote.homeCompanySwitch = 1;
        remote.home_poi = poi("remote", "R");
        remote.updateTime = 100;
        BatchUpdateParam p = new BatchUpdateParam();
        p.userId = "u2";
        p.addressType = 1;
        // The remote time 100 is older than the local 200. So the remote object is given the local
        // POI, and the local POI is uploaded once.
        repo.checkSaveHomeCompanyData(remote, p);
        assertEquals("local", remote.home_poi.base_info.poi_id);
        assertEquals(1, sent.size());
        assertEquals("local", sent.get(0).homeInfo.base_info.poi_id);

        remote.home_poi = poi("remote", "R");
        remote.updateTime = 300;
        // The remote time 300 is now newer, so the remote POI and its time are saved locally.
        repo.checkSaveHomeCompanyData(remote, p);
        assertEquals("remote", repo.getHomePoi("u2").base_info.poi_id);
        assertEquals(300, repo.getUpdateTime("u2"));

        // Switch closed: the server's POI is replaced by the local one and nothing is sent.
        remote.homeCompanySwitch = 0;
        remote.home_poi = poi("other", "O");
        // The local home is now the POI saved in the step above, so remote.home_poi reads back as
        // remote, and the upload count stays at 1.
        repo.checkSaveHomeCompanyData(remote, p);
        assertEquals("remote", remote.home_poi.base_info.poi_id);
        assertEquals(1, sent.size());
    }

    @Test
    public void switchSyncFollowsTheServerAnswer() {
        // The one-element arrays let the stub see values the test changes later. It chooses
        // success or failure at call time.
        HttpResultBase[] answer = {new HttpResultBase()};
        IOException[] failure = {null};
        repo.setRemoteSource((p, cb) -> {
            if (failure[0] != null) cb.onFail(failure[0]);
            else cb.onSuccess(answer[0]);
        });
        List<OperationResult> results = new ArrayList<>();
        // A default answer, with the flag true, leaves the switch open.
        repo.batchUpdateSync(param("u3", 1), true, new Callback(results));
        assertEquals(HomeCompanyRepository.HOME_COMPANY_SWITCH_OPEN, HomeCompanyRepository.homeCompanySwitch);

        answer[0].errno = 500;
        answer[0].errmsg = "busy";
        // An answer with errno 500 reaches the callback as the second result, with code 500, and
        // the switch stays open.
        repo.batchUpdateSync(param("u3", 1), false, new Callback(results));
        assertEquals(HomeCompanyRepository.HOME_COMPANY_SWITCH_OPEN, HomeCompanyRepository.homeCompanySwitch);
        assertEquals(500, results.get(1).code);

        failure[0] = new IOException("down");
        // When the remote call fails the switch is closed. The callback still adds a result, with
        // code -1, so there are three in all.
        repo.batchUpdateSync(param("u3", 1), true, new Callback(results));
        assertEquals(HomeCompanyRepository.HOME_COMPANY_SWITCH_CLOSE, HomeCompanyRepository.homeCompanySwitch);
        assertEquals(3, results.size());
    }

    @Test
    public void notifierDeliversOnMainThreadOnceAndListenersMayLeaveInTheirCallback() throws Exception {
        PoiChangeNotifier notifier = new PoiChangeNotifier();
        List<String> seen = new ArrayList<>();
        PoiChangeListener listener = new PoiChangeListener() {
            public void onReset() { seen.add("reset"); }
            public void onFinished() { seen.add("finished"); }
            public void onRefreshed() { seen.add("refreshed"); notifier.removeListener(this); }
            public void onPoiUpdated(RpcPoi poi) { seen.add("updated " + poi.base_info.poi_id + " " + (Looper.myLooper() == Looper.getMainLooper())); }
            public void onPoiChanged(RpcPoi poi) { seen.add("changed"); }
            public void onPoiReplaced(RpcPoi a, RpcPoi b) { seen.add("replaced " + b.base_info.poi_id); }
        };
        // The same listener is added twice, yet each event is recorded once, as the final list
        // shows.
        notifier.addListener(listener);
        notifier.addListener(listener);
        // The event is raised on a worker thread and posted to the main looper. So nothing is seen
        // until the looper idles, and the listener then reports that it runs on the main thread.
        Thread t = new Thread(() -> notifier.notifyPoiUpdated(poi("p", "P")));
        t.start();
        t.join();
        assertTrue(seen.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // A replaced event passes the new POI as the second argument, and here the first one is
        // null.
        notifier.notifyPoiReplaced(null, poi("n", "N"));
        // A listener may remove itself inside its callback.
        notifier.notifyRefreshed();
        // The listener removed itself in onRefreshed, so this reset reaches no one.
        notifier.notifyReset();
        assertEquals(List.of("updated p true", "replaced n", "refreshed"), seen);
    }

    /**
     * Records successes and failures in one list. A failure becomes a result with code -1 and the
     * exception's message.
     */
    static class Callback implements OperationCallback {
        final List<OperationResult> results;

        Callback(List<OperationResult> results) {
            this.results = results;
        }

        public void onResult(OperationResult result) {
            results.add(result);
        }

        public void onFail(IOException e) {
            results.add(new OperationResult(-1, e.getMessage()));
        }
    }
}
