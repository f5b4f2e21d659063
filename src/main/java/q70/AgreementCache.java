/*
 * Process-wide holder for the payment agreement info and one short-lived string value. The info is
 * read and changed through switch and open-flag accessors that fall back to 0 when no info is set.
 * The string expires 90 seconds after saveValue and is dropped on the first read past that point.
 */
package q70;

import android.text.TextUtils;

import com.fin.pay.pay.model.FinPayAgreementInfo;

public class AgreementCache {
    public FinPayAgreementInfo agreementInfo;
    /**
     * 90000 ms, which is 90 seconds, measured in wall-clock time from saveValue.
     */
    public static final long CACHE_TIMEOUT_MS = 90000;
    public long cacheTime;
    public String cachedValue;

    public static class InstanceHolder {
        public static AgreementCache instance = new AgreementCache();

        public static AgreementCache getInstance() {
            return instance;
        }
    }

    public static AgreementCache getInstance() {
        return InstanceHolder.getInstance();
    }

    public FinPayAgreementInfo getInfo() {
        return agreementInfo;
    }

    public void setInfo(FinPayAgreementInfo info) {
        this.agreementInfo = info;
    }

    public void clear() {
        cacheTime = 0;
        cachedValue = null;
    }

    public boolean isSwitchOn() {
        return getSwitch() == 1;
    }

    public int getSwitch() {
        if (agreementInfo == null) {
            return 0;
        }
        return agreementInfo.getAgreementSwitch();
    }

    public void clearInfo() {
        agreementInfo = null;
    }

    public void saveValue(String value) {
        cacheTime = System.currentTimeMillis();
        this.cachedValue = value;
    }

    /**
     * A null Boolean throws NullPointerException when it is unboxed for setSwitch.
     */
    public void updateSwitch(Boolean agreementSwitch) {
        setSwitch(agreementSwitch);
    }

    public String getNeedOpenValue() {
        if (agreementInfo == null) {
            return "0";
        }
        String ret = String.valueOf(agreementInfo.getNeedOpenAgreement());
        if (TextUtils.isEmpty(ret)) {
            ret = "0";
        }
        return ret;
    }

    /**
     * Has no effect until setInfo has stored an info object.
     */
    public void setSwitch(boolean agreementSwitch) {
        if (agreementInfo != null) {
            agreementInfo.setAgreementSwitch(agreementSwitch ? 1 : 0);
        }
    }

    public String getCachedValue() {
        // With cacheTime 0, meaning never saved or cleared, the elapsed time is far over the
        // limit, so null is returned. A value saved at 1000 and read at 91001 is also gone, since
        // 90001 > 90000.
        if ((System.currentTimeMillis() - cacheTime) > CACHE_TIMEOUT_MS) { // 超过设定的限定时间，则无效，缓存丢弃
            cachedValue = null;
        }
        return cachedValue;
    }
}
