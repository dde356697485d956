/*
 * Draws the licence screen with an empty list and no-op callbacks, so the preview needs no
 * activity behind it.
 */
package previews

import androidx.compose.runtime.Composable
import app.utils.AppThemeSurface
import app.utils.LicenseScreen
import kotlinx.collections.immutable.persistentListOf

// The licence screen in the app theme, for the IDE preview.
@Composable
fun PreviewContent() {
    AppThemeSurface {
        LicenseScreen(goBack = {}, thirdPartyLicenses = persistentListOf(), onLicenseClick = {})
    }
}
