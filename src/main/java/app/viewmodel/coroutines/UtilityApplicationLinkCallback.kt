/*
 * Function object that forwards a unique id, together with the tag captured at construction, to
 * the view model's openLinkOrBrowser.
 */
package app.viewmodel.coroutines

import sg.com.brilalor.spservices.viewmodel.UtilityApplicationViewModel

internal class UtilityApplicationLinkCallback(
	private val viewModel: UtilityApplicationViewModel,
	private val tag: String
): (Int) -> Unit {
	override fun invoke(uniqueId: Int) {
		viewModel.openLinkOrBrowser(uniqueId, tag)
	}
}
