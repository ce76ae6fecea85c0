package app.emulator

/**
 * Files, drivers and network traces that only an emulator has.
 */
object EmulatorSignatures {
    val EMULATOR_QEMU_FILES = arrayOf(
        "/system/lib/libc_malloc_debug_qemu.so",
        "/sys/qemu_trace",
        "/system/bin/qemu-props"
    )
    val EMULATOR_QEMU_GOLDFISH_FILES = arrayOf(
        "/dev/socket/qemud",
        "/dev/qemu_pipe"
    )
    val EMULATOR_RANCHU_FILES = arrayOf(
        "/vendor/bin/qemu-props",
        "/system/etc/init/ranchu.rc"
    )
    val QEMU_DRIVERS = arrayOf("goldfish")
    val EMULATOR_BLUESTACKS_FILES = arrayOf(
        "/data/bluestacks.prop",
        "/data/data/com.bluestacks.home",
        "/mnt/windows/BstSharedFolder"
    )
    val EMULATOR_NET_FILES = arrayOf(
        "/dev/socket/genyd",
        "/dev/socket/baseband_genyd"
    )
}
