/*
 * Keeps a process-wide set of trigger types that several threads can add to and read from; adding
 * a type twice has no further effect.
 */
package com.peltelin.driver.app.third.audiorecorder

import java.util.concurrent.ConcurrentHashMap

/**
 * 被过滤（不触发录音刷新）的录音触发类型
 */
object AudioRecordFilterManager {

    private val filteredTypes: MutableSet<String> = ConcurrentHashMap.newKeySet()

    fun addFilterType(type: String) {
        filteredTypes.add(type)
    }

    fun isTypeFiltered(type: String): Boolean = filteredTypes.contains(type)
}
