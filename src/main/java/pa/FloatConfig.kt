/*
 * Holds optional callbacks for a FloatView's lifecycle and touch events, filled in through a
 * Kotlin builder block. configure creates a fresh Builder, runs the block on it and stores it in
 * builder. Code in the same module then reads each callback through the internal getters, which
 * return null for any callback never set. Public setters take only non-null lambdas, while the
 * internal OrNull setters also accept null, so module code can clear a callback.
 */
package pa

import com.didi.onefloat.FloatView

class FloatConfig {

    /**
     * Being lateinit, reading this before configure has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var builder: Builder


    fun configure(builder: Builder.() -> Unit) {
        // Each call replaces the whole Builder, so callbacks set in an earlier configure call are
        // not kept.
        this.builder = Builder().apply(builder)
    }

    /**
     * Being inner, each Builder is tied to the FloatConfig that created it, which is how configure
     * can call Builder() directly.
     */
    inner class Builder {
        private var show: ((FloatView?) -> Unit)? = null
        /**
         * The Boolean and String are supplied by whoever invokes this callback; this class only
         * stores it.
         */
        private var createdResult: ((Boolean, String) -> Unit)? = null
        private var drag: ((FloatView?) -> Unit)? = null
        private var hide: ((FloatView?) -> Unit)? = null
        /**
         * Unlike the other callbacks, this one receives no FloatView.
         */
        private var dismiss: (() -> Unit)? = null
        private var dragEnd: ((FloatView?) -> Unit)? = null
        private var beforeDismiss: ((FloatView?) -> Unit)? = null
        private var touchDown: ((FloatView?) -> Unit)? = null

        internal fun getShow() = show

        internal fun getCreatedResult() = createdResult

        internal fun getDrag() = drag

        fun setDrag(drag: ((FloatView?) -> Unit)) {
            this.drag = drag
        }

        internal fun getTouchDown() = touchDown
        fun setTouchDown(touchDown: ((FloatView?) -> Unit)) {
            this.touchDown = touchDown
        }


        fun setCreatedResult(createdResult: ((Boolean, String) -> Unit)) {
            this.createdResult = createdResult
        }


        fun setShow(show: ((FloatView?) -> Unit)) {
            this.show = show

        }


        internal fun getHide() = hide

        fun setHide(hide: ((FloatView?) -> Unit)) {
            this.hide = hide
        }

        internal fun getDismiss() = dismiss

        fun setDismiss(dismiss: (() -> Unit)) {
            this.dismiss = dismiss
        }

        internal fun getDragEnd() = dragEnd

        /**
         * 拖拽结束
         */
        fun setDragEnd(dragEnd: ((FloatView?) -> Unit)) {
            this.dragEnd = dragEnd
        }

        /**
         * 销毁之前
         */
        fun setBeforeDismiss(beforeDismiss: ((FloatView?) -> Unit)) {
            this.beforeDismiss = beforeDismiss
        }

        internal fun getBeforeDismiss() = beforeDismiss
        /**
         * Accepts null, unlike setBeforeDismiss, so it can also remove the callback.
         */
        internal fun setBeforeDismissOrNull(beforeDismiss: ((FloatView?) -> Unit)?) {
            this.beforeDismiss = beforeDismiss
        }

        internal fun setTouchDownOrNull(touchDown: ((FloatView?) -> Unit)?) {
            this.touchDown = touchDown
        }

        internal fun setCreatedResultOrNull(createdResult: ((Boolean, String) -> Unit)?) {
            this.createdResult = createdResult
        }

        internal fun setDragOrNull(drag: ((FloatView?) -> Unit)?) {
            this.drag = drag
        }

        internal fun setDragEndOrNull(dragEnd: ((FloatView?) -> Unit)?) {

            this.dragEnd = dragEnd
        }

        internal fun setHideOrNull(hide: ((FloatView?) -> Unit)?) {

            this.hide = hide
        }

        internal fun setDismissOrNull(dismiss: (() -> Unit)?) {

            this.dismiss = dismiss


        }

        internal fun setShowOrNull(show: ((FloatView?) -> Unit)?) {
            this.show = show

        }
    }
}
