/*
 * Listener for shared-premise UI events: four no-argument actions plus two that report which
 * SharedPremiseModel was shared or removed.
 */
package app.model2

import sg.com.brilalor.spservices.model.SharedPremiseModel

/**
 * Callbacks for shared premise actions.
 */
interface SharedPremiseCallback {

    fun onRefresh()
    fun onCancel()
    fun onConfirm()
    fun onDismiss()

    fun onPremiseShared(sharedPremise: SharedPremiseModel)

    fun onPremiseRemoved(sharedPremise: SharedPremiseModel)
}
