/*
 * Sets a nullable TextView's text only when the string is neither null nor blank, and differs in
 * what happens otherwise: hide with GONE, leave everything as is, show a default, or hide with
 * INVISIBLE.
 */
package com.kf.universal.pay.onecar.util

import android.view.View
import android.widget.TextView

/**
 * 根据内容是否有效，设置是否显隐
 * @param str 被赋值的text
 * @param predicate 当text有效时先执行，返回 true 时不再设置文本
 * @return 返回是否有效
 */
fun TextView?.setTextOrGone(str: CharSequence?, predicate: ((TextView, CharSequence) -> Boolean)? = null): Boolean {
    return if (this == null)
        false
    else if (!str.isNullOrBlank()) {
        // The text is set unless a predicate exists and returns true; visibility becomes VISIBLE
        // either way.
        if (predicate?.invoke(this, str) != true) setText(str)
        visibility = View.VISIBLE
        true
    } else {
        visibility = View.GONE
        false
    }
}

/**
 * 简化版本，没有 predicate，也不改变显隐
 * @return 返回是否有效
 */
fun TextView?.setTextIfNotEmpty(str: CharSequence?): Boolean {
    return if (this == null)
        false
    else if (!str.isNullOrBlank()) {
        text = str
        true
    } else false
}

/**
 * 设置默认值的 TextSetting
 *  @param def 默认值
 */
fun TextView?.setTextOrDefault(str: CharSequence?, def: CharSequence) {
    if (this == null) return
    text = if (str.isNullOrBlank()) def else str
}

/**
 * 内容无效时设为 View.INVISIBLE
 */
fun TextView?.setTextOrInvisible(str: CharSequence?) {
    if (this == null) return
    if (!str.isNullOrBlank()) {
        text = str
        visibility = View.VISIBLE
    } else visibility = View.INVISIBLE
}
