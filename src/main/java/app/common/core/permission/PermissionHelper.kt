package app.common.core.permission

import androidx.fragment.app.DialogFragment

/** The state of a permission request whose result MainActivity.onRequestPermissionsResult handles. */
object PermissionHelper {
    const val requestCode = 1001

    /** The tip shown while the system asks; dismissed when the result comes. */
    var tipDialog: DialogFragment? = null

    /** Runs when every permission asked for was granted. */
    var onGranted: (() -> Unit)? = null
}
