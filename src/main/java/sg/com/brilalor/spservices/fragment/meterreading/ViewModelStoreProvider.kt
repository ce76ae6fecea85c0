package sg.com.brilalor.spservices.fragment.meterreading

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Function0
import kotlin.jvm.internal.Lambda

/** Resolves the view model store of the owner produced on demand. */
class ViewModelStoreProvider(val ownerProducer: Function0<*>) :
    Lambda<ViewModelStore>(0),
    Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        // The owner is produced again on every call. A producer that returns anything other than a
        // ViewModelStoreOwner throws ClassCastException here.
        return (ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore
    }
}
