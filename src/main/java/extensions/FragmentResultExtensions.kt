package extensions

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener

/** Listens for the result another screen sets under [requestKey] (androidx fragment results). */
fun Fragment.listenFragmentResult(requestKey: String, listener: (requestKey: String, bundle: Bundle) -> Unit) =
    setFragmentResultListener(requestKey, listener)
