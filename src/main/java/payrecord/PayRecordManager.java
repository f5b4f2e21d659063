/*
 * A singleton exposes one Controller, which reads and writes pay records as long entries keyed by
 * order id. The entries live in a private SharedPreferences file, opened through the application
 * instance on each call.
 */
package payrecord;

import android.content.Context;
import android.content.SharedPreferences;

import com.peltelin.driver.app.HHDriverApplication;

/**
 * The app's pay records: one for each paid order, kept in the "pay_record" settings (oid -> time of
 * the pay, ms).
 */
public final class PayRecordManager {

    private static final PayRecordManager INSTANCE = new PayRecordManager();

    private final Controller controller = new Controller();

    public static PayRecordManager getInstance() {
        return INSTANCE;
    }

    public Controller getController() {
        return controller;
    }

    public static final class PayRecord {
        public final String oid;
        public final long payTime;

        public PayRecord(String oid, long payTime) {
            this.oid = oid;
            this.payTime = payTime;
        }
    }

    public static final class Controller {

        /** The record of the order; null when the order has none. */
        public PayRecord findPayRecord(String oid) {
            SharedPreferences prefs = prefs();
            // contains tells a missing order apart from one stored with 0, so 0 is a valid pay
            // time here.
            return prefs.contains(oid) ? new PayRecord(oid, prefs.getLong(oid, 0)) : null;
        }

        public void savePayRecord(PayRecord record) {
            // Saving an oid again overwrites its time; apply writes to disk asynchronously, but
            // later reads see the new value at once.
            prefs().edit().putLong(record.oid, record.payTime).apply();
        }

        private static SharedPreferences prefs() {
            return HHDriverApplication.getInstance().getSharedPreferences("pay_record", Context.MODE_PRIVATE);
        }
    }
}
