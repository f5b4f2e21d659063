/*
 * Plain data holders: Info nests the dialog texts in Detail, and every field, info itself
 * included, is nullable, so each must be checked before display.
 */
package hi

/** The recruit agreement the driver is asked to sign: page texts, image, link and the document. */
class SignAgreementData(val info: Info?) {

    class Info(
        val imageUrl: String?,
        val tipText: String?,
        val buttonText: String?,
        val linkUrl: String?,
        val scene: String?,
        val docId: String?,
        val detail: Detail?
    )

    /** The texts of the agreement dialog. */
    class Detail(
        val title: String?,
        val content: String?,
        val linkText: String?,
        val agreeButton: String?,
        val refuseButton: String?
    )
}
