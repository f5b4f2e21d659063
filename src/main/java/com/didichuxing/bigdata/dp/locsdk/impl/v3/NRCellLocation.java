/*
 * A placeholder 5G cell location: always empty, it writes nothing to a notifier bundle and ignores
 * invalidation.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.os.Bundle;
import android.telephony.CellLocation;

/** The location of a 5G (NR) cell. */
public class NRCellLocation extends CellLocation {

    @Override
    public void fillInNotifierBundle(Bundle bundle) {
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public void setStateInvalid() {
    }
}
