/*
 * Publishes a fixed preview list of weekly appliance breakdown rows through items. Each row is
 * wrapped in a DashboardViewModel with a handler that points back at this view model. A tap flips
 * that row's isExpand flag in place and reassigns the same list to items, so observers are
 * notified again.
 */
package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.MutableLiveData
import app.breakdown.WeeklyBreakdownPreviewModel
import app.ui.items.DashboardViewModel
import app.viewmodel.coroutines.ViewModelDependencies
import sg.com.brilalor.spservices.R

class WeeklyBreakdownPreviewViewModel(viewModelInjectionWrapper: ViewModelDependencies) :
        BaseViewModel(viewModelInjectionWrapper) {

    val items = MutableLiveData<List<DashboardViewModel>>()

    init {
        // Five sample rows with hard-coded values. Only the icon, the label and the number after
        // it differ from the first row; every other argument is the same.
        items.value = listOf(
                WeeklyBreakdownPreviewModel(R.drawable.ic_aircon, "Air-con", 10, totalMessage = "Do you know an average household spent about $7.95/week on Air-con?", usedQuantity = "14.40", isBaseline = false, name = "Daikin Single Split (x2) ", numberOfUnits = 3, averageQuantity = 8.58f, message = "Remember to service your air-con units regularly.", showSpace = true, count = "+5"),
                WeeklyBreakdownPreviewModel(R.drawable.ic_fridge, "Fridge", 50, totalMessage = "Do you know an average household spent about $7.95/week on Air-con?", usedQuantity = "14.40", isBaseline = false, name = "Daikin Single Split (x2) ", numberOfUnits = 3, averageQuantity = 8.58f, message = "Remember to service your air-con units regularly.", showSpace = true, count = "+5"),
                WeeklyBreakdownPreviewModel(R.drawable.ic_fridge, "Clothes Dryer", 100, totalMessage = "Do you know an average household spent about $7.95/week on Air-con?", usedQuantity = "14.40", isBaseline = false, name = "Daikin Single Split (x2) ", numberOfUnits = 3, averageQuantity = 8.58f, message = "Remember to service your air-con units regularly.", showSpace = true, count = "+5"),
                WeeklyBreakdownPreviewModel(R.drawable.ic_fridge, "TV", 100, totalMessage = "Do you know an average household spent about $7.95/week on Air-con?", usedQuantity = "14.40", isBaseline = false, name = "Daikin Single Split (x2) ", numberOfUnits = 3, averageQuantity = 8.58f, message = "Remember to service your air-con units regularly.", showSpace = true, count = "+5"),
                WeeklyBreakdownPreviewModel(R.drawable.ic_fridge, "Lights", 100, totalMessage = "Do you know an average household spent about $7.95/week on Air-con?", usedQuantity = "14.40", isBaseline = false, name = "Daikin Single Split (x2) ", numberOfUnits = 3, averageQuantity = 8.58f, message = "Remember to service your air-con units regularly.", showSpace = true, count = "+5")
        ).map {
            // Each row gets its own handler instance, but every handler targets this view model,
            // so a tap on any row refreshes the shared items.
            DashboardViewModel(it, OnExpandClickHandler(this))
        }
    }

    class OnExpandClickHandler(private val viewModel: WeeklyBreakdownPreviewViewModel) :
            (WeeklyBreakdownPreviewModel) -> Unit {

        override fun invoke(model: WeeklyBreakdownPreviewModel) {
            model.apply {
                // Changes the model already held in the list instead of replacing it, so no new
                // list is built.
                isExpand = !model.isExpand
            }

            // Setting the same list again still dispatches to LiveData observers, which is what
            // redraws the toggled row. Because it sets value, it must run on the main thread.
            viewModel.items.value = viewModel.items.value
        }
    }
}
