package app.binding.core.command.action

import mvvm.binding.command.VoidCallback

/** A view model command that a binding runs on a click. */
class ClickCommand<T>(private val callback: VoidCallback) {
    fun execute() {
        callback.call()
    }
}
