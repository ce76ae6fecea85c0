package sg.com.brilalor.spservices.fragment.meterreading

import androidx.fragment.app.Fragment
import kotlin.Function0
import kotlin.jvm.internal.Lambda

/** Supplies the fragment itself as the owner for its view models. */
class ViewModelsFragmentProvider(val thisViewModels: Fragment) :
    Lambda<Fragment>(0),
    Function0<Fragment> {

    /**
     * Returns the same fragment instance on every call; nothing new is created.
     */
    override fun invoke(): Fragment = thisViewModels
}
