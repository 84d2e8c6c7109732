package app.simple.felicity.engine.usb

/**
 * Direct USB DAC output. It needs USB host access and a native driver, neither of which this
 * build has, so the path is never active and playback goes through the platform output.
 */
object UsbDacManager {
    @Volatile
    var isActive: Boolean = false
        private set
}
