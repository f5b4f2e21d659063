package dx

/** Defaults of the speech resource config. */
object HomeCompanyInfo {
    /** No resources to fetch unless the remote config lists them. */
    fun getDefaultResList(): String = "[]"
}
