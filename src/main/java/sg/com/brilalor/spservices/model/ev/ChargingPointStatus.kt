package sg.com.brilalor.spservices.model.ev

/** A point with at least one free connector. */
val ChargingPointLocationData.isAvailable: Boolean
    get() = chargingPointLocation.connectors.orEmpty().any { (it.available ?: 0) > 0 }

/** A point that a landlord owns (see OwnerType); no point is not. */
val ChargingPointLocationData?.isLandlord: Boolean
    get() = this?.chargingPointLocation?.owner?.type == OwnerType.LANDLORD
