package app.greenup.rewards

import app.community.GreenUpRepository

/**
* Simple holder for the green up provider.
*/
class GreenUpProviderHolder(
        val greenUpProvider: GreenUpRepository
)
