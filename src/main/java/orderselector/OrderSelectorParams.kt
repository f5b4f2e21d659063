/*
 * Holds a request scene and an operation type, both fixed when the object is created.
 */
package orderselector

import com.didi.sdk.business.core.orderselector.constants.OperationType
import com.didi.sdk.business.core.orderselector.constants.RequestScene

class OrderSelectorParams(val requestScene: RequestScene, val operationType: OperationType) {

}
