/*
 * Extension helpers declared as members of ExtFunctionUtil, so callers need an ExtFunctionUtil
 * receiver in scope to use them. They convert dp to pixels with the system display metrics and
 * parse color strings with a fallback. They read string, color, drawable and dimension resources
 * through appContext, inflate layouts through one shared inflater, and fetch ViewModels from a
 * ViewModelStoreOwner before running a setup block. Several getters return "" or 0 for ids of 0 or
 * below instead of looking them up.
 */
package com.didi.sdk.tools.utils.ktx

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Needed because inflate casts its result to the generic T unchecked, so a wrong T surfaces as a
 * ClassCastException where the caller uses the view.
 */
@Suppress("UNCHECKED_CAST")
class ExtFunctionUtil {

    companion object {

        /**
         * 延迟初始化的布局 [LayoutInflater]
         */
        @JvmStatic
        private val layoutInflater by lazy {
            // Built from appContext on the first inflate call and then shared by both inflate
            // helpers.
            LayoutInflater.from(appContext)
        }
    }

    /**
     * [E] 扩展 [Number]，将 dp 数值转换为像素
     */
    fun Number.toPx(): Int = TypedValue
        .applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(),
            Resources.getSystem().displayMetrics
        ).toInt()

    /**
     * [E] 尝试将 [String] 转换为 [Color] 写入成功，返回转换结果，如果失败写入并返回默认颜色值
     */
    @ColorInt
    fun String?.colorOrDefault(@ColorInt default: Int = 0): Int =
        if (this != null) runCatching { Color.parseColor(this) }.getOrDefault(default)
        else default

    /**
     * [E] 将资源 id 与参数格式化为字符串对象
     */
    fun Int.getStringFormatted(vararg params: Any?): String =
        if (this <= 0) ""
        else appContext.resources.getString(this, *params)

    /**
     * Ids of 0 or below give 0 without touching resources.
     */
    @ColorInt
    fun Int.getColorValue(): Int =
        if (this <= 0) 0
        else appContext.resources.getColor(this)

    /**
     * [E] 将 [layout] 加载到当前 [ViewGroup] 中，并转换为 [View] 子类型
     */
    fun <T : View> ViewGroup.inflate(@LayoutRes layout: Int, attachToParent: Boolean = false): T =
        layoutInflater.inflate(layout, this, attachToParent) as T

    /**
     * [E] 将资源 id 包装成 [Drawable] 对象
     */
    fun Int.getDrawableRes(): Drawable = appContext.resources.getDrawable(this)

    /**
     * [E] 获取指定泛型的 [ViewModel]，并进行配置
     */
    inline fun <reified T : ViewModel> ViewModelStoreOwner.getSelfViewModel(configLiveData: T.() -> Unit = {}): T {
        // The provider is bound to this owner's store, so repeated calls with the same owner
        // return the same instance.
        val provider = ViewModelProvider(this)
        val model: T = provider.get(T::class.java)
        // Runs on every call, not only when the model is first created, so the block must tolerate
        // repeats.
        configLiveData(model)
        return model
    }

    /**
     * [E] 将资源 id 包装成间距对象
     */
    fun Int.getDimensionPx(): Int = appContext.resources.getDimensionPixelSize(this)

    /**
     * [E] 指定 [ViewModel] 的生命周期及其数据
     */
    inline fun <reified T : ViewModel> getViewModel(
        owner: ViewModelStoreOwner,
        configLiveData: T.() -> Unit = {}
    ): T {
        // Same steps as getSelfViewModel, with the owner passed in explicitly.
        val provider = ViewModelProvider(owner)
        val model: T = provider.get(T::class.java)
        configLiveData(model)
        return model
    }

    /**
     * [E] 将资源 id 包装成字符串对象
     */
    fun Int.getString3(): String =
        if (this <= 0) ""
        else appContext.getString(this)

    /**
     *  [E] 将布局资源 id 通过缓存的 [layoutInflater] 加载成 [View]对象
     */
    fun Int.inflate(
        parent: ViewGroup? = null,
        attachToParent: Boolean = false
    ) = layoutInflater.inflate(this, parent, attachToParent)

}
