package command

/**
 * A request from a view model to open the transaction details of the order with [orderId].
 */
class NavigationCommand(val orderId: String)
