/*
 * Supplies Flutter with a fixed build timestamp and the app's first-install time, read through the
 * current Activity; installDate stays null until setActivity gives a non-null Activity.
 */
package dev.taltetia.buildinfo

import android.app.Activity
import android.content.pm.PackageManager

class BuildInfo : BuildInfoHostApi {
    private var activity: Activity? = null

    fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    @Throws(PackageManager.NameNotFoundException::class)
    override fun fromPlatform(): BuildInfoDataPigeon {
        val installDate = activity?.run {
            packageManager?.run {
                getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)?.firstInstallTime
            }
        }
        // Build timestamp in epoch milliseconds
        return BuildInfoDataPigeon(1767098550147L, installDate)
    }
}
