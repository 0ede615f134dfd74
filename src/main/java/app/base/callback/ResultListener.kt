package app.base.callback

/** The outcome of an ad or other flow that the caller waits for. */
interface ResultListener {
    fun onSuccess()
    fun onFailure()
}
