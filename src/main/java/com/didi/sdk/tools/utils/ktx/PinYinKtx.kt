package com.didi.sdk.tools.utils.ktx

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType

/**
 * 将文字转换成拼音
 * @param isFullSpell 是否要全拼
 *      true 所有汉字到转换成拼音
 *      false 只转换第一个字
 * @Note
 *     HanyuPinyinOutputFormat  输出设置，大小写，音标方式等
 *     PinyinHelper 接受字符转对应拼音
 */
fun String?.toPinyin(isFullSpell:Boolean): String? {
    // 空内容或为空格 返回 null
    val content = this?.trim()
    // A null, empty or all-blank receiver returns null.
    if (content == null || content.isEmpty()){
        return null
    }

    // 设置输出格式
    val format = HanyuPinyinOutputFormat()
    // 设置 v 的位置
    format.vCharType = HanyuPinyinVCharType.WITH_V
    // 大小写设置
    format.caseType = HanyuPinyinCaseType.LOWERCASE
    // 声调设置
    format.toneType = HanyuPinyinToneType.WITHOUT_TONE

    // 缓存对象
    val sb = StringBuffer()
    // 遍历获取汉子的拼音
    val length = content.length
    for (i in 0 until length) {
        val char = content[i] //获取单个字符
        // Failures during conversion are treated like a character with no pinyin.
        val pinyinArray = runCatching {
            PinyinHelper.toHanyuPinyinStringArray(char,format)
        }.getOrNull()

        //处理无法转换的情况，以及特殊字符的情况
        if (pinyinArray != null && pinyinArray.isNotEmpty()) {
            // For a character with several readings, only the first one is used.
            sb.append(pinyinArray[0])
        } else {
            // Non-Chinese characters and characters that cannot be converted are kept as they are.
            sb.append(char)
        }
        // In short mode the loop stops after index 0, so the result is at most one syllable or one
        // character.
        if (!isFullSpell){
            break // 不要全拼时只转换第一个字 跳出循环
        }
    }

    return sb.toString()
}
