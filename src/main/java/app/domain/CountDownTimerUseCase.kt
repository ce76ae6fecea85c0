/*
 * Runs a countdown in the given scope and publishes each tick through the read-only state flow. A
 * new start stops collecting from any running countdown before launching another. Each run emits
 * startValue and then startValue-1 down to 0, waiting initialDelay ms before each value. When a
 * run ends or is cancelled, the state is set to zero with that run's startedNum.
 */
package app.domain

import app.timer.CountDownState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.launch

class CountDownTimerUseCase(private val scope: CoroutineScope) {

    /**
     * Holds the collecting coroutine of the current run; it is null before the first start and
     * after cancelTimer.
     */
    private var timerJob: Job? = null

    private var mutableState: MutableStateFlow<CountDownState> =
        MutableStateFlow(CountDownState(currentNumber = 0, startedNum = 0))
    val state: StateFlow<CountDownState> = mutableState.asStateFlow()


    fun startFlowTimer(startValue: Int, initialDelay: Long) {

        // Stops collecting from the earlier run first, so only the new run writes to the state
        // from then on.
        if (timerJob != null) {
            timerJob?.cancel(null)
            timerJob = null
        }

        if (timerJob == null) {
            // For example, startValue 3 with initialDelay 1000 writes 3, 2, 1, 0 about a second
            // apart. transformWhile stops after 0, and onCompletion then writes 0 again. A
            // startValue of 0 or less writes only that value once.
            timerJob = scope.launch {
                (startValue - 1 downTo 0).asFlow()
                    .onStart { emit(startValue) }
                    .onEach { delay(initialDelay) }
                    .map { CountDownState(currentNumber = it, startedNum = startValue) }
                    .shareIn(scope = scope, started = SharingStarted.Lazily, replay = 1)
                    .transformWhile { emit(it); it.currentNumber > 0 }
                    // once the timer stops, show zero for this run
                    .onCompletion { mutableState.emit(CountDownState(currentNumber = 0, startedNum = startValue)) }
                    .collect { mutableState.emit(it) }
            }

        }

    }

    fun cancelTimer() {
        // Cancelling runs the onCompletion step, which resets the shown number to zero.
        timerJob?.cancel()
        timerJob = null
    }
}
