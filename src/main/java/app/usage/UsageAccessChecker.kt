package app.usage

import android.app.AppOpsManager
import android.content.Context
import android.os.Process

object UsageAccessChecker {
    /** Whether the user allowed this app usage access (app op GET_USAGE_STATS). */
    fun isGranted(context: Context): Boolean {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        return appOps.unsafeCheckOpNoThrow(
            AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName
        ) == AppOpsManager.MODE_ALLOWED
    }
}
