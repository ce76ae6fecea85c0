package app.chart

/**
 * Provided by AppModule and taken by ConsumptionChartViewModelV2's constructor; none of its
 * members is called in the sources, so it holds none.
 */
class ChartTypeSwitchMaps
