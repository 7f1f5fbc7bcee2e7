/*
 * Hosts the barcode scanner screen in an activity and turns each way the screen can end into an
 * activity result. The configuration arrives as a parcelable extra. Each screen callback writes a
 * result or failure extra and finishes, and ResultContract reads those extras back into a Result.
 */
package io.gallero.sdk.ui_v2.barcode

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.IntentCompat
import io.gallero.common.Result
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerUiResult

/**
 * Shows the barcode scanner screen for the configuration in its intent and returns what it ends
 * with: the barcodes (RESULT_OK), or the failure it closed on, a cancel among them.
 */
class BarcodeScannerActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or unreadable extra falls back to a default configuration instead of failing.
        val configuration = IntentCompat.getParcelableExtra(intent, EXTRA_CONFIGURATION, BarcodeScannerScreenConfiguration::class.java)
            ?: BarcodeScannerScreenConfiguration()
        setContent {
            BarcodeScannerView(
                configuration = configuration,
                onBarcodeScannerResult = { finish(Activity.RESULT_OK, Intent().putExtra(EXTRA_RESULT, it)) },
                onBarcodeScannerClosed = { finish(Activity.RESULT_CANCELED, Intent().putExtra(EXTRA_FAILURE, it)) },
                onBarcodeScannerError = { finish(Activity.RESULT_CANCELED, Intent().putExtra(EXTRA_FAILURE, it)) },
            )
        }
    }

    private fun finish(resultCode: Int, data: Intent) {
        // The first callback to finish wins; any later callback finds isFinishing true and returns
        // without overwriting the result.
        if (isFinishing) return
        setResult(resultCode, data)
        finish()
    }

    /** Starts the screen for a configuration; its output is the screen's result. */
    class ResultContract : ActivityResultContract<BarcodeScannerScreenConfiguration, Result<BarcodeScannerUiResult>>() {
        override fun createIntent(context: Context, input: BarcodeScannerScreenConfiguration): Intent =
            Intent(context, BarcodeScannerActivity::class.java).putExtra(EXTRA_CONFIGURATION, input)

        /**
         * Tried in order: a result extra gives Success whatever the result code; otherwise a
         * failure extra that is a Result.Failure is returned; otherwise, as when back is pressed
         * and the intent is null, an OperationCanceledError.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Result<BarcodeScannerUiResult> =
            intent?.let { IntentCompat.getParcelableExtra(it, EXTRA_RESULT, BarcodeScannerUiResult::class.java) }
                ?.let { Result.Success(it) }
                ?: (intent?.getSerializableExtra(EXTRA_FAILURE) as? Result.Failure)
                ?: Result.OperationCanceledError("Canceled by user")
    }

    companion object {
        /**
         * These keys are shared by both directions: createIntent and onCreate use the
         * configuration key, and finish and parseResult use the other two.
         */
        const val EXTRA_CONFIGURATION = "barcode_scanner_configuration"
        const val EXTRA_RESULT = "barcode_scanner_result"
        const val EXTRA_FAILURE = "barcode_scanner_failure"
    }
}
