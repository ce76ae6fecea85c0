package app.payment.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PayableItemBinding
import sg.com.brilalor.spservices.model.bill.PayableDataModel
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel

/**
 * The payables of premises that others share with the user (pay on behalf), one row an account;
 * a premise's pay button tells [listener] which premise to pay.
 */
class PayableAdapter(private val listener: PayNowListener) : RecyclerView.Adapter<PayableViewHolder>() {

    /** The user's premises, where the rows' addresses come from. */
    val premises = mutableListOf<PremiseResponseModel>()

    val payables = mutableListOf<PayableDataModel>()

    interface PayNowListener {
        fun payNowClicked(premiseId: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayableViewHolder =
        PayableViewHolder(PayableItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)

    override fun onBindViewHolder(holder: PayableViewHolder, position: Int) = holder.bind(payables[position])

    override fun getItemCount(): Int = payables.size
}
