/*
 * Walks the view's context through ContextWrapper base contexts until an Activity appears; with
 * none, the click does nothing.
 */
package app.common.base.listener

import android.app.Activity
import android.content.ContextWrapper
import android.view.View

/** Finishes the activity that shows the clicked view. */
object BackClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        var context = view.context
        while (context !is Activity && context is ContextWrapper) context = context.baseContext
        (context as? Activity)?.finish()
    }
}
