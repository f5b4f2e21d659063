/*
 * Maps exported names to the class and reflected method behind them, read from @ExportMethod
 * annotations. getExportMethodNames builds the table on first use; the find methods only read it
 * and return null before that call.
 */
package bc

import java.lang.reflect.Method
import org.json.JSONArray

class ModuleMethodRegistry(val ExportModuleName: String, clzSet: Set<Class<*>>) {
    private val clzSet = clzSet
    /**
     * Insertion-ordered: names come out in scan order, and a repeated name keeps its first slot
     * but its last method.
     */
    private val mClzMethods: MutableMap<String, Pair<Class<*>, Method>> = LinkedHashMap()

    /**
     * 获取名为 ExportModuleName 模块导出的函数名集合。
     * 该模块导出函数来源于该模块 clzSet 集合中每个 class 中被 @ExportMethod 注解的方法返回的方法名。
     */
    fun getExportMethodNames(): JSONArray {
        val array = JSONArray()
        // If no method is annotated, the table stays empty and each call scans again.
        if (mClzMethods.isEmpty()) {
            collectAnnotatedMethods()
        }

        mClzMethods.keys.forEach { name -> array.put(name) }
        return array
    }

    fun findClass(methodName: String): Class<*>? {
        return mClzMethods[methodName]?.first
    }

    /**
     * 从 clzSet 集合中收集所有被 @ExportMethod 注解的方法，并建立一个方法表。
     */
    private fun collectAnnotatedMethods() {
        clzSet.forEach { clz ->
            val methods = clz.methods
            methods.forEach { method ->
                val ann = method.getAnnotation(ExportMethod::class.java)
                if (ann != null) {
                    val names = ann.value
                    names.forEach { methodName ->
                        mClzMethods[methodName] = Pair(clz, method)
                    }
                }
            }
        }
    }

    fun findMethod(methodName: String): Method? {
        return mClzMethods[methodName]?.second
    }

    fun findEntry(methodName: String): Pair<Class<*>, Method>? {
        return mClzMethods[methodName]
    }
}
