package app.share2

/**
 * What one kind of shared link carries (ShareLinkGeneratorImpl builds the link from it): the link
 * itself, its social preview (title, description, image) and its tracking parameters.
 */
interface ShareContent {
    val linkBase: String
    val utmCampaign: String
    val utmMedium: String
    val parameters: String
    val shareId: String
    val identifier: String
    val title: String
    val description: String
    val imageUrl: String
}
