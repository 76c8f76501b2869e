/*
 * Shows a slide-up error screen with close and retry actions. The Launcher helpers pack a phone
 * number, a flow group ID, a force-refresh flag or a voucher record into extras. On retry these
 * are copied into a RESULT_OK intent before finishing, while close and back finish with no result
 * set. Force-refresh hides retry, and the voucher decides which analytics view is tracked.
 */
package it.renriza.vodafonelean.ho_plus

import com.jakewharton.rxbinding2.view.RxView

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import it.homobile.ho.R
import it.renriza.vodafonelean.base.BaseActivity
import it.renriza.vodafonelean.binding.HoPlusErrorBinding
import it.renriza.vodafonelean.status.StatusRecord
import it.renriza.vodafonelean.util.analytics.AnalyticsTracker
import java.util.concurrent.TimeUnit

class HoPlusErrorActivity : BaseActivity() {
	private lateinit var binding: HoPlusErrorBinding

	companion object Launcher {
		const val HO_PLUS_ERROR_ACTIVITY_PHONE_NUMBER_EXTRA = "HO_PLUS_ERROR_ACTIVITY_PHONE_NUMBER_EXTRA"
		const val HO_PLUS_ERROR_ACTIVITY_FLOW_GROUP_ID_EXTRA = "HO_PLUS_ERROR_ACTIVITY_FLOW_GROUP_ID_EXTRA"
		const val HO_PLUS_ERROR_ACTIVITY_FORCE_REFRESH_EXTRA = "HO_PLUS_ERROR_ACTIVITY_FORCE_REFRESH_EXTRA"
		const val HO_PLUS_ERROR_ACTIVITY_VOUCHER_EXTRA = "HO_PLUS_ERROR_ACTIVITY_VOUCHER_EXTRA"
		/**
		 * These request codes let the caller tell a plain retry from a voucher retry in
		 * onActivityResult.
		 */
		const val HO_PLUS_ERROR_REQUEST_CODE = 2001
		const val HO_PLUS_ERROR_WITH_VOUCHER_REQUEST_CODE = 2002

		/**
		 * Uses startActivity, so no result ever comes back, and the force-refresh flag also hides
		 * the retry button.
		 */
		fun launchWithForceRefresh(context: Context) {
			val intent = Intent(context, HoPlusErrorActivity::class.java).apply {
				putExtra(HO_PLUS_ERROR_ACTIVITY_FORCE_REFRESH_EXTRA, true)
			}
			context.startActivity(intent)
		}

		fun start(
			context: Activity,
			phoneNumber: String,
			flowGroupId: Int,
			forceRefresh: Boolean = false
		) {
			val intent = Intent(context, HoPlusErrorActivity::class.java).apply {
				putExtra(HO_PLUS_ERROR_ACTIVITY_PHONE_NUMBER_EXTRA, phoneNumber)
				putExtra(HO_PLUS_ERROR_ACTIVITY_FLOW_GROUP_ID_EXTRA, flowGroupId)
				putExtra(HO_PLUS_ERROR_ACTIVITY_FORCE_REFRESH_EXTRA, forceRefresh)
			}
			context.startActivityForResult(intent, HO_PLUS_ERROR_REQUEST_CODE)
		}

		/**
		 * No phone number is put here, so the phone number extra in the result intent is null.
		 */
		fun startWithVoucher(context: Activity, voucherModel: StatusRecord, flowGroupId: Int) {
			val intent = Intent(context, HoPlusErrorActivity::class.java).apply {
				putExtra(HO_PLUS_ERROR_ACTIVITY_FLOW_GROUP_ID_EXTRA, flowGroupId)
				putExtra(HO_PLUS_ERROR_ACTIVITY_VOUCHER_EXTRA, voucherModel)
			}
			context.startActivityForResult(intent, HO_PLUS_ERROR_WITH_VOUCHER_REQUEST_CODE)
		}
	}

