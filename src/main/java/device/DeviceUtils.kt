/*
 * Reads Build.MODEL; getCurrentValue never returns null, because a null model becomes an empty
 * string.
 */
package device

import android.content.Context
import android.os.Build

/**
 * Values that identify this device.
 */
object DeviceUtils {

    @JvmStatic
    fun getModel(): String? = Build.MODEL

    /**
     * The value that configured device lists (such as AbiConfig's) are matched against: the model.
     */
    @JvmStatic
    fun getCurrentValue(context: Context): String = getModel() ?: ""
}
