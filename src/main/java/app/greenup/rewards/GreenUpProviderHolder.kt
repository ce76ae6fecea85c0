package app.greenup.rewards

import app.community.GreenUpRepository

/**
* Simple holder for the green up provider.
*/
internal class GreenUpProviderHolder(
        val greenUpProvider: GreenUpRepository
)
