package com.kf.universal.pay.onecar.view.listener

/**
 * Click callbacks of the pay-method list; the sign-guide listener extends it.
 */
interface OnPayMethodClickListener
