package app.repository

import java.io.File
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.repository.StreamFileSaver

/**
 * Saves each downloaded body of [response] as [name] in [dir]. A saved file is emitted as
 * (file, null); a write that failed as (null, the error), so that the caller can tell storage
 * failures apart; a failed download passes on as its error.
 */
class DownloadFileFlow(
    private val response: Flow<ResourceV2<ResponseBody>>,
    private val saver: StreamFileSaver,
    private val dir: File,
    private val name: String
) : Flow<ResourceV2<Pair<File?, Throwable?>>> {

    override suspend fun collect(collector: FlowCollector<ResourceV2<Pair<File?, Throwable?>>>) {
        response.collect { result ->
            when (result) {
                is ResourceV2.Success -> {
                    val body = result.data
                    collector.emit(
                        ResourceV2.Success(
                            if (body == null) null else try {
                                Pair(saver.save(body, dir, name), null)
                            } catch (e: IOException) {
                                Pair(null, e)
                            }
                        )
                    )
                }
                is ResourceV2.Error -> collector.emit(ResourceV2.Error(result.error))
            }
        }
    }
}
