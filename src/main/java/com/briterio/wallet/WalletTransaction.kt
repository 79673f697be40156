/*
 * Database entity for one wallet transaction, also read from JSON where the key id fills _id. It
 * links back to its wallet through walletId, and the TYPE_ constants name the values used for
 * type.
 */
package com.briterio.wallet

import co.selrania.android.orm.annotation.Column
import co.selrania.android.orm.annotation.Entity
import co.selrania.android.orm.annotation.ManyToOne
import co.selrania.android.orm.base.BaseEntity
import co.selrania.android.orm.base.LazyEntity
import com.google.gson.annotations.SerializedName
import kotlin.jvm.Transient

@Entity(repositoryClass = WalletTransactionRepository::class)
class WalletTransaction : BaseEntity {

    companion object {
        const val TYPE_ADD = "add"
        const val TYPE_SUBTRACT = "subtract"
        const val TYPE_REFUND = "refund"
        const val TYPE_PROCESSING = "processing"
    }


    @Column
    @SerializedName("id")
    var _id: String? = null

    /**
     * Total price of this transaction
     */
    @Column
    var totalPrice: String? = null

    @Column
    var time: String? = null

    @Column
    var type: String? = null

    @Column
    var title: String? = null

    @Column
    var subtitle: String? = null

    @Column
    var items: WalletTransactionItemList? = null

    @Column
    var currency: String? = null

    /**
     * The JVM transient mark keeps this field out of Gson output and Java serialization, while the
     * ORM resolves the wallet lazily from walletId.
     */
    @ManyToOne(mappedBy = "walletId")
    @Transient
    var wallet: LazyEntity<Wallet>? = null

    @Column
    @JvmField
    var walletId: String? = null


    /**
     * A null _id yields the text "null" instead of throwing.
     */
    override fun getId(): String = _id.toString()
}
