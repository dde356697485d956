/*
 * True on Android 12, API 31, and later; it gates dynamic theming.
 */
package helpers

import android.os.Build

fun isSPlus(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
