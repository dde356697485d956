/*
 * Renders the licence list with Compose inside the app theme surface, from a fixed list of five
 * License entries made of string resource ids. The back action finishes the activity. A tapped
 * licence has its urlId resolved with getString and passed to launchViewIntent.
 */
package org.fossify.commons.activities

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.utils.AppThemeSurface
import app.utils.LicenseScreen
import kotlinx.collections.immutable.persistentListOf
import models.License
import org.fossify.keyboard.R
import tasks.ContextExtensions

// The licences of the third-party libraries the app ships; a title opens the library's page.
class LicenseActivity : ComponentActivity() {
    /**
     * Built once per activity instance; each entry holds only resource ids, so a licence's address
     * is read from resources only when it is clicked.
     */
    private val thirdPartyLicenses = persistentListOf(
        License(R.string.androidx_title, R.string.androidx_text, R.string.androidx_url),
        License(R.string.material_title, R.string.material_text, R.string.material_url),
        License(R.string.kotlin_title, R.string.kotlin_text, R.string.kotlin_url),
        License(R.string.kotlin_coroutines_title, R.string.kotlin_coroutines_text, R.string.kotlin_coroutines_url),
        License(R.string.room_title, R.string.room_text, R.string.room_url)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppThemeSurface {
                LicenseScreen(
                    goBack = ::finish,
                    thirdPartyLicenses = thirdPartyLicenses,
                    onLicenseClick = { ContextExtensions.launchViewIntent(this, getString(it.urlId)) }
                )
            }
        }
    }
}
