/*
 * Adapts two lambdas to ResultListener; failure runs its action only when one was given.
 */
package app.usage

import app.base.callback.ResultListener

class ResultPair(
    val successAction: () -> Unit,
    val failureAction: (() -> Unit)?
) : ResultListener {
    override fun onSuccess() {
        successAction()
    }

    override fun onFailure() {
        failureAction?.invoke()
    }

}
