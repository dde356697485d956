/*
 * Theme helpers on Context. Dynamic colours need both Android 12 or later and the
 * is_using_system_theme setting, which defaults to false. The background colour depends on that
 * same choice.
 */
package extensions

import android.content.Context
import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.utils.config
import helpers.isSPlus
import org.fossify.keyboard.R

// Material You: from Android 12 the app can take its colors from the system.
fun Context.isDynamicTheme(): Boolean = isSPlus() && config.prefs.getBoolean("is_using_system_theme", false)

/**
 * UI_MODE_NIGHT_MASK keeps only the night bits of uiMode, so the other mode bits cannot change the
 * result.
 */
fun Context.isSystemDarkTheme(): Boolean =
    (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

/**
 * The dynamic theme takes you_background_color resolved against the current theme; otherwise the
 * colour stored in config is used.
 */
fun Context.getBackgroundColor(): Int =
    if (isDynamicTheme()) resources.getColor(R.color.you_background_color, theme) else config.backgroundColor

// Runs onEvent each time the lifecycle of lifecycleOwner (null: the composition's owner) sends event.
@Composable
fun LifecycleEffect(event: Lifecycle.Event, lifecycleOwner: LifecycleOwner?, onEvent: () -> Unit) {
    LifecycleEventEffect(event, lifecycleOwner ?: LocalLifecycleOwner.current, onEvent)
}
