package app.ui

import androidx.fragment.app.DialogFragment

/**
 * Base of the app's dialog fragments (soft update, smiley info, level-up): each inflates its own
 * layout and decides itself whether it can be cancelled.
 */
abstract class BaseDialogFragment : DialogFragment()
