/*
 * A single-method contract that maps a fragment to a page id.
 */
package pageid;

import androidx.fragment.app.Fragment;

/**
 * Tells the page id of a fragment that its module owns; null for any other fragment.
 */
public interface PageIdResolver {

    String getPageId(Fragment fragment);
}
