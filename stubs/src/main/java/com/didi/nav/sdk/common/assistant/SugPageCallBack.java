// Stand-in for the navigation SDK's place-suggestion page callback (type only).
package com.didi.nav.sdk.common.assistant;

public interface SugPageCallBack {
}
