/*
 * Looks up speech assistant and TTS resource records in SpeechResSP through one lazily created
 * shared instance, and logs how long each lookup took. When a record's file is absent and
 * needDownload is true, it asks SpeechResDownloadManager to download that resource type, and
 * returns the same record either way. init must run first: it keeps the application context,
 * initializes the store and the download manager, then starts the downloader.
 */
package com.didi.speech.res

import android.content.Context
import com.didi.speech.res.download.SpeechResDownloadManager
import com.didi.speech.res.store.AssistantRes
import com.didi.speech.res.store.SpeechResSP
import com.didi.speech.res.store.TTSRes
import logging.Logger
import java.io.File

class SpeechResManager {
    companion object {
        private val lazyInstance = lazy { SpeechResManager() }
        val instance: SpeechResManager by lazyInstance
    }

    /**
     * Set only by init; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var appContext: Context

    fun getAssistantRes(resType: String, needDownload: Boolean = true): AssistantRes {
        val startTime = System.currentTimeMillis()
        val res = SpeechResSP.instance.getAssistantRes(resType)
        // Passing needDownload false skips only the download, so the caller may get a path that
        // does not exist yet.
        if (!File(res.path).exists() && needDownload) {
            SpeechResDownloadManager.instance.download(resType)
        }
        val endTime = System.currentTimeMillis()
        Logger.log("$resType: get assistant res cost:${endTime - startTime}")
        return res
    }

    fun getTtsRes(resType: String, needDownload: Boolean = true): TTSRes {
        val startTime = System.currentTimeMillis()
        val res = SpeechResSP.instance.getTtsRes(resType)
        if (!File(res.path).exists() && needDownload) {
            SpeechResDownloadManager.instance.download(resType)
        }
        val endTime = System.currentTimeMillis()
        Logger.log("$resType: get tts res cost:${endTime - startTime}")
        return res
    }

    fun init(context: Context) {
        appContext = context.applicationContext

        Logger.setEnabled(true)
        SpeechResSP.instance.init(context)
        Logger.log("speech res init")
        SpeechResDownloadManager.instance.init(context)
        // start comes after init so the downloader is set up before it runs.
        SpeechResDownloadManager.instance.start()
    }
}
