package sg.com.brilalor.spservices.model.resource

sealed class ResourceV2<out T> {
    data class Success<out T>(val data: T) : ResourceV2<T>()
    /**
     * Nothing plus out T lets Error stand for any ResourceV2<T>.
     */
    data class Error(val error: ResourceError) : ResourceV2<Nothing>()
}
