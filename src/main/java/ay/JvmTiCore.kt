/*
 * Sets up an in-process JVMTI agent and exposes its native helpers for class listing, stack traces
 * and a listener. init preloads, checks the ABI gate, loads the native library and attaches the
 * agent, then sets jvmTiEnable and records an event. attachAgent wraps the attach in applyHack and
 * resetHack, which turn the runtime's JDWP and Java-debuggable flags on and then back off. The
 * isHack and startTiListener flags make the matching undo calls act only after their setup
 * succeeded.
 */
package ay

import android.content.Context
import android.os.Build
import android.os.Debug
import com.didi.tools.jvmti.NativeLib
import com.didi.tools.jvmti.enum_.RuntimeDebugState
import com.didi.tools.jvmti.exception.JvmTiEnvFailException
import dy.Preloader
import track.event.EventTracker
import abi.isAbiGateOpen
import hy.Logger
import s40.Messages

object JvmTiCore {


    private const val SUPPORT_ABI = "arm64-v8a" //支持的cpu abi
    private const val LIB_NAME = "libjvmtiapm.so"
    private const val TAG = "jvmti"
    private val jvmtiLib = NativeLib()
    /**
     * Set only when applyHack gets 0 from both native calls, so resetHack reverses nothing it did
     * not turn on.
     */
    private var isHack = false
    private var startTiListener = false // Whether ti listen is attached
    var jvmTiEnable = false


    fun collectLoadedClasses(list: MutableList<String>) {
        jvmtiLib.getLoadedClasses(list)
    }

    fun attachTiListener() {
        jvmtiLib.attachInit()
        startTiListener = true
    }

    /**
     * Only releases after attachTiListener has run; a second call just logs.
     */
    fun stopTiListener() {
        if (startTiListener) {
            jvmtiLib.attachRelease()
            startTiListener = false
        } else {
            Logger.instance.d(TAG, "TiListener has been removed already!")
        }
    }

    fun stackTraceOf(thread: Thread, maxCount: Int): String {
        val trace = jvmtiLib.getStackTrace(thread, maxCount)
        Logger.instance.d(TAG, "getStackTrace\r\n$trace")
        return trace
    }

    // Agents can only be attached from API 28 on; the runtime is made debuggable
    // for the duration of the attach and restored afterwards.
    private fun attachAgent(agentPath: String, classLoader: ClassLoader) {
        if (Build.VERSION.SDK_INT >= 28) {
            Logger.instance.d(TAG, "package Release need hack")
            applyHack()
            // resetHack runs only if this call returns normally; an exception from applyHack skips
            // the attach and leaves init.
            Debug.attachJvmtiAgent(agentPath, null, classLoader)
            resetHack()
        } else {
            Logger.instance.w(TAG, "The current system version does not support jvmti! Do nothing...")
        }
    }

    //归还debuggable
    private fun resetHack() {
        if (isHack) {
            jvmtiLib.setJdwpAllow(false)
            jvmtiLib.setJavaDebuggable(false, RuntimeDebugState.KNonJavaDebuggable.ordinal)
            isHack = false
            Logger.instance.d(TAG, "resetHack")
        }
    }

    // Marks the runtime as JDWP-allowed and Java-debuggable; throws if either native call fails
    private fun applyHack() {
        // Both native calls always run, even if the first fails; only a return of 0 counts as
        // success.
        val allow = jvmtiLib.setJdwpAllow(true) == 0
        val debuggable = jvmtiLib.setJavaDebuggable(
            true,
            RuntimeDebugState.KJavaDebuggableAtInit.ordinal
        ) == 0
        if (allow && debuggable) {
            isHack = true
            Logger.instance.d(TAG, "hackRelease")
        } else {
            throw JvmTiEnvFailException(
                Messages.reason(),
                Messages.detail(),
                Messages.message(),
                Messages.advice()
            )
        }
    }


    fun init(context: Context) {
        Logger.instance.d(TAG, "JVMTI core init start...")
        Preloader.preload(context)
        // The library load, the attach and the event all run only when the gate returns true;
        // otherwise jvmTiEnable stays false.
        if (isAbiGateOpen(
                Build.VERSION_CODES.P,
                Build.VERSION_CODES.UPSIDE_DOWN_CAKE,
                SUPPORT_ABI,
                context
            )
        ) {
            System.loadLibrary("jvmtiapm")
            attachAgent(
                LIB_NAME,
                JvmTiCore::class.java.classLoader!!
            )
            // Set only if attachAgent returned without throwing.
            jvmTiEnable = true
            EventTracker.track(listOf("jvmti_state" to "enable"))
        }

    }


}
