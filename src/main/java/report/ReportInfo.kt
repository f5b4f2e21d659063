/*
 * A plain holder of five mutable fields that all start as null.
 */
package report

/** What a track reports about the SDK and the module or page it measures. */
class ReportInfo {
    var sdkType: String? = null
    var sdkVersion: String? = null
    var moduleName: String? = null
    var moduleVersion: String? = null
    var pageUrl: String? = null
}
