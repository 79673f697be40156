/*
 * Builds and wraps one wallet row for the adapter: create inflates the row layout, and the adapter
 * reaches the row's custom view through walletListItemView.
 */
package com.briterio.wallet.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.briterio.wallet.R
import com.briterio.wallet.view.WalletListItemView

class CashlessViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val walletListItemView: WalletListItemView
        get() = itemView as WalletListItemView

    companion object {
        fun create(parent: ViewGroup): CashlessViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.cashless_li_wallet, parent, false)
            return CashlessViewHolder(view)
        }
    }
}
