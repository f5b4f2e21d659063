// Stand-in for the business API's card style switch: on when the Apollo toggle
// "hh_home_msg_card_style" is on (absent is off).
package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.Apollo;

public class CardStyleApi {

    private static final CardStyleApi INSTANCE = new CardStyleApi();

    public static CardStyleApi getInstance() {
        return INSTANCE;
    }

    public boolean isCardStyleEnabled() {
        return Apollo.getToggle("hh_home_msg_card_style").allow();
    }
}
