package sg.com.brilalor.spservices.api

object ProfileApiPath {
    const val CLIENT_CONFIG: String = "/profile/v1/client-config"
}
