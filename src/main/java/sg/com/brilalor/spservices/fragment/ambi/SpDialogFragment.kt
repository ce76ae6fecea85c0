package sg.com.brilalor.spservices.fragment.ambi

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The app's dialogs that rise from the bottom of the screen (e.g. the notification tab's manage
 * menu): a Material bottom sheet.
 */
abstract class SpDialogFragment : BottomSheetDialogFragment()
