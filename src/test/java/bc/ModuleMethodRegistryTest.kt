/*
 * Builds a ModuleMethodRegistry over two classes and checks its name tables. Names from
 * @ExportMethod on both classes are collected, while unannotated methods are left out. Class
 * lookup stays empty until the exported names are first listed. linkedSetOf keeps Nav before
 * Share, which decides who wins a name both export.
 */
package bc

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ModuleMethodRegistryTest {

    class Nav {
        @ExportMethod("openPage", "open")
        fun openPage() {}

        fun hidden() {}
    }

    class Share {
        @ExportMethod("share")
        fun share() {}

        @ExportMethod("open")
        fun openShare() {}
    }

    @Test
    fun tableOfExportedNamesFilledByTheFirstListing() {
        val registry = ModuleMethodRegistry("nav", linkedSetOf(Nav::class.java, Share::class.java))
        assertNull(registry.findClass("share"))
        // The names are read back by index through length() and getString, and the set shows each
        // name once.
        assertEquals(setOf("openPage", "open", "share"), (0 until registry.getExportMethodNames().length()).map { registry.getExportMethodNames().getString(it) }.toSet())
        assertEquals(Share::class.java, registry.findClass("share"))
        // A name exported twice keeps the last class and method.
        assertEquals("openShare", registry.findMethod("open")!!.name)
        assertNull(registry.findEntry("hidden"))
    }
}
