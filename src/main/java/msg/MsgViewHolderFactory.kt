package msg

import android.view.ViewGroup
import msgcount.MsgCount

/**
 * Each viewType returns a holder or null, and the holder reports message counts through the given
 * CallBack.
 */
interface MsgViewHolderFactory {
    /**
     * 创建ViewHolder
     *
     * @param parent    父容器
     * @param viewType  类型
     * @param callBack  回调函数
     * @return ViewHolder
     */
    fun createViewHolder(parent: ViewGroup, viewType: Int, callBack: CallBack): HomeCompanyInfo?

    interface CallBack {
        fun onMsgCount(msgCount: MsgCount)
    }
}
