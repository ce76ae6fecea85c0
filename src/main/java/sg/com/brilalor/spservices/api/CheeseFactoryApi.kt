package sg.com.brilalor.spservices.api

import kotlinx.coroutines.flow.Flow
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import sg.com.brilalor.spservices.api.error.ErrorConverter
import sg.com.brilalor.spservices.api.response.GreenieUpQuizResponse
import app.repository.VideoPlacementSource
import sg.com.brilalor.spservices.model.PlacementModel
import sg.com.brilalor.spservices.model.VideoPlacementType
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.model.video.VideoPlacementModel

/**
 * The Cheese Factory content service: the in-app placements (banners), the Green Feed's videos (the
 * video-list placement) and the GreenieUP quizzes.
 */
class CheeseFactoryApi(
    retrofitBuilder: MuleSoftRetrofitBuilder,
    val errorConverter: ErrorConverter
) : VideoPlacementSource {
    private val authApiService: CheeseFactoryApiService =
        retrofitBuilder.buildAuthEndpoint().create(CheeseFactoryApiService::class.java)

    /** The placements of the given types; the types go as one comma-separated query value. */
    fun getPlacementsAsFlow(types: List<String>): Flow<ResourceV2<PlacementModel>> =
        authApiService.getPlacements(types.joinToString(","))

    override fun getVideos(): Flow<ResourceV2<VideoPlacementModel>> =
        authApiService.getVideoPlacements(VideoPlacementType.VIDEO_LIST.type)

    fun getGreenieUpQuizFlow(quizId: String): Flow<ResourceV2<GreenieUpQuizResponse>> =
        authApiService.getGreenieUpQuiz(quizId)
}

interface CheeseFactoryApiService {

    @GET("/cheesefactory/v1/placements")
    fun getPlacements(@Query("types") types: String): Flow<ResourceV2<PlacementModel>>

    @GET("/cheesefactory/v1/placements")
    fun getVideoPlacements(@Query("types") types: String): Flow<ResourceV2<VideoPlacementModel>>

    @GET("/cheesefactory/v1/quizzes/{quiz_id}")
    fun getGreenieUpQuiz(@Path("quiz_id") quizId: String): Flow<ResourceV2<GreenieUpQuizResponse>>
}
