/*
 * Reads and writes instance or static fields by name through reflection. find searches the class
 * and then each superclass, and opens a private field before it is used.
 */
package com.didi.sdk.tools.utils

import java.lang.reflect.Field

/**
 * Reads and writes (also private) fields by name; a missing field reads as null and is not written.
 */
object ReflectUtils {
    /**
     * The cast to T is unchecked, so a wrong T fails with ClassCastException where the caller uses
     * the value, not here.
     */
    @JvmStatic
    fun <T> getFieldValue(target: Any, name: String): T? =
        find(target.javaClass, name)?.get(target) as T?

    @JvmStatic
    fun setFieldValue(target: Any, name: String, value: Any?) {
        find(target.javaClass, name)?.set(target, value)
    }

    @JvmStatic
    fun <T> getStaticFieldValue(cls: Class<*>, name: String): T? = find(cls, name)?.get(null) as T?

    @JvmStatic
    fun setStaticFieldValue(cls: Class<*>, name: String, value: Any?) {
        find(cls, name)?.set(null, value)
    }

    private fun find(cls: Class<*>, name: String): Field? {
        var c: Class<*>? = cls
        while (c != null) {
            try {
                // The first class in the chain that declares the name wins, so a subclass field
                // hides a same-named one in a superclass.
                return c.getDeclaredField(name).apply { isAccessible = true }
            } catch (e: NoSuchFieldException) {
                c = c.superclass
            }
        }
        return null
    }
}
