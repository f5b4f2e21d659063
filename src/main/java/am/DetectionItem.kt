/*
 * StatusItem and Detail extend the open base so one list can hold both row kinds; every field is
 * nullable, and both kinds share Action for a text and a url.
 */
package am

/**
 * A row of the state-detection list: a status row or a detail row.
 */
open class DetectionItem {

    class Action(val text: String?, val url: String?)

    /**
     * A status row can carry an action, a bottom part and its own list of Data rows at once.
     */
    class StatusItem(
        val type: String?,
        val id: String?,
        val title: String?,
        val content: String?,
        val action: Action?,
        val detail: Bottom?,
        val details: List<Data>?
    ) : DetectionItem() {
        class Bottom(val bottomText: String?, val link: String?, val seeText: String?)
        class Data(val title: String?, val content: String?, val value: String?, val extra: String?)
    }

    class Detail(val itemId: String?, val title: String?, val content: String?, val action: Action?) : DetectionItem()
}
