/*
 * Error fields are stored as raw entries through the inherited putRaw and read back through get
 * under the keys "el", "etc", "et" and "errTag".
 */
package y20;

public class ErrorInfo extends HomeCompanyInfo {
    public void setEl(String el) {
        putRaw("el", el);
    }

    public void setEtc(String et) {
        putRaw("etc", et);
    }

    /**
     * The cast fails with ClassCastException if a non-String value was stored under the key.
     */
    public String getEtc() {
        return (String) get("etc");
    }

    public String getEt() {
        return (String) get("et");
    }

    public void setEt(String et) {
        putRaw("et", et);
    }

    public void setErrTag(String et) {
        putRaw("errTag", et);
    }

    public String getErrTag() {
        return (String) get("errTag");
    }

    public String getEl() {
        return (String) get("el");
    }
}
