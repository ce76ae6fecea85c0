/*
 * Builds the tracing Tracer and Exporter for the service module. Most of their dependencies come
 * from ObjectMapperHolder, and only the tracing options passed in are read. Both create methods
 * cast the options to TracingOptions, so any other ConfigOptions subtype throws
 * ClassCastException. registerModules registers the "tracing" feature with the default tracing
 * options.
 */
package app.config

import android.content.Context
import app.device.AndroidDeviceInfo
import app.telemetry.RuntimeConfig
import core.BaseServiceModule
import core.ObjectMapperHolder
import exporter.Exporter
import shared.FeatureDefaults
import tracestore.TracingCore
import tracing.Tracer
import upload.ExporterImpl

internal object ServiceFactory : BaseServiceModule() {

    override fun createCore(
        context: Context,
        configuration: RuntimeConfig.ConfigOptions
    ): Tracer {
        // Fails fast with ClassCastException when non-tracing options are passed.
        val tracingConfiguration = configuration as RuntimeConfig.ConfigOptions.TracingOptions
        // A fresh executor is requested on each createCore call and handed to the core, which then
        // holds it.
        val backgroundServicesExecutorService =
            ObjectMapperHolder.createExecutorService()

        return TracingCore(
            objectMapper = ObjectMapperHolder.objectMapper,
            context = context,
            backgroundServicesExecutorService = backgroundServicesExecutorService,
            remoteConfigRepository = ObjectMapperHolder.remoteConfigRepository,
            reporting = ObjectMapperHolder.firebaseCrashlytics,
            firebaseApp = ObjectMapperHolder.firebaseApp,
            moduleName = ObjectMapperHolder.moduleName,
            tracingOptions = FeatureDefaults.tracingOptions,
            samplingConfiguration = tracingConfiguration.samplingConfiguration,
            metricsManager = ObjectMapperHolder.metricsManager
        )
    }

    override fun createExporter(configuration: RuntimeConfig.ConfigOptions): Exporter {
        val tracingConfig = configuration as RuntimeConfig.ConfigOptions.TracingOptions
        // The configuration's tracingUrl is passed as network, separately from the holder's
        // tracingUrl below.
        val network = tracingConfig.tracingUrl
        // Each exporter gets the client returned by this call rather than one cached here.
        val okHttpClient = ObjectMapperHolder.createOkHttpClient()

        return ExporterImpl(
            network = network,
            tracingUrl = ObjectMapperHolder.tracingUrl,
            tracingToken = ObjectMapperHolder.tracingToken,
            databaseToken = ObjectMapperHolder.databaseToken,
            okHttpClient = okHttpClient,
            deviceInfo = AndroidDeviceInfo
        )
    }

    override fun registerModules(context: Context) {
        registerFeature(context, "tracing", FeatureDefaults.tracingOptions)
    }
}
