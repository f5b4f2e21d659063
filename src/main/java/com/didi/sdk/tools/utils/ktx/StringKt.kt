package com.didi.sdk.tools.utils.ktx

import java.util.Locale

/**
 * 将 String 类型转换为 Int 类型，如果失败返回 null
 *
 * @return 转换后的 Int 类型，如果失败返回 null
 */
fun String?.parseIntOrNull(): Int? {
    // A null receiver, a non-numeric string or a value outside the Int range gives null.
    return runCatching {
        this?.toInt()
    }.getOrNull()
}

/**
 * String 参数化
 * @param: params Any
 */
fun String?.format(vararg params: Any?): String? {
    return runCatching {
        // A null receiver is formatted as "". A bad pattern or mismatched arguments give null.
        String.format(Locale.getDefault(), this ?: "", *params)
    }.getOrNull()
}
