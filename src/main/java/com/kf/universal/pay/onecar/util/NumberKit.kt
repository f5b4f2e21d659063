/*
 * Converts dp and sp values to pixels with the system display metrics, read once on first use, and
 * decodes digit strings by lowering each digit by one. normalizeDecimal splits a number at its
 * dots and decodes the whole and fraction parts with decrementDigits.
 */
package com.kf.universal.pay.onecar.util

import android.content.res.Resources

// 一些常用于数值处理的封装方法
/**
 * density 变量，lazy 延迟获取
 */
private val density: Float by lazy { Resources.getSystem().displayMetrics.density }

private val scale: Float by lazy { Resources.getSystem().displayMetrics.scaledDensity }


/**
 * dpValue -> px
 */
fun <T : Number> T.dpToPx(): Int {
    return this.dpToPxFloat().toInt()
}

fun <T : Number> T.dpToPxFloat(): Float {
    // Adding 0.5 before truncation rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
    return if (this == 0) 0f else this.toFloat() * densityValue() + 0.5f
}

fun <T : Number> T.spToPx(): Int {
    return (this.toFloat() * scaleValue() + 0.5f).toInt()
}

fun densityValue() = density
fun scaleValue() = scale

/**
 * 逐位解码：每一位数字减一（0 变为 9），遇到非数字时停止并返回已解码部分
 */
fun decrementDigits(groupStr: String?): String {
    var initString = ""
    if (!groupStr.isNullOrBlank()) {
        try {
            for (i in groupStr.indices) {
                // (9 + d) % 10 maps 0 to 9 and 5 to 4; a non-digit throws, which ends the loop, so
                // "12a3" yields "01".
                initString += (9 + groupStr.subSequence(i, i + 1).toString()
                    .toInt()) % 10
            }
        } catch (ignore: NumberFormatException) {
        }
    }
    return initString

}

/**
 * 对整数部分与小数部分分别逐位解码
 * @throws NumberFormatException 整数部分解码为空时抛出，交由外部处理
 */
@Throws(NumberFormatException::class)
fun normalizeDecimal(numStr: String): String {
    val splits = numStr.split(".")

    // Fails when the whole part decodes empty, as for ".5"; "21.3" yields "10.2".
    val first = decrementDigits(splits[0]).ifBlank { throw NumberFormatException() }
    val second = if (splits.size > 1) decrementDigits(splits[1]) else ""

    return if (second.isNotBlank()) "$first.$second" else first
}
