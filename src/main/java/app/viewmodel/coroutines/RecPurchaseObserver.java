/*
 * Feeds RecPurchaseViewModel's consumption figures from two sources selected by kind. Kind 0 takes
 * the selected premise. With an id, it marks the chart repository loading and starts a chart
 * request whose result goes to ChartsResultCallback. With a null or empty id, it posts an error.
 * Without a successful premise, it falls back to the remote-config national average and recomputes
 * consumption. Other kinds take the chart history result, store it in the rec state and recompute
 * consumption.
 */
package app.viewmodel.coroutines;

import androidx.lifecycle.Observer;

import app.camera2.ChartsResultCallback;
import app.repository.JarvisChartRepository;
import sg.com.brilalor.spservices.api.JarvisApi;
import sg.com.brilalor.spservices.model.charts.HistoryChartResponseModel;
import sg.com.brilalor.spservices.model.resource.Resource;
import sg.com.brilalor.spservices.model.resource.ResourceError;
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel;
import sg.com.brilalor.spservices.viewmodel.RecPurchaseViewModel;

public final class RecPurchaseObserver implements Observer {
    // Selects which of the view model's sources this observer handles
    public final int kind;
    public final RecPurchaseViewModel viewModel;

    public RecPurchaseObserver(RecPurchaseViewModel recPurchaseViewModel, int kind) {
        this.kind = kind;
        this.viewModel = recPurchaseViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                RecPurchaseViewModel viewModel = this.viewModel;
                Resource resource = (Resource) obj;
                if (resource != null && resource.isSuccess()) {
                    JarvisChartRepository chartRepository = viewModel.chartRepository;
                    PremiseResponseModel model = (PremiseResponseModel) resource.peekData();
                    String id;
                    if (model != null) {
                        id = model.getId();
                    } else {
                        id = null;
                    }
                    // A null or empty id posts an error resource and makes no API call.
                    if (id == null || id.length() == 0) {
                        chartRepository.charts.n(Resource.error());
                    } else {
                        // Loading is posted before the request starts, so observers see the
                        // pending state first.
                        chartRepository.charts.n(Resource.loading());
                        ((JarvisApi) chartRepository.api).getCharts(id)
                                .observeOnProcessedResource(new ChartsResultCallback(chartRepository)).start();
                    }
                } else {
                    // no premise: fall back to the configured national average
                    Float average = viewModel.configProvider.getRemoteConfig()
                            .getFloat("consumer_rec_config_national_average_consumption");
                    // 350 is used when the config value is absent. The cast truncates, so 349.9
                    // becomes 349.
                    float averageValue = average != null ? average.floatValue() : 350.0F;
                    viewModel.recState.setNationalAverageConsumption((int) averageValue);
                    viewModel.updateConsumption();
                }
                return;
            }
            default: {
                RecPurchaseViewModel viewModel = this.viewModel;
                Resource resource = (Resource) obj;
                // Only pending resources are processed, and a success with null data still sets a
                // null history chart.
                if (resource != null && resource.isPending()) {
                    if (resource.isSuccess()) {
                        HistoryChartResponseModel data = (HistoryChartResponseModel) resource.getData();
                        viewModel.recState.setHistoryChart(data);
                        viewModel.updateConsumption();
                    } else if (resource.isError()) {
                        ResourceError error = resource.getError();
                        if (error != null) {
                            // The error goes only to handleError. Its result is ignored, and no
                            // message is set here.
                            viewModel.handleError(error);
                        }
                    }
                }
                return;
            }
        }
    }
}