	override fun isSideMenuEnabled(): Boolean {
		return false
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = HoPlusErrorBinding.inflate(layoutInflater)
		setContentView(binding.rootView)
		// Slides in from below while the previous screen stays still; onPause plays the reverse
		// animation.
		overridePendingTransition(R.anim.slide_from_down_fast, R.anim.do_not_move)
	}

	override fun getRootContainer(): ViewGroup {
		return binding.rootView
	}

	override fun onPause() {
		overridePendingTransition(R.anim.do_not_move, R.anim.slide_to_down_fast)
		super.onPause()
	}

	@SuppressLint("CheckResult")
	override fun initViews() {
		// throttleFirst drops further taps within one second of the first, so a quick double tap
		// runs its handler once.
		RxView.clicks(binding.appBar.closeIcon)
			.throttleFirst(1000, TimeUnit.MILLISECONDS)
			.subscribe {
				onCloseClicked()
			}
		RxView.clicks(binding.closeButton)
			.throttleFirst(1000, TimeUnit.MILLISECONDS)
			.subscribe {
				onBackClicked()
			}
		RxView.clicks(binding.retryButton)
			.throttleFirst(1000, TimeUnit.MILLISECONDS)
			.subscribe {
				onRetryClicked()
			}

		// Without the extra this defaults to false, so the retry button shows.
		val forceRefresh = intent.getBooleanExtra(HO_PLUS_ERROR_ACTIVITY_FORCE_REFRESH_EXTRA, false)

		if (forceRefresh) {
			binding.retryButton.visibility = View.INVISIBLE
		} else {
			binding.retryButton.visibility = View.VISIBLE
		}

		// This is null for start and launchWithForceRefresh calls, which selects the generic
		// analytics view name.
		val voucher: StatusRecord? = intent.getParcelableExtra(HO_PLUS_ERROR_ACTIVITY_VOUCHER_EXTRA)

		if (voucher != null) {
			AnalyticsTracker.instance.trackView("Lean:Plus:Dettaglio Sconto:${voucher.donorOperator}:Errore Caricamento")
		} else {
			AnalyticsTracker.instance.trackView("Lean:Plus:Errore di caricamento")
		}
	}

	private fun onCloseClicked() {
		onBackPressed()
	}

	private fun onBackClicked() {
		onBackPressed()
	}

	private fun onRetryClicked() {
		finishWithResult()
	}

	private fun finishWithResult() {
		//extras
		val phoneNumber = intent.getStringExtra(HO_PLUS_ERROR_ACTIVITY_PHONE_NUMBER_EXTRA)
		// This is -1 when no flow group ID was passed, as with launchWithForceRefresh.
		val flowGroupId = intent.getIntExtra(HO_PLUS_ERROR_ACTIVITY_FLOW_GROUP_ID_EXTRA, -1)
		val forceRefresh = intent.getBooleanExtra(HO_PLUS_ERROR_ACTIVITY_FORCE_REFRESH_EXTRA, false)
		val voucher: StatusRecord? = intent.getParcelableExtra(HO_PLUS_ERROR_ACTIVITY_VOUCHER_EXTRA)

		// Shadows the activity's intent; the extras above were read from the launching intent
		// first.
		val intent = Intent().apply {
			putExtra(HO_PLUS_ERROR_ACTIVITY_PHONE_NUMBER_EXTRA, phoneNumber)
			putExtra(HO_PLUS_ERROR_ACTIVITY_FLOW_GROUP_ID_EXTRA, flowGroupId)
			putExtra(HO_PLUS_ERROR_ACTIVITY_FORCE_REFRESH_EXTRA, forceRefresh)
			putExtra(HO_PLUS_ERROR_ACTIVITY_VOUCHER_EXTRA, voucher)
		}
		setResult(RESULT_OK, intent)
		// onBackPressed only calls finish here, so the result set above is delivered to the
		// caller.
		onBackPressed()
	}

	/**
	 * Finishes without calling super, so close, back and retry all end through finish alone.
	 */
	override fun onBackPressed() {
		finish()
	}
}
