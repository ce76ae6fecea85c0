package sg.com.brilalor.spservices.model

/*
* Address details of a geocoding result.
* */
data class HwAddressDetail(
//        Country code
        var countryCode: String? = null,
//        Country name
        val country: String? = null,
//        First-level administrative region.
        val adminArea: String? = null,
//        Second-level administrative region
        val subAdminArea: String? = null,
//        Third-level administrative region
        val tertiaryAdminArea: String? = null,
//        Sub-locality
        val subLocality: String? = null,
//        City
        val locality: String? = null,
//        Street
        val thoroughfare: String? = null,
//        Street number
        val streetNumber: String? = null,
//        Postal code
        val postalCode: String? = null
)
