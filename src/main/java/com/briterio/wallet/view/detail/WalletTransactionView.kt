/*
 * Fills a wallet transaction list row: after inflation the child views are bound, and each bind
 * sets title, subtitle, amount with currency, a formatted time and an icon chosen by transaction
 * type.
 */
package com.briterio.wallet.view.detail

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import co.selrania.android.collections.bindable.view.IBindableView
import co.selrania.android.orm.type.ISO8601Date
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.crashlogging.CrashLoggingService

import com.briterio.base.R
import com.briterio.core.date.DateFormatHelper
import com.briterio.wallet.WalletTransaction
import com.briterio.wallet.databinding.CashlessWalletLiTransactionBinding

class WalletTransactionView @JvmOverloads constructor(
    context: Context,
    atts: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, atts, defStyleAttr), IBindableView<WalletTransaction> {

    private lateinit var binding: CashlessWalletLiTransactionBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Child views exist only after inflation finishes, so bind must not run before this;
        // otherwise the lateinit binding throws.
        binding = CashlessWalletLiTransactionBinding.bind(this)
    }

    override fun bind(model: WalletTransaction) {
        binding.txtTitle.setText(model.title)
        binding.txtSubtitle.setText(model.subtitle)
        // Missing parts collapse: price 12.50 with no currency gives "12.50", and both null give
        // an empty string.
        binding.txtBalance.setText("${model.totalPrice ?: ""} ${model.currency ?: ""}".trim())
        binding.txtDate.setText(try {
            // A null time throws at !! and lands in the catch just like a parse failure, so the
            // date is left empty and the exception is logged.
            DateFormatHelper.formatTime(ISO8601Date.ISO8601.toCalendar(model.time!!).time, null)
        } catch (e: Exception) {
            ServiceProvider.get(CrashLoggingService::class.java).logException(e)
            ""
        })
        // A null type or any unlisted value clears the icon with resource 0.
        when (model.type) {
            "processing" -> binding.imgIcon.setImageResource(R.drawable.img_cashless_process)
            "refund" -> binding.imgIcon.setImageResource(R.drawable.img_cashless_refund)
            "subtract" -> binding.imgIcon.setImageResource(R.drawable.img_cashless_arrow_down)
            "add" -> binding.imgIcon.setImageResource(R.drawable.img_cashless_arrow_up)
            else -> binding.imgIcon.setImageResource(0)
        }
    }
}
