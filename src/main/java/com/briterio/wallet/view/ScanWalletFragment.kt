/*
 * Scans wallet barcodes with the camera and registers each newly read code through
 * CashlessDataProvider.addPaymentWallet. On creation it checks the camera permission, requesting
 * it if needed, before startBarcodeScanner configures and resumes continuous decoding. The shared
 * callback skips repeats using lastScannedText, vibrates, hides and pauses the scanner while the
 * request runs, then goes back on success or shows an error that restarts scanning. onStart and
 * onStop keep the camera resumed only while the fragment is started.
 */
package com.briterio.wallet.view

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.ContextThemeWrapper
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.briterio.base.analytics.Analytics
import com.briterio.base.analytics.BriterioAnalytics
import com.briterio.base.model.provider.DataProviders
import com.briterio.base.view.CoreFragment
import com.briterio.core.viewBinding
import com.briterio.ticket.TicketType
import com.briterio.wallet.R
import com.briterio.wallet.databinding.CashlessActivityScanBinding
import com.briterio.wallet.repository.CashlessDataProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DefaultDecoderFactory

class ScanWalletFragment : CoreFragment(R.layout.cashless_activity_scan) {
    private val binding by viewBinding(
        { CashlessActivityScanBinding.bind(it) }
    )

    private val vibrator by lazy {
        requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    private val cashlessDataProvider by lazy {
        DataProviders.from(this).get(CashlessDataProvider::class.java)
    }

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the fragment reaches STARTED. If the user denies the permission, either button or
     * cancel leaves the screen.
     */
    private val permReqLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            startBarcodeScanner()
            binding.barcodeScanner.resume()
        } else {
            AlertDialog.Builder(requireContext())
                .setTitle(com.briterio.base.R.string.permission_camera_alert_title)
                .setMessage(com.briterio.base.R.string.permission_camera_alert_body)
                .setPositiveButton(com.briterio.base.R.string.general_alert_btn_ok) { _, _ ->
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
                .setOnCancelListener {
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
                .show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the library's built-in status text over the preview, if the layout contains it.
        view.findViewById<View?>(com.google.zxing.client.android.R.id.zxing_status_view)?.visibility = View.GONE

        val hasPermission = ContextCompat.checkSelfPermission(
            view.context,
            android.Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED

        if (hasPermission) {
            startBarcodeScanner()
        } else {
            permReqLauncher.launch(
                android.Manifest.permission.CAMERA
            )
        }

        // A tap asks for one decode with the same callback. Duplicates are still filtered through
        // lastScannedText.
        binding.barcodeScanner.setOnClickListener {
            binding.barcodeScanner.decodeSingle(callback)
        }
    }

    fun startBarcodeScanner() {
        // Passing null for the format list leaves the decodable formats to the library default.
        binding.barcodeScanner.barcodeView.decoderFactory = DefaultDecoderFactory(null)
        // Takes any scan options carried by the hosting activity's intent.
        binding.barcodeScanner.initializeFromIntent(requireActivity().intent)
        binding.barcodeScanner.decodeContinuous(callback)
        binding.barcodeScanner.resume()
    }

    /**
     * Paired with onStop so that the camera runs only while the fragment is started.
     */
    override fun onStart() {
        super.onStart()
        binding.barcodeScanner.resume()
    }

    override fun onStop() {
        super.onStop()
        binding.barcodeScanner.pause()
    }

    /**
     * Holds the last code handled. Continuous decoding reports the same barcode on many frames, so
     * equal text is ignored. It is reset to null on failure so that the same code can be tried
     * again.
     */
    private var lastScannedText: String? = null
    private val callback = object : BarcodeCallback {
        override fun barcodeResult(result: BarcodeResult) {
            val text = result.text

            if (text != null && text != lastScannedText) {
                lastScannedText = text

                // VibrationEffect exists from API 26. Older devices use the duration-only
                // overload, which gives the same 100 ms pulse.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(
                        VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE)
                    )
                } else {
                    vibrator.vibrate(100)
                }

                // Translates the ZXing format into the app's TicketType. Any format not listed,
                // for example one added by a newer library, becomes CUSTOM.
                val ticketType = when (result.barcodeFormat) {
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

                // Shows the loader and pauses the camera so that no further results arrive while
                // the request is pending.
                binding.loader.visibility = View.VISIBLE
                binding.barcodeScanner.visibility = View.GONE
                binding.barcodeScanner.pause()

                cashlessDataProvider.addPaymentWallet(
                    requireActivity(),
                    text
                ) { success, wallet, errorMessage ->
                    if (success) {
                        // Navigates back only if the fragment is still on screen. Analytics is
                        // recorded either way.
                        if (isVisible) {
                            activity?.onBackPressedDispatcher?.onBackPressed()
                        }
                        Analytics.getAnalytics().trackWalletAddSuccess(
                            wallet?.code ?: "",
                            "",
                            wallet?.identifier ?: ""
                        )
                    } else {
                        Analytics.getAnalytics().trackWalletAddFailed(
                            wallet?.code ?: "",
                            BriterioAnalytics.WalletAddFailedError.UNKNOWN_ERROR
                        )
                        // A null view means the fragment's view was destroyed. The code resets the
                        // duplicate guard and skips the dialog, since it needs a context and
                        // binding.
                        if (view == null) {
                            lastScannedText = null
                            return@addPaymentWallet
                        }
                        AlertDialog.Builder(
                            ContextThemeWrapper(requireContext(), android.R.style.Theme_Material_Dialog_NoActionBar)
                        )
                            .setTitle(com.briterio.base.R.string.wallet_scan_alert_error_title)
                            .setMessage(errorMessage)
                            .setPositiveButton(com.briterio.base.R.string.general_alert_btn_ok) { _, _ ->
                                lastScannedText = null
                                // Undoes the loader and pause from the scan step.
                                // startBarcodeScanner then rebuilds the decoder and resumes
                                // continuous scanning.
                                binding.loader.visibility = View.GONE
                                binding.barcodeScanner.visibility = View.VISIBLE
                                startBarcodeScanner()
                            }
                            .show()
                    }
                }
            }
        }

        // Candidate points are not drawn, so this is left empty.
        override fun possibleResultPoints(resultPoints: List<ResultPoint>) {}
    }
}
