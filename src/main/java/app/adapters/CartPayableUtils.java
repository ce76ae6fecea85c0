/*
 * Reads the utilities record of a cart account by walking from its cart item to the payable, then
 * to that payable's utilities, in one static chain.
 */
package app.adapters;

import sg.com.brilalor.spservices.model.bill.PayableUtilities;
import sg.com.brilalor.spservices.model.payment.CartAccountModel;

public final class CartPayableUtils {
    public static final PayableUtilities getPayableUtilities(CartAccountModel cartAccountModel) {
        return cartAccountModel.getCartItem().getPayable().getUtilities();
    }
}
