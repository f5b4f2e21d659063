// Stand-in for the business API's page types: a module tells the page type of its own pages.
package com.didi.sdk.business.api;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public final class PageType {

    private PageType() {
    }

    /** Null for a page the module does not own. */
    public interface PageTypeFetcher {
        String getFragmentPageType(Fragment fragment);

        String getActivityPageType(Activity activity);
    }
}
