// Stand-in for the Kwad SDK's splash monitor record (the SDK is not served here):
// holds a status; setStatus returns the info for chaining.
package com.kwad.components.ad.splashscreen.monitor

class SplashMonitorInfo {
    var statusCode: Int = 0
        private set

    fun setStatus(status: Int): SplashMonitorInfo {
        statusCode = status
        return this
    }
}
