/*
 * Runs fingerprint authentication through the platform FingerprintManager and turns its events
 * into calls on a Callback, usually the dialog. startListening begins a session with a new
 * CancellationSignal, and SafeAuthenticationCallback forwards each result through a weak
 * reference. An error or failure shows an error at once, and a SafeRunnable resets the state 1600
 * ms later. A success shows the success state and calls onAuthenticated 1300 ms later. mRunnable
 * holds the one pending delayed task and is shared by showError, the success path and
 * stopListening.
 */
package sg.com.brilalor.spservices.fragment

import android.annotation.TargetApi
import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.CancellationSignal
import app.executor.SharedTaskExecutor
import java.lang.ref.WeakReference

@TargetApi(Build.VERSION_CODES.M)
class FingerprintUiHelper constructor(context: Context) {

    /**
     * When this is null, error and success events are dropped, but stopListening still needs it
     * whenever a runnable is pending.
     */
    private var mCallback: Callback? = null

    private val mFingerprintManager: FingerprintManager? =
        context.applicationContext.getSystemService(FingerprintManager::class.java)

    private var mCancellationSignal: CancellationSignal? = null

    /**
     * The latest delayed task, either a reset or the final onAuthenticated call; null when nothing
     * is pending.
     */
    private var mRunnable: Runnable? = null

    /**
     * Set by stopListening so that the error the platform reports for our own cancellation is not
     * shown to the user.
     */
    private var mSelfCanceled = false

    /**
     * False when the service is missing, no sensor is present or no fingerprint is enrolled.
     */
    val isFingerprintAuthAvailable: Boolean
        get() = mFingerprintManager != null
                && mFingerprintManager.isHardwareDetected
                && mFingerprintManager.hasEnrolledFingerprints()

    fun setCallback(callback: Callback?) {
        mCallback = callback
    }

    fun startListening() {
        // Each session gets a fresh signal, and mSelfCanceled is cleared so that errors from this
        // session are shown again.
        mCancellationSignal = CancellationSignal()
        mSelfCanceled = false
        mFingerprintManager?.authenticate(
            null,
            mCancellationSignal,
            0,
            FingerprintUiHelper.SafeAuthenticationCallback(this),
            null
        )
    }

    fun stopListening() {
        // Any pending reset or success runnable is run at once, and its delayed copy cancelled,
        // instead of firing after the dialog has paused.
        mRunnable?.run {
            // Requires mCallback to be non-null whenever a runnable is pending.
            mCallback!!.resetErrorState()
            SharedTaskExecutor.getInstance().delegate.cancel(mRunnable!!)
            SharedTaskExecutor.getInstance().delegate.execute(mRunnable!!)
            mRunnable = null
        }
        mCancellationSignal?.run {
            // The flag is set before cancel() so the cancellation error that follows is ignored.
            mSelfCanceled = true
            cancel()
            mCancellationSignal = null
        }
    }

    /**
     * Any pending task runs at once before the new reset is scheduled; for two failures 500 ms
     * apart, the first reset runs at 500 ms and the second at 500 + 1600 = 2100 ms.
     */
    fun showError(error: CharSequence?) {
        mCallback?.onError(error)
        mRunnable?.run { SharedTaskExecutor.getInstance().delegate.execute(this) }
        mRunnable = SafeRunnable(this)
        SharedTaskExecutor.getInstance().delegate.executeDelayed(mRunnable!!, ERROR_TIMEOUT_MILLIS)
    }

    interface Callback {

        fun onAuthenticated()

        fun onSuccess()

        fun onError(error: CharSequence?)

        fun resetErrorState()
    }

    /**
     * Holds the helper only weakly, so the platform keeping this callback does not keep the helper
     * or its dialog alive.
     */
    class SafeAuthenticationCallback(parent: FingerprintUiHelper) :
        FingerprintManager.AuthenticationCallback() {

        private val weakRef: WeakReference<FingerprintUiHelper> = WeakReference(parent)

        override fun onAuthenticationHelp(helpMsgId: Int, helpString: CharSequence) {
            weakRef.get()?.showError(helpString)
        }

        override fun onAuthenticationError(errMsgId: Int, errString: CharSequence) {
            weakRef.get()?.run {
                if(!mSelfCanceled) {
                    // A real error is shown after ERROR_TIMEOUT_MILLIS, and the helper is looked
                    // up again at that time in case it has been collected.
                    SharedTaskExecutor.getInstance().delegate.executeDelayed(
                        Runnable { this@SafeAuthenticationCallback.weakRef.get()?.showError(errString) },
                        ERROR_TIMEOUT_MILLIS
                    )
                }
            }
        }

        override fun onAuthenticationFailed() {
            // Passing null makes the callback show its default not-recognised text.
            weakRef.get()?.showError(null)
        }

        override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult) {
            weakRef.get()?.mCallback?.onSuccess()
            weakRef.get()?.mRunnable?.run {
                SharedTaskExecutor.getInstance().delegate.execute(this)
            }
            // This runnable clears mRunnable before calling onAuthenticated, so a later
            // stopListening finds nothing pending.
            weakRef.get()?.mRunnable = Runnable { weakRef.get()?.run { mRunnable = null; mCallback?.onAuthenticated() } }
            weakRef.get()?.mRunnable?.run {
                SharedTaskExecutor.getInstance().delegate.executeDelayed(
                    this,
                    SUCCESS_DELAY_MILLIS
                )
            }
        }
    }

    class SafeRunnable(parent: FingerprintUiHelper) : Runnable {

        private val weakRef: WeakReference<FingerprintUiHelper> = WeakReference(parent)

        override fun run() {
            weakRef.get()?.mCallback?.resetErrorState()
        }
    }

    companion object {

        private const val ERROR_TIMEOUT_MILLIS = 1600L

        private const val SUCCESS_DELAY_MILLIS = 1300L
    }
}
