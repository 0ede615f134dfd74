// Stand-in for androidx.databinding's ViewDataBinding (the databinding runtime is not served here):
// the base of the hand-written binding classes, holding the root view and taking variables.
package androidx.databinding

import android.view.View

abstract class ViewDataBinding(val root: View) {
    /** Binds [value] under [variableId]; a binding with no variables takes none. */
    open fun setVariable(variableId: Int, value: Any?): Boolean = false
}
