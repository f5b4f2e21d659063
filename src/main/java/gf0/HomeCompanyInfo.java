/*
 * Mutable holder with public fields; the empty constructor leaves home and company null and the
 * switch closed, so readers must null-check both POIs.
 */
package gf0;

import com.sdk.poibase.model.RpcPoi;

/**
 * Home and company POIs of an account and whether the home/company switch is open.
 */
public class HomeCompanyInfo {
    public RpcPoi home;
    public RpcPoi company;
    public boolean switchOpen;

    public HomeCompanyInfo() {
    }

    public HomeCompanyInfo(RpcPoi home, RpcPoi company, boolean switchOpen) {
        this.home = home;
        this.company = company;
        this.switchOpen = switchOpen;
    }
}
