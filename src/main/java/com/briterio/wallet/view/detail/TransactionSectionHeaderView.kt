/*
 * Shows a section header's text: as an IBindableView<String>, it takes the string it is bound with
 * and writes it into its title.
 */
package com.briterio.wallet.view.detail

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import co.selrania.android.collections.bindable.view.IBindableView

import com.briterio.wallet.databinding.CashlessLiTransactionSectionheaderBinding

class TransactionSectionHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IBindableView<String> {

    private lateinit var binding: CashlessLiTransactionSectionheaderBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        // binding exists only after inflation from XML finishes, so bind must not run before then.
        binding = CashlessLiTransactionSectionheaderBinding.bind(this)
    }

    override fun bind(model: String) {
        binding.txtTitle.text = model
    }
}
