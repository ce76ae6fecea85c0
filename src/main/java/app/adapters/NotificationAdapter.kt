/*
 * Shows in-app notifications as cards, each with an icon, a title, a relative time and read or
 * unread styling. NotificationAdapter hands ListAdapterBase the item layout, the executors and a
 * DiffUtil callback that matches rows by id and compares their contents. Each
 * NotificationViewHolder looks up its views once. On bind it picks the icon from the notification
 * type and read flag, and asks NotificationFormatter for the title. Taps report only the row
 * position to NotificationSelectionListener, so the listener must map that position back to its
 * own list.
 */
package app.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import app.analytics.AppExecutors
import app.ui.items.BindableViewHolder
import app.util.ServerTime
import app.util2.AppUtils
import app.viewmodel.coroutines.NotificationSelectionListener
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.InAppNotification
import sg.com.brilalor.spservices.model.NotificationType

class NotificationAdapter(appExecutors: AppExecutors,
                          val notificationProcessor: NotificationFormatter,
                          val listener: NotificationSelectionListener) :
        ListAdapterBase<InAppNotification, NotificationAdapter.NotificationViewHolder>(
                appExecutors = appExecutors,
                layoutRes = R.layout.item_notification_v2,
                diffCallback = object : DiffUtil.ItemCallback<InAppNotification>() {

                    /**
                     * Two notifications count as the same row when their ids match, so an update
                     * to one notification changes its row in place.
                     */
                    override fun areItemsTheSame(
                        oldItem: InAppNotification,
                        newItem: InAppNotification
                    ): Boolean =
                        oldItem.id == newItem.id



                    /**
                     * Uses InAppNotification equality, so any field change that equals sees
                     * triggers a rebind.
                     */
                    override fun areContentsTheSame(
                        oldItem: InAppNotification,
                        newItem: InAppNotification
                    ): Boolean =
                        oldItem == newItem

                }
                ) {

    class NotificationViewHolder(
        view: View,
        val notificationProcessor: NotificationFormatter,
        listener: NotificationSelectionListener
    ) : BindableViewHolder<InAppNotification>(view) {

        /**
         * Set on every bind; reading it before the first bind throws.
         */
        lateinit var notification: InAppNotification
        val iconView: ImageView = ViewCompat.requireViewById(view, R.id.imageViewIcon)
        val titleView: TextView = ViewCompat.requireViewById(view, R.id.textViewTitle)
        val subtitleView: TextView = ViewCompat.requireViewById(view, R.id.textViewSubtitle)
        val cardView: CardView = ViewCompat.requireViewById(view, R.id.cardViewNoti)

        init {
            // Passes bindingAdapterPosition, which is NO_POSITION if the row has been removed but
            // is still animating.
            view.setOnClickListener { listener.notificationSelected(bindingAdapterPosition) }
        }

        override fun bind(item: InAppNotification) {
            notification = item
            // Icon by notification type; read notifications use the inactive variant
            val type = NotificationType.getType(item.type)
            // Matches on the enum's ordinal, not on named constants, so reordering
            // NotificationType's entries changes which icon each type gets.
            var iconRes = when (type.ordinal) {
                0, 1, 2 -> if (item.read == true) R.drawable.icon_bill_48 else R.drawable.icon_bill_48_2
                5, 6, 7, 8, 9 -> if (item.read == true) R.drawable.icon_car_48 else R.drawable.icon_car_48_2
                19 -> if (item.read == true) R.drawable.icon_building_inactive else R.drawable.icon_building_active
                20, 21 -> if (item.read == true) R.drawable.icon_pledge_inactive else R.drawable.icon_pledge_active
                3, 34, 35 -> if (item.read == true) R.drawable.icon_notification_48 else R.drawable.icon_notification_48_2
                33 -> if (item.read == true) R.drawable.icon_referral_sharing_48 else R.drawable.icon_referral_sharing_48_2
                24, 27 -> if (item.read == true) R.drawable.icon_greenup_48 else R.drawable.icon_greenup_48_2
                else -> 0
            }
            // Types with no icon of their own still get the car icon when their data subtype is
            // "EVA". A null data object leaves the icon unset.
            if (iconRes == 0) {
                item.takeIf { "EVA" == it.data?.subtype }?.let {
                    iconRes = if (it.read == true) R.drawable.icon_car_48 else R.drawable.icon_car_48_2
                }
            }
            // Types without an icon of their own fall back to the generic notification icon
            iconView.setImageResource(
                when {
                    iconRes != 0 -> iconRes
                    item.read == true -> R.drawable.icon_notification_48
                    else -> R.drawable.icon_notification_48_2
                }
            )

            titleView.text = notificationProcessor.getTitle(notification)

            // A missing date becomes 0, so the elapsed time passed below is the whole of
            // ServerTime.now().
            val time = notification.date?.time ?: 0L
            subtitleView.text = AppUtils.formatRelativeTime(
                time,
                ServerTime.now() - time,
                notificationProcessor.context
            )

            // Read cards are grey and flat. Unread cards are white and raised, so a card that
            // becomes read loses its raised look on rebind.
            if (notification.read == true) {
                cardView.setCardBackgroundColor(ContextCompat.getColor(itemView.context, R.color.grey100))
                cardView.cardElevation = 0.0f
            } else {
                cardView.setCardBackgroundColor(ContextCompat.getColor(itemView.context, R.color.white))
                val context = itemView.context
                // The elevation is one dp converted to pixels plus 0.5. For example, a density of
                // 2.0 gives 2.5 pixels.
                cardView.cardElevation = context.resources.displayMetrics.density * 1.0f + 0.5f
            }
        }
    }

}
