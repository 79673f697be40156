/*
 * Scans a ticket barcode with the camera and adds it through TicketDataProvider, then opens the
 * new ticket's detail screen on success. onCreate starts the scanner at once if the camera
 * permission is already held; otherwise it asks through permReqLauncher and starts the scanner
 * when access is granted. The continuous decode callback drops repeats, pauses the scanner and
 * sends the text and its mapped TicketType to addTicket. A failure shows an error dialog;
 * dismissing it clears the last text and resumes scanning. onResume reads the loader's visibility
 * to tell whether a request is still pending.
 */
package com.briterio.ticketscanner.view

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import co.selrania.android.navigation.kotlin.startActivity
import com.briterio.base.R
import com.briterio.base.analytics.Analytics
import com.briterio.base.analytics.BriterioAnalytics
import com.briterio.base.model.provider.DataProviders
import com.briterio.base.view.CoreActivity
import com.briterio.ticket.TicketType
import com.briterio.ticketscanner.databinding.TicketscannerActivityScanBinding
import com.briterio.ticketscanner.repository.TicketDataProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DefaultDecoderFactory

/**
 * Scans a ticket's code with the camera and adds the ticket.
 */
class TicketScanActivity : CoreActivity() {

    /**
     * Set in onCreate before any other callback reads it. onResume, onPause and the decode
     * callback all go through it.
     */
    lateinit var binding: TicketscannerActivityScanBinding

    private val ticketDataProvider by lazy { DataProviders.from(this).get(TicketDataProvider::class.java) }

    /**
     * Registered as a property initializer because AndroidX requires result launchers to be
     * registered before the activity is started. On refusal, both the dialog's OK button and
     * cancelling it finish the activity, so the screen never stays open without camera access.
     */
    private val permReqLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            startBarcodeScanner()
        } else {
            AlertDialog.Builder(this)
                .setTitle(R.string.permission_camera_alert_title)
                .setMessage(R.string.permission_camera_alert_body)
                .setPositiveButton(R.string.general_alert_btn_ok) { _, _ -> finish() }
                .setOnCancelListener { finish() }
                .show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = TicketscannerActivityScanBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        binding.txtToolbarTitle.setText(R.string.wallet_scanner_title)

        // Hides the scanner's built-in status text when the layout contains that view.
        binding.barcodeScanner.findViewById<View?>(com.google.zxing.client.android.R.id.zxing_status_view)?.visibility = View.GONE

        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startBarcodeScanner()
        } else {
            permReqLauncher.launch(android.Manifest.permission.CAMERA)
        }
    }

    private fun startBarcodeScanner() {
        // A null format list leaves the decoder unrestricted, so any format ZXing can read may
        // come back for ticketType to map. Scanner settings carried by the launching intent are
        // applied next, before decoding starts.
        binding.barcodeScanner.barcodeView.decoderFactory = DefaultDecoderFactory(null)
        binding.barcodeScanner.initializeFromIntent(intent)
        // Continuous mode calls the callback for every decode, not just the first one, which is
        // why barcodeResult filters out repeats.
        binding.barcodeScanner.decodeContinuous(callback)
        binding.barcodeScanner.resume()
    }

    override fun onResume() {
        super.onResume()
        // While the loader is visible, a request or its error dialog is still pending. The camera
        // stays paused until that dialog's dismissal restores it.
        if (binding.loader.visibility != View.VISIBLE) {
            binding.barcodeScanner.resume()
        }
    }

    override fun onPause() {
        super.onPause()
        binding.barcodeScanner.pause()
    }

    /**
     * Last text sent to addTicket. Null means the next decode is accepted, whatever its text.
     */
    private var lastScannedText: String? = null

    val callback = object : BarcodeCallback {
        override fun barcodeResult(result: BarcodeResult) {
            val text = result.text

            // A code is reported again on each frame it stays in view. After "ABC" is sent,
            // further "ABC" results are dropped until the error dialog resets this field.
            if (text == null || text == lastScannedText) {
                return
            }
            lastScannedText = text

            // Pausing the scanner here stops further results from arriving while addTicket runs.
            binding.loader.visibility = View.VISIBLE
            binding.barcodeScanner.visibility = View.GONE
            binding.barcodeScanner.pause()

            ticketDataProvider.addTicket(this@TicketScanActivity, ticketType(result.barcodeFormat), text, "scan") { success, ticket, errorMessage ->
                if (success) {
                    // Ticket fields that are missing are tracked as empty strings.
                    Analytics.getAnalytics().trackTicketAddSuccess(ticket?.code ?: "", ticket?.email ?: "", ticket?.identifier ?: "")

                    // A success that returns no ticket just closes the scanner.
                    if (ticket != null) {
                        startActivity(TicketDetailActivity::class) {
                            ticketId = ticket.getId()
                        }
                    }
                    finish()
                } else {
                    // The failure is always tracked as UNKNOWN_ERROR, together with the scanned
                    // text.
                    Analytics.getAnalytics().trackTicketAddFailed(text, BriterioAnalytics.TicketAddFailedError.UNKNOWN_ERROR)

                    AlertDialog.Builder(ContextThemeWrapper(this@TicketScanActivity, android.R.style.Theme_Material_Dialog_NoActionBar))
                        .setTitle(R.string.wallet_scan_alert_error_title)
                        .setMessage(errorMessage)
                        .setPositiveButton(R.string.general_alert_btn_ok, null)
                        .setOnDismissListener {
                            // Scan again
                            lastScannedText = null
                            binding.loader.visibility = View.GONE
                            binding.barcodeScanner.visibility = View.VISIBLE
                            binding.barcodeScanner.resume()
                        }
                        .show()
                }
            }
        }

        override fun possibleResultPoints(resultPoints: List<ResultPoint>) {}
    }

    /**
     * Maps each ZXing format to the TicketType of the same name. A null format, or any format not
     * listed, becomes CUSTOM.
     */
    private fun ticketType(format: BarcodeFormat?): TicketType {
        return when (format) {
            BarcodeFormat.QR_CODE -> TicketType.QR_CODE
            BarcodeFormat.CODE_39 -> TicketType.CODE_39
            BarcodeFormat.CODE_93 -> TicketType.CODE_93
            BarcodeFormat.CODE_128 -> TicketType.CODE_128
            BarcodeFormat.DATA_MATRIX -> TicketType.DATA_MATRIX
            BarcodeFormat.ITF -> TicketType.ITF
            BarcodeFormat.CODABAR -> TicketType.CODABAR
            BarcodeFormat.EAN_13 -> TicketType.EAN_13
            BarcodeFormat.EAN_8 -> TicketType.EAN_8
            BarcodeFormat.RSS_14 -> TicketType.RSS_14
            BarcodeFormat.RSS_EXPANDED -> TicketType.RSS_EXPANDED
            BarcodeFormat.UPC_A -> TicketType.UPC_A
            BarcodeFormat.UPC_E -> TicketType.UPC_E
            BarcodeFormat.UPC_EAN_EXTENSION -> TicketType.UPC_EAN_EXTENSION
            BarcodeFormat.AZTEC -> TicketType.AZTEC
            BarcodeFormat.PDF_417 -> TicketType.PDF_417
            BarcodeFormat.MAXICODE -> TicketType.MAXICODE
            else -> TicketType.CUSTOM
        }
    }
}
