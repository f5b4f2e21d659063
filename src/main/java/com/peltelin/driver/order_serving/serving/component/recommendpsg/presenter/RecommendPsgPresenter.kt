package com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter

/** Presenter handed to IRecommendPsgView. */
class RecommendPsgPresenter
