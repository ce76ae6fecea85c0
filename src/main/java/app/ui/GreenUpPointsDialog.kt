/*
 * Reward dialog built on VoucherSucceedDialog with fixed button labels and a fixed second message.
 * It shows completed and remaining counts and a thumbnail, can play a sound, and cannot be
 * cancelled.
 */
package app.ui

import android.content.Context
import android.media.MediaPlayer
import android.view.View
import com.squareup.picasso.Picasso
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.core.AssetUrlBuilder

class GreenUpPointsDialog(context: Context,
                          title: String,
                          thumbnailName: String?,
                          assetUrlBuilder: AssetUrlBuilder,
                          totalCount: Int,
                          completedCount: Int,
                          onPositiveCta: () -> Unit,
                          onNegativeCTA: () -> Unit,
                          private val playSound: Boolean,
                          titleRange : Pair<String, String>)
    : VoucherSucceedDialog(context,
          buttonCta = Pair(
              context.getString(2131887266),
              context.getString(2131891840)),
          message = Pair(title,
              context.getString(2131891551)),
          titleRange = titleRange,
          onPositiveCta = onPositiveCta,
          onNegativeCta = onNegativeCTA) {

    init {
        // Back presses and outside taps do not close the dialog, so it closes only through its
        // buttons.
        setCancelable(false)

        with(binding.rowItem) {
            constraintRoot.visibility = View.VISIBLE
            subtitleText.text = context.getString(2131890449, completedCount.toString())
            // The remaining count is total minus completed. For example, a total of 5 with 2
            // completed shows 2 and 3.
            quaternaryView.text = context.getString(2131890449, (totalCount - completedCount).toString())
        }

        // A null or blank name skips the network load and shows the cactus drawable directly.
        // Otherwise the versioned thumbnails URL loads with the cactus as a placeholder.
        if (thumbnailName?.isNotBlank() == true) {
            with(Picasso.get()
                .load(assetUrlBuilder.getVersionedUrl(thumbnailName, "thumbnails"))) {
                placeholder(R.drawable.ic_cactus)
                into(binding.thumbnailImage)
            }
        } else {
            binding.thumbnailImage.setImageResource(R.drawable.ic_cactus)
        }

        if (playSound) {
            // MediaPlayer.create returns null when the player cannot be set up, so the sound is
            // then skipped.
            val mediaPlayer = MediaPlayer.create(context, R.raw.stinger_greenup)
            mediaPlayer?.run {
                try {
                    // The player releases itself once playback completes.
                    setOnCompletionListener(MediaPlayer::release)
                    start()
                } catch (e: IllegalStateException) {
                    // Release the player if it cannot be started
                    release()
                }
            }
        }
    }


}
