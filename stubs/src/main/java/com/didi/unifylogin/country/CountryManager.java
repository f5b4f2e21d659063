// Stand-in for the login SDK's country holder: the country (code) the login pages use; null is none.
package com.didi.unifylogin.country;

public class CountryManager {

    private static final CountryManager INSTANCE = new CountryManager();

    private volatile String currentCountry;

    public static CountryManager getInstance() {
        return INSTANCE;
    }

    public void setCurrentCountry(String country) {
        currentCountry = country;
    }
}
