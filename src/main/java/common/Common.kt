/*
 * Theme colour helpers and a settings-screen layout for Compose. getThemeColors reads the saved
 * colours, with resource defaults. getContrastColor sorts a colour by weighted brightness, and
 * darkenColor and adjustColor build shades through shiftValue, which works in HSV. isDarkSurface
 * and SettingsLazyScaffold use these for screens.
 */
package common

import android.content.Context
import android.graphics.Color
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.utils.VerticalLazyList
import app.utils.config
import app.utils.rememberDecayFlingBehavior
import extensions.getBackgroundColor
import org.fossify.keyboard.R

/**
 * Opaque dark grey; toInt keeps the ARGB bits of a literal that is too large for Int.
 */
const val DARK_GREY = 0xFF333333.toInt()

class ThemeColors(val textColor: Int, val primaryColor: Int, val backgroundColor: Int)

// The text, primary and background colors the app is set to now.
fun Context.getThemeColors() = ThemeColors(
    config.prefs.getInt("text_color", getColor(R.color.default_text_color)),
    config.prefs.getInt("primary_color", getColor(R.color.default_primary_color)),
    getBackgroundColor()
)

// Dark grey for text on light colors, white on dark ones, by perceived brightness.
fun Int.getContrastColor(): Int {
    // The weights sum to 1000, so brightness stays within 0..255. Example: pure red gives 299 *
    // 255 / 1000 = 76, under 149, so it gets white.
    val brightness = (299 * Color.red(this) + 587 * Color.green(this) + 114 * Color.blue(this)) / 1000
    return if (brightness >= 149) DARK_GREY else Color.WHITE
}

// Lowers the HSV value by factor percent. Pure white is returned as it is, so callers can give it a
// grey of their own.
fun Int.darkenColor(factor: Int): Int = if (this == Color.WHITE) this else shiftValue(-factor / 100f)

// A nearby shade for lines drawn on this color: light colors get darker, dark ones lighter. Pure black
// and white are returned as they are.
fun Int.adjustColor(): Int = when {
    this == Color.BLACK || this == Color.WHITE -> this
    // Light colours are those with brightness 149 or more, which getContrastColor marks with
    // DARK_GREY.
    getContrastColor() == DARK_GREY -> shiftValue(-0.1f)
    else -> shiftValue(0.1f)
}

private fun Int.shiftValue(delta: Float): Int {
    val hsv = FloatArray(3)
    // The HSV array has no alpha, so alpha is read from the original colour when rebuilding.
    Color.colorToHSV(this, hsv)
    // Clamped so a shift past the ends stays at 0 or 1; for example, 0.95 plus 0.1 gives 1.
    hsv[2] = (hsv[2] + delta).coerceIn(0f, 1f)
    return Color.HSVToColor(Color.alpha(this), hsv)
}

// Whether the app's background color is a dark one.
@Composable
fun isDarkSurface(): Boolean = LocalContext.current.getBackgroundColor().getContrastColor() == Color.WHITE

// A settings screen: a top bar with the title and a back button, over a list of items.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsLazyScaffold(title: String, goBack: () -> Unit, content: LazyListScope.(PaddingValues) -> Unit) {
    // Scaffold passes the room taken by the top bar to the body as paddingValues.
    Scaffold(topBar = {
        TopAppBar(
            title = { Text(title) },
            navigationIcon = {
                IconButton(onClick = goBack) {
                    // The auto-mirrored arrow flips in right-to-left layouts.
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
                }
            }
        )
    }) { paddingValues ->
        VerticalLazyList(
            modifier = Modifier.fillMaxSize(),
            state = rememberLazyListState(),
            contentPadding = paddingValues,
            verticalArrangement = Arrangement.Top,
            flingBehavior = rememberDecayFlingBehavior()
        ) {
            // The same padding goes to both the list and content, so content can place items with
            // it.
            content(paddingValues)
        }
    }
}
