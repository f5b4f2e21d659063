/*
 * Wires the list screen to a tab view model. Refresh and load-more gestures, order taps and sort
 * picks call its requestManager. Its orders, loading and notice LiveData drive the list, the
 * refresh animations and the notice text. The first request goes out only on a fresh start.
 */
package com.didi.sdk.business.core.orderselector.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.broadorder.model.BroadOrder
import com.didi.sdk.business.core.orderselector.R
import com.didi.sdk.business.core.orderselector.constants.OrderTabType
import com.didi.sdk.business.core.orderselector.model.OrderSelectorSortType
import com.didi.sdk.business.core.orderselector.view.widgets.KfSmartRefreshHeader
import com.didi.sdk.business.core.orderselector.view.widgets.KfSmartRefreshLayout
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter
import pk.TouchEvent
import sk.OrderSortTypeDialog

/**
 * The order selector: the instant order list, pulled to refresh and to load more; tapping an
 * order takes it.
 */
class OrderSelectorActivity : FragmentActivity() {

    /** The view model of one tab. */
    abstract class TabViewModel : ViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hh_orderselector_activity)
        /**
         * The !! throws if the factory returns null for this tab, so the screen fails at once
         * rather than later.
         */
        val viewModel = OrderSelectorViewModelFactory().createViewModel(OrderTabType.HH_SELECTOR, this)!!
        viewModel.owner = this
        val refresh = findViewById<KfSmartRefreshLayout>(R.id.order_refresh)
        val notice = findViewById<TextView>(R.id.order_notice)
        refresh.setRefreshHeader(KfSmartRefreshHeader(this))
        refresh.setOnRefreshListener { viewModel.requestManager.refreshByLatestScene(true) }
        refresh.setOnLoadMoreListener { viewModel.requestManager.requestOnLoadMore() }
        val adapter = MultiTypeAdapter()
        /**
         * Each tap makes a new TouchEvent and asks the request manager to grab that order.
         */
        adapter.register(BroadOrder::class.java, OrderBinder { viewModel.requestManager.grabOrder(it, TouchEvent()) })
        findViewById<RecyclerView>(R.id.order_list).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        viewModel.orders.observe(this) {
            // The whole item list is replaced and every row is redrawn on each emission.
            adapter.items = it
            adapter.notifyDataSetChanged()
        }
        viewModel.loading.observe(this) {
            // When loading ends, both finish calls run, so whichever of refresh or load-more was
            // showing stops.
            if (!it) {
                refresh.finishRefresh()
                refresh.finishLoadMore()
            }
        }
        viewModel.notice.observe(this) { notice.text = it }
        findViewById<TextView>(R.id.order_sort).setOnClickListener {
            // Built on each tap: type 0 is the default order and type 1 sorts by distance.
            val types = mutableListOf(OrderSelectorSortType(0, getString(R.string.hh_orderselector_sort_default)),
                OrderSelectorSortType(1, getString(R.string.hh_orderselector_sort_distance)))
            OrderSortTypeDialog.show(supportFragmentManager, types, object : OrderSortTypeDialog.SelectedListener {
                override fun onItemSelected(item: OrderSelectorSortType, index: Int) {
                    // sortType is stored before the request, so the next dialog preselects it.
                    viewModel.sortType = item.type
                    viewModel.requestManager.requestSortTypeChanged(item.type)
                }
            }).setSelection(types.indexOfFirst { it.type == viewModel.sortType })
        }
        /**
         * Skipped when restoring from saved state, so recreating the screen, as on rotation, does
         * not send the first request again.
         */
        if (savedInstanceState == null) viewModel.requestManager.requestFirstIn(TouchEvent())
    }

    private class OrderBinder(private val onPick: (BroadOrder) -> Unit) :
        ItemViewBinder<BroadOrder, RecyclerView.ViewHolder>() {

        /**
         * The root of simple_list_item_1 is a TextView, which the cast in onBindViewHolder relies
         * on.
         */
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
            object : RecyclerView.ViewHolder(inflater.inflate(android.R.layout.simple_list_item_1, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: BroadOrder) {
            (holder.itemView as TextView).text = holder.itemView.context.getString(
                R.string.hh_orderselector_order, item.from_name, item.to_name, item.price, item.distance)
            // Each bind sets a new listener, so a recycled row picks the order it now shows.
            holder.itemView.setOnClickListener { onPick(item) }
        }
    }
}
