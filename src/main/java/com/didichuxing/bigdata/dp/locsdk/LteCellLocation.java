/*
 * A placeholder cell location: it always reports empty and adds nothing to a notifier bundle.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.os.Bundle;
import android.telephony.CellLocation;

/** The location of an LTE cell. */
public class LteCellLocation extends CellLocation {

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
