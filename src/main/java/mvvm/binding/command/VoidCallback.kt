package mvvm.binding.command

/** An action without arguments, bound to a view through a ClickCommand. */
interface VoidCallback {
    fun call()
}
