/*
 * Shows how AppConfig merges values in the passport preferences with built-in ones. Company id and
 * app name come from the store only after privacy consent, while the app id is read at once. A biz
 * type of zero falls back to the built-in value, and a stored wechat_id replaces the empty
 * built-in one. The consent flag is set on the PrivacyManager singleton and is not reset here.
 */
package w80;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.sdk.foundation.passport.PassportStore;
import com.peltelin.driver.other.privacy.PrivacyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    @Test
    public void passportValuesWinOverBuiltInOnesOnlyWhereTheRulesSay() {
        SharedPreferences passport = RuntimeEnvironment.getApplication()
                .getSharedPreferences(PassportStore.PREFS, Context.MODE_PRIVATE);
        passport.edit().putString("company_id", "42").putString("app_name", "Fleet")
                .putString("app_id", "9").putInt("biz_type", 0).commit();

        // Before the privacy agreement, company and app name are the built-in ones.
        assertEquals(1, AppConfig.getCompanyIdInt());
        assertEquals("Driver", AppConfig.getAppName2());
        // The app id needs no agreement; a zero biz type falls back to the built-in one.
        assertEquals(9, AppConfig.getAppIdInt());
        // The built-in biz type is "1"; getBizType returns it as a string, while getBizTypeInt
        // below returns the stored 3 as an int.
        assertEquals("1", AppConfig.getBizType());

        PrivacyManager.getInstance().setPrivacyAgreed(true);
        passport.edit().putInt("biz_type", 3).commit();
        assertEquals("42", AppConfig.getCompanyId());
        assertEquals("Fleet", AppConfig.getAppName2());
        assertEquals(3, AppConfig.getBizTypeInt());

        // The driver's own WeChat id takes priority over the (empty) built-in one.
        assertEquals("", AppConfig.getWechat_ID());
        passport.edit().putString("wechat_id", "wx1").commit();
        assertEquals("wx1", AppConfig.getWechat_ID());

        assertFalse(AppConfig.isDriverPackage());
        assertEquals("kfhxzdriver", AppConfig.getPageJumpScheme());
    }
}
