package app.base.thread

import android.os.Handler
import android.os.Looper

object MainHandlerProvider {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /** The handler of the main thread, where results of background work are posted. */
    fun mainHandler(): Handler = handler
}
