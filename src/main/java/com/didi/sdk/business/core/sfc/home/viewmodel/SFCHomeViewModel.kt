/*
 * Owns one SFCModel and the LiveData the home screen observes. refresh marks loading with
 * setValue, so it must run on the main thread, then fires three independent requests whose
 * callbacks hold this view model and may answer in any order. The other writers use postValue, so
 * they may be called from any thread and their values reach observers on the main thread later.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.didi.sdk.business.core.sfc.home.api.SFCHomeBiz
import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.didi.sdk.business.core.sfc.home.model.SFCModel
import com.didi.sdk.business.core.sfc.home.model.SFCTravel

/**
 * The carpool home: refresh asks for the index, the acts and the travels; loading ends when
 * each list reply has come.
 */
class SFCHomeViewModel : ViewModel() {

    private val sfcModel = SFCModel()
    private val errorLiveData = MutableLiveData<Boolean>()
    private val travelLiveData = MutableLiveData<SFCTravel?>()
    val loadingLiveData = MutableLiveData<Boolean>()

    fun getSfcModel() = sfcModel

    fun getErrorLiveData() = errorLiveData

    /** The travel the index names, null while the index failed. */
    fun getTravelLiveData() = travelLiveData

    fun refresh() {
        loadingLiveData.value = true
        SFCHomeBiz.requestIndex(SfcIndexCallback(this))
        SFCHomeBiz.requestActs(SfcIndexActsCallback(this))
        SFCHomeBiz.requestTravels(TravelListCallback(this))
    }

    fun handleIndexResponse(response: SFCIndexResponse) {
        sfcModel.index = response.data
        errorLiveData.postValue(false)
        // Null when the reply has no data or the data has no travel.
        travelLiveData.postValue(response.data?.travel)
    }

    fun finishLoading() {
        loadingLiveData.postValue(false)
    }
}
