package com.didi.sdk.business.core.broadorder.view.show;

import androidx.fragment.app.Fragment;

/**
 * The page showing the result of grabbing a broadcast order.
 */
public class BroadGrabOrderShowFragment extends Fragment {
}
