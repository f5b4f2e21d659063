package com.peltelin.driver.order_serving.traveldetail;

import androidx.fragment.app.Fragment;

/**
 * The travel's detail page (page "order_serving_more").
 */
public class TravelDetailFragment extends Fragment {
}
