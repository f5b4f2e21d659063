/*
 * Lays out tags as a flow, with an adapter installed in the constructor that creates a TagView for
 * each slot and binds each tag to it. Keyboard cluster navigation is overridden so that it stops
 * at this layout.
 */
package com.didi.sdk.business.core.broadorder.view.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import com.didi.sdk.tools.widgets.tag.ITag
import com.didi.sdk.tools.widgets.tag.TagFlowLayout

class CustomTagFlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : TagFlowLayout(context, attrs, defStyleAttr) {
    init {
        adapter = object : ITagFlowAdapter {
            override fun onCreateView(parent: ViewGroup): View {
                return TagView(parent.context)
            }

            override fun onBind(itemView: View, tag: ITag) {
                // Views that are not TagView instances are left unbound instead of being cast.
                if (itemView is TagView) {
                    itemView.bind(tag)
                }
            }
        }
    }

    override fun keyboardNavigationClusterSearch(currentCluster: View?, direction: Int): View {
        // 不支持默认行为
        return this
    }
}
