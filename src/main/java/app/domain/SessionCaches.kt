package app.domain

import app.repository.PlacementRepository

/**
 * What is kept for the signed-in user and must not outlive their session: the placements read
 * for them. A session that starts (sign-in) or stops (sign-out) begins with none.
 */
class SessionCaches(private val placements: PlacementRepository) : Resettable {

    override fun onStart() {
        placements.clear()
    }

    override fun onStop() {
        placements.clear()
    }
}
