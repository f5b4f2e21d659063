package com.kf.universal.pay.sdk.method.model

/**
 * The password-free sign guide shown with a pay method, handed to the guide click callbacks.
 */
class SignGuideModel
