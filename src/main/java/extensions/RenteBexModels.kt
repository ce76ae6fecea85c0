package extensions

import app.goals.RenteBexCardModel
import app.goals.RenteBexTrackModel

/**
 * The card form of a goal's tracking summary (the Green Goals pager's selected goal): its id,
 * type, title, description and icon.
 */
fun toDisplayModel(model: RenteBexTrackModel): RenteBexCardModel = RenteBexCardModel(
    id = model.id,
    type = model.type,
    title = model.title,
    description = model.description,
    icon = model.icon
)
