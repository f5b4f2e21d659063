package sb

import com.didi.onehybrid.BridgeInvokeHandler

/**
 * Bridge settings of the hybrid container: told of each bridge and interceptor message.
 */
interface BridgeSetting : BridgeInvokeHandler
