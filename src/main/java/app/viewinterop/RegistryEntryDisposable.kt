/*
 * Adapts a registry entry to a disposable: dispose forwards to the entry's a().
 */
package app.viewinterop

import h1.f0_2
import q1.i_2

public class RegistryEntryDisposable(val entry: i_2.a_2) : f0_2 {
    override fun dispose() {
        entry.a()
    }
}
