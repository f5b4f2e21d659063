// Stand-in for the business API's page-name service: a resolver names the page of a fragment or
// activity (null when it is not one of its pages).
package com.didi.sdk.business.api;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public final class PageNameService {

    private PageNameService() {
    }

    public interface PageNameResolver {
        String resolveFragmentPage(Fragment fragment);

        String resolveActivityPage(Activity activity);
    }
}
