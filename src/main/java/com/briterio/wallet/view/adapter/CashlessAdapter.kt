/*
 * Feeds a fixed list of wallets into a RecyclerView, one row per wallet: each row is inflated by
 * the view holder's factory and filled by binding the wallet at that position.
 */
package com.briterio.wallet.view.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.briterio.wallet.Wallet

class CashlessAdapter(private var cashlesss: List<Wallet>) : RecyclerView.Adapter<CashlessViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CashlessViewHolder {
        return CashlessViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: CashlessViewHolder, position: Int) {
        holder.walletListItemView.bind(cashlesss[position])
    }

    override fun getItemCount(): Int {
        return cashlesss.size
    }
}
