/*
 * Ignores the Context it receives and asks the fragment to pick an image from the gallery.
 */
package sg.com.brilalor.spservices.fragment.meterreading

import android.content.Context
import kotlin.Function1
import kotlin.jvm.internal.Lambda

internal class MeterScanFragmentRequestStoragePermission(private val fragment: MeterScanFragment) :
    Lambda<Unit>(1),
    Function1<Context, Unit> {

    override fun invoke(context: Context) {
        fragment.getImageFromGallery()
    }
}
