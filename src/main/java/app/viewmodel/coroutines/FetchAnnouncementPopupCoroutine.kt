/*
 * Collects the home announcement popup placements and, for each successful emission with data,
 * refreshes remote config and then picks at most one ad to announce. After fetchAndActivate
 * completes, whether or not it succeeded, the first placement's content supplies the ad ids stored
 * in adIds. The ad whose id equals the "home_announcement_popup_all" config value is preferred,
 * otherwise the first content item is used. The chosen ad is posted to announcementEvent only if
 * adFilter allows its id.
 */
package app.viewmodel.coroutines

import app.event.ContentEvent
import app.crypto.ArrayUtils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.flow.collect
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.MainViewModel

internal suspend fun fetchAnnouncementPopupData(mainViewModel: MainViewModel):Unit {
   mainViewModel.announcementRepository.getPlacements(ArrayUtils.singleKey(key =
   "home_announcement_popup")).collect { resource ->
    (resource as? ResourceV2.Success)?.data?.also { placements ->
      mainViewModel.remoteConfig.fetchAndActivate().addOnCompleteListener(object :
        OnCompleteListener<Any> {
        override fun onComplete(completed: Task<Any>) {
          val allHomeAnnouncementPopup =
            mainViewModel.remoteConfig.getString("home_announcement_popup_all")
          val creativeContent = placements.firstOrNull()?.content
          // Stored before any filtering, and emptied when there is no placement or content.
          mainViewModel.adIds = creativeContent?.map { creativeContent1 -> creativeContent1.adId }
            ?: emptyList()
          // A value that does not parse as a Long skips straight to the fallback below.
          allHomeAnnouncementPopup.toLongOrNull()?.also {
            val match = creativeContent?.find { adId -> adId.adId == it }
            match?.also {
              if (mainViewModel.adFilter.isAllowed(it.adId)) {
                mainViewModel.announcementEvent.value = ContentEvent(it)
              }
              // Leaving onComplete here means a matched ad ends the choice even if the filter
              // rejects it. For example, with config 42 and ids [7, 42], a rejected 42 shows
              // nothing and 7 is never tried.
              return
            }
          }
          // No configured ad matched, fall back to the first one
          creativeContent?.firstOrNull()?.also {
            if (mainViewModel.adFilter.isAllowed(it.adId)) {
              mainViewModel.announcementEvent.value = ContentEvent(it)
            }
          }
        }
      })
    }
  }
}
