/*
 * Two small row types: a fixed car item or seat count beside a selection flag that callers may
 * toggle.
 */
package model

import com.didi.sdk.business.core.sfc.api.model.ConfirmInfo

/** The rows of the travel confirm dialog's lists, each with its selection. */
class SelectItems {

    class CarSelectItem(val carItem: ConfirmInfo.CarItem, var isSelected: Boolean)

    class SeatSelectItem(val seatCount: Int, var isSelected: Boolean)
}
