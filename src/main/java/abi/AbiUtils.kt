/*
 * Checks whether the device is within an inclusive SDK range and lists a required ABI.
 * isAbiGateOpen adds two conditions: the AbiConfig switch must be on, and the device's current
 * value must not be in AbiConfig's item list.
 */
package abi

import android.content.Context
import android.os.Build
import android.text.TextUtils
import config.AbiConfig
import device.DeviceUtils

/**
 * 满足版本及abi要求、开关开启且列表中不含当前值时返回true
 */
fun isAbiGateOpen(minSdk: Int, maxSdk: Int, requireAbi: String, context: Context): Boolean {
    return isSupported(minSdk, maxSdk, requireAbi) && AbiConfig.isEnabled() && !AbiConfig.getItems().contains(DeviceUtils.getCurrentValue(context))
}

fun getSupportedAbis(): Array<String> {
    return when {
        // Falls back from SUPPORTED_ABIS to the legacy CPU_ABI fields, and adds CPU_ABI2 only when
        // it is non-empty.
        Build.SUPPORTED_ABIS.isNotEmpty() -> Build.SUPPORTED_ABIS
        !TextUtils.isEmpty(Build.CPU_ABI2) -> arrayOf(Build.CPU_ABI, Build.CPU_ABI2)
        else -> arrayOf(Build.CPU_ABI)
    }
}

/**
 * 判断是否在指定系统版本范围内，及是否已安装abi
 */
fun isSupported(minSdk: Int, maxSdk: Int, requireAbi: String): Boolean {
    // Both bounds are inclusive: with minSdk 21 and maxSdk 30, SDK 21 and SDK 30 both pass, and
    // requireAbi must equal an entry exactly.
    return minSdk <= Build.VERSION.SDK_INT && maxSdk >= Build.VERSION.SDK_INT && getSupportedAbis().contains(requireAbi)
}
