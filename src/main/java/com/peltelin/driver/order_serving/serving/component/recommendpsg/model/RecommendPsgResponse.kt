/*
 * Empty holder type with an empty nested Data type; neither declares any fields.
 */
package com.peltelin.driver.order_serving.serving.component.recommendpsg.model

/** The recommended-passenger answer; its data is what IRecommendPsgView shows. */
class RecommendPsgResponse {
    class Data
}
