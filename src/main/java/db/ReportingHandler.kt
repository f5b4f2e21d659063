/*
 * Four setters and one getter; getReportValue returns an untyped value, possibly null.
 */
package db

/**
 * Reporting switches of a web page.
 */
interface ReportingHandler {
    fun setReport(report: Boolean)
    fun getReportValue(): Any?
    fun setAllowReporting(report: Boolean)
    fun setReportingEnabled(allowReporting: Boolean)
}
