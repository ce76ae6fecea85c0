package app.meterreading.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.meterreading.MeterModel

/**
 * The meters of the chosen premise on the meter reading screen, one row each (utility, meter id and
 * the last reading); a tap picks that meter's utility for a reading. Rows are not tappable until
 * the meters have loaded.
 */
class MeterTypeAdapter(private val listener: OnMeterSelectedListener) :
    RecyclerView.Adapter<MeterTypeAdapter.MeterViewHolder>() {

    interface OnMeterSelectedListener {
        /** [meterType] is the position of the meter's utility in UtilityType. */
        fun onMeterSelected(meterType: Int)
    }

    val meters: MutableList<MeterModel> = ArrayList()
    var hasLoadedMeters: Boolean = false
    var startDate: String? = null
    var endDate: String? = null

    class MeterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = ViewCompat.requireViewById(view, R.id.textViewMeterType)
        val meterId: TextView = ViewCompat.requireViewById(view, R.id.textViewMeterId)
        val lastReading: TextView = ViewCompat.requireViewById(view, R.id.textViewLastReading)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MeterViewHolder =
        MeterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_meter_type, parent, false))

    override fun getItemCount(): Int = meters.size

    override fun onBindViewHolder(holder: MeterViewHolder, position: Int) {
        val meter = meters[position]
        holder.title.text = meter.utilityType?.value.orEmpty()
        holder.meterId.text = meter.meterId.orEmpty()
        val last = meter.lastSubmittedValue ?: meter.lastActualValue
        holder.lastReading.text = last?.let {
            holder.itemView.context.getString(R.string.meter_reading_last_reading, it)
        }.orEmpty()
        holder.itemView.isEnabled = hasLoadedMeters
        holder.itemView.setOnClickListener {
            val type = meter.utilityType ?: return@setOnClickListener
            if (hasLoadedMeters) listener.onMeterSelected(type.ordinal)
        }
    }
}
