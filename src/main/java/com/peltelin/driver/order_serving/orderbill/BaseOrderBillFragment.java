package com.peltelin.driver.order_serving.orderbill;

import androidx.fragment.app.Fragment;

/**
 * Base of the order's bill pages (page "order_serving_bill").
 */
public class BaseOrderBillFragment extends Fragment {
}
