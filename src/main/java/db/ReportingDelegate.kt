/*
 * Forwards each of its four ReportingHandler calls unchanged to the wrapped handler, which holds
 * all state.
 */
package db

class ReportingDelegate(
    private val delegate: ReportingHandler
) : ReportingHandler {

    override fun setReport(report: Boolean) {
        delegate.setReport(report)
    }

    /**
     * The value comes straight from the wrapped handler, null included, and nothing is cached
     * here.
     */
    override fun getReportValue(): Any? = delegate.getReportValue()

    override fun setAllowReporting(report: Boolean) {
        delegate.setAllowReporting(report)
    }

    override fun setReportingEnabled(allowReporting: Boolean) {
        delegate.setReportingEnabled(allowReporting)
    }

}
