package sg.com.brilalor.spservices.repository

import androidx.lifecycle.MutableLiveData
import sg.com.brilalor.spservices.api.JarvisApi
import sg.com.brilalor.spservices.api.PricePlanApi
import sg.com.brilalor.spservices.model.TurnOnDatesResponseModel
import sg.com.brilalor.spservices.model.oem.OemPlanTypesInfoResponse
import sg.com.brilalor.spservices.model.oem.OemSignUpResponseModel
import sg.com.brilalor.spservices.model.resource.Resource

/**
 * The Open Electricity Market's server calls and their last results: the plan types' explanations
 * (the public price-plan service, [oemService]), a premise's available turn-on dates and the
 * sign-up of a premise to a retailer plan (the signed-in Jarvis service, [api]).
 */
class OemRepository(
    @JvmField val oemService: PricePlanApi,
    @JvmField val api: JarvisApi
) {
    @JvmField
    val mPlanTypesInfo = MutableLiveData<Resource<OemPlanTypesInfoResponse>>()

    @JvmField
    val turnOnDatesResult = MutableLiveData<Resource<TurnOnDatesResponseModel>>()

    @JvmField
    val signUpResult = MutableLiveData<Resource<OemSignUpResponseModel>>()
}
