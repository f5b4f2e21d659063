package com.didi.sdk.tools.utils.ktx

import android.content.Context
import android.graphics.Color

import androidx.core.content.ContextCompat

import java.util.Locale

/**
 * 获取资源中的颜色,并根据对应的 colorId 从资源文件中获取颜色值
 * @param colorId The color resource id.
 * @param context 传递 context
 * @return 转换后的资源颜色
 */
fun resourceColorToHex(colorId: Int,context: Context): String {
    // An unknown colorId returns "" instead of throwing.
    return runCatching {
        colorToHex(ContextCompat.getColor(context,colorId))
    }.getOrNull() ?: ""
}

/**
 * 颜色的 hex 转换  A R G B
 * @param color
 * @return #FFD071BA
 *
 * 透明度：ARGB 中的 A 分量表示颜色的透明度，取值范围通常是从 0 到 255 之间的整数。较小的值表示更加透明，较大的值表示更加不透明。在 HEX 码中，透明度的值以两个字符的形式表示，可以是从 "00" 到 "FF" 的范围。
 * 红色分量：ARGB 中的 R 分量表示颜色的红色分量。在 HEX 码中，红色分量的值以两个字符的形式表示，可以是从 "00" 到 "FF" 的范围。
 * 绿色分量：ARGB 中的 G 分量表示颜色的绿色分量。在 HEX 码中，绿色分量的值以两个字符的形式表示，可以是从 "00" 到 "FF" 的范围。
 * 蓝色分量：ARGB 中的 B 分量表示颜色的蓝色分量。在 HEX 码中，蓝色分量的值以两个字符的形式表示，可以是从 "00" 到 "FF" 的范围。
 */
fun colorToHex(color: Int): String {
    return runCatching {
        // %02X pads each channel to two digits, so 0xFFD071BA gives "#FFD071BA" and alpha 0x0A
        // gives "0A".
        val parseColor = String.format(
            "#%02X%02X%02X%02X",
            Color.alpha(color), // 透明度
            Color.red(color),   // 红
            Color.green(color),  // 绿
            Color.blue(color)  // 蓝
        )
        parseColor.uppercase(Locale.getDefault())
    }.getOrNull() ?: ""
}
