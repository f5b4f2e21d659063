/*
 * Checks which permission texts PermissionNames gives depending on the channel type stored in the
 * channel_config preferences. Only type 1 switches the contacts text to the alternate one.
 */
package com.didi.sdk.foundation.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionNamesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * commit writes synchronously, so the next PermissionNames call already reads the new type.
     */
    private void setChannelType(int type) {
        app.getSharedPreferences("channel_config", Context.MODE_PRIVATE).edit().putInt("channel_type", type).commit();
    }

    @Test
    public void picksTheKfTextOnlyForChannelTypeOne() {
        // With no channel type stored, the channel counts as enabled.
        assertTrue(PermissionNames.isHhChannelEnabled());
        assertEquals(app.getString(R.string.hh_permission_name_contacts), PermissionNames.getContactsPermission());
        setChannelType(0);
        // Type 0 keeps it enabled; only type 1 turns it off.
        assertTrue(PermissionNames.isHhChannelEnabled());
        setChannelType(1);
        assertFalse(PermissionNames.isHhChannelEnabled());
        assertEquals(app.getString(R.string.kf_permission_file_dialog_content), PermissionNames.getContactsPermission());
        // The phone text is the same for type 1, so only the contacts text depends on the channel.
        assertEquals(app.getString(R.string.hh_permission_name_phone), PermissionNames.getPhonePermission());
    }
}
