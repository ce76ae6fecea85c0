/*
 * Pairs a mutable points count with a PlantLevelView, and both values are required.
 */
package app.model2

import sg.com.brilalor.spservices.model.community.PlantLevelView

data class GreenUpWelcome(var points: Int, var plantLevelView: PlantLevelView)
