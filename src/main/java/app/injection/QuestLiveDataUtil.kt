package app.injection

import androidx.lifecycle.MutableLiveData
import app.event.ContentEvent
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest

/**
 * Hands a quest read in the background to the screen that shows it, once (as a [ContentEvent]).
 */
object QuestLiveDataUtil {

    fun postQuest(quest: GreenUpQuest, target: MutableLiveData<ContentEvent<GreenUpQuest>>) {
        target.postValue(ContentEvent(quest))
    }
}
