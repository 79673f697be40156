/*
 * Callable that reports a finished add-wallet operation to its callback, with no wallet and no
 * error message.
 */
package com.briterio.wallet.repository

import android.os.Handler
import android.os.Looper

import com.briterio.wallet.Wallet

internal class CashlessDataProviderAddPaymentWalletClosure1x5x1x2(
	private val callback: ((completed: Boolean, wallet: Wallet?, errorMessage: String?) -> Unit)?
) : () -> Unit {

	override fun invoke() {
		this.postCallback()
	}

	private fun postCallback() {
		// The callback runs later on the main thread; a null callback makes the post a no-op.
		Handler(Looper.getMainLooper()).post {
			callback?.invoke(true, null, null)
		}
	}

}
