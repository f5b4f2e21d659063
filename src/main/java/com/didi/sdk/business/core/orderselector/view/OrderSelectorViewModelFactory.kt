package com.didi.sdk.business.core.orderselector.view

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.didi.sdk.business.core.orderselector.constants.OrderTabType
import com.didi.sdk.business.core.orderselector.view.instant_list.InstantOrderListViewModel

/**
 * Order Selector ViewModel 工厂类
 * 用于按标签类型创建对应的 ViewModel 实例
 *
 * 使用示例:
 * ```
 * val viewModel = OrderSelectorViewModelFactory().createViewModel(
 *     OrderTabType.HH_SELECTOR,
 *     this
 * )
 * ```
 */
class OrderSelectorViewModelFactory {

    /**
     * 创建 ViewModel 的功能接口
     */
    fun interface ViewModelCreator {
        fun create(owner: ViewModelStoreOwner): OrderSelectorActivity.TabViewModel?
    }

    /**
     * ViewModel 创建映射表
     * 使用延迟初始化
     */
    private val factories by lazy {
        mapOf(
            OrderTabType.HH_SELECTOR to object : ViewModelCreator {
                // This override narrows the return type to InstantOrderListViewModel. Because
                // factories is private, Kotlin keeps the anonymous object type, so createViewModel
                // can return the narrower type without a cast.
                override fun create(owner: ViewModelStoreOwner): InstantOrderListViewModel {
                    // Repeated calls with the same owner return the instance already held in that
                    // owner's ViewModelStore rather than a new one.
                    return ViewModelProvider(owner).get(InstantOrderListViewModel::class.java)
                }
            }
        )
    }

    /**
     * 创建 ViewModel
     *
     * @param tabType 标签类型
     * @param owner ViewModel 的作用域
     * @return 创建的 ViewModel 实例,如果不支持该类型则返回 null
     */
    fun createViewModel(
        tabType: OrderTabType,
        owner: ViewModelStoreOwner
    ): InstantOrderListViewModel? {
        // Any tab type without an entry in factories yields null.
        return factories[tabType]?.create(owner)
    }
}
