package ttscommon

import com.didi.sdk.business.api.TtsStream

/** The listener of a stream TTS task is the business API's stream listener. */
typealias StreamTtsListener = TtsStream.Listener
