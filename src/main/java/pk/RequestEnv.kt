package pk

import com.didi.sdk.business.core.orderselector.constants.OperationType
import com.didi.sdk.business.core.orderselector.constants.RequestScene

/** Why an order list request was made: its scene and the driver's action. */
class RequestEnv(val scene: RequestScene, val operation: OperationType)
