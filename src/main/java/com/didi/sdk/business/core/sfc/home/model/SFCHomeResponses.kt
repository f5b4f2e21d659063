/*
 * Gson reply models for the carpool home requests. Each response extends BaseNetResponse and wraps
 * its payload in a nullable data field; JSON keys map to property names except travel_id, which
 * SerializedName maps to travelId. Every field is nullable, so a missing key leaves null rather
 * than failing.
 */
package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** A travel of the driver's: its id and status. */
class SFCTravel(@SerializedName("travel_id") val travelId: String?, val status: Int?)

class SFCAct(val title: String?, val link: String?)

class SFCOrder(val oid: String?)

/** A list of filter values (business areas, destination counties). */
class SFCValueData(val value: List<String>?)

class SFCIndexResponse(val data: Data?) : BaseNetResponse() {
    class Data(val title: String?, val travel: SFCTravel?)
}

class SFCActResponse(val data: List<SFCAct>?) : BaseNetResponse()

class SFCTravelResponse(val data: List<SFCTravel>?) : BaseNetResponse()

class SFCBusinessAreaResponse(val data: SFCValueData?) : BaseNetResponse()

class SFCDestCountyResponse(val data: SFCValueData?) : BaseNetResponse()

class SFCOrderResponse(val data: Data?) : BaseNetResponse() {
    class Data(val type: Int?, val orders: List<SFCOrder>?)
}

class CheckTravelStatusResponse(val data: Data?) : BaseNetResponse() {
    class Data(val status: Int?)
}
