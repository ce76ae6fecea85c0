/*
 * Four rewards programs, with ALL declared first as ordinal zero.
 */
package app.rec.order

enum class RewardsProgram {
    ALL, GREEN_UP_REWARDS, MGC_PURCHASES, UOB_EVOL
}
