package app.meterreading.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.meterreading.ElecMeterReadingDataModel

/**
 * The readings of one electricity meter (ElectricityMeterReadingsFragment): date, reading and
 * whether it was read by the customer (self read) or by the meter reader.
 */
class MeterReadingHistoryAdapter : RecyclerView.Adapter<MeterReadingHistoryAdapter.ReadingViewHolder>() {

    val items: MutableList<ElecMeterReadingDataModel> = ArrayList()

    class ReadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val date: TextView = ViewCompat.requireViewById(view, R.id.textViewReadingDate)
        val value: TextView = ViewCompat.requireViewById(view, R.id.textViewReadingValue)
        val type: TextView = ViewCompat.requireViewById(view, R.id.textViewReadingType)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReadingViewHolder =
        ReadingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_meter_reading_history, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ReadingViewHolder, position: Int) {
        val reading = items[position]
        holder.date.text = reading.readDate.orEmpty()
        holder.value.text = reading.cumulativeRead?.toString().orEmpty()
        holder.type.setText(if (reading.selfRead == true) R.string.meter_reading_self_read else R.string.meter_reading_actual_read)
    }
}
