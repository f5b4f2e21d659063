/*
 * Describes a chooser request, builds the Intent that launches it, and turns the returned result
 * into an array of URIs.
 */
package db

import android.content.Intent
import android.net.Uri

interface ChooserHandler : UserDataHolder {

    val filenameHint: String?
    val acceptTypes: Array<String?>?

    val isMultiple: Boolean
    val mode: Int
    val title: CharSequence?

    fun createIntent(): Intent?

    fun parseResult(resultCode: Int, data: Intent?): Array<Uri?>?

}
