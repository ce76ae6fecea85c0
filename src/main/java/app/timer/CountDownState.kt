package app.timer

/** One tick of CountDownTimerUseCase's countdown: the number shown now and the one it started from. */
data class CountDownState(val currentNumber: Int, val startedNum: Int)
