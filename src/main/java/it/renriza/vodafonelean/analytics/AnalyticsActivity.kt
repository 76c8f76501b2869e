/*
 * Hosts the consent pages in a navigation graph. start only launches the intent through the
 * caller's ActivityResultLauncher, so the caller's callback receives whatever result the fragments
 * set before finishing the activity.
 */
package it.renriza.vodafonelean.analytics

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import it.homobile.ho.R
import it.renriza.vodafonelean.binding.AnalyticsBinding

/**
 * Asks for the tracking consent: the consent page, and from it the customization page. It ends
 * with RESULT_OK once a choice is saved.
 */
class AnalyticsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = AnalyticsBinding.inflate(layoutInflater)
        // The inflated root takes the container ID, so the replace below puts the NavHostFragment
        // straight into the root view.
        binding.root.id = R.id.nav_host_fragment
        setContentView(binding.root)
        // On recreation the fragment manager restores the host itself, so adding it only on first
        // creation avoids a second host. commitNow attaches it before onCreate returns.
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(R.navigation.analytics_graph)
            supportFragmentManager.beginTransaction()
                .replace(R.id.nav_host_fragment, host)
                .setPrimaryNavigationFragment(host)
                .commitNow()
        }
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity, launcher: ActivityResultLauncher<Intent>) {
            launcher.launch(Intent(activity, AnalyticsActivity::class.java))
        }
    }
}
