package com.peltelin.driver.other.upgrade;

import com.didi.sdk.foundation.net.BaseNetResponse;

/**
 * The reply to the app-update check (dAppUpdate/index).
 */
public class NAppUpdateResponse extends BaseNetResponse {
}
