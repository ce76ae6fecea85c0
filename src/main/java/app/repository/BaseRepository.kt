package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * A repository whose loading state view models can follow through [refreshingChanged].
 */
abstract class BaseRepository {

    private val mutableRefreshing = MutableLiveData<Boolean>()

    val refreshingChanged: LiveData<Boolean>
        get() = mutableRefreshing

    /** Posts whether this repository is loading, from any thread. */
    protected fun setRefreshing(refreshing: Boolean) {
        mutableRefreshing.postValue(refreshing)
    }
}
