/*
 * Database entity for one wallet, holding its display data, balance, query parameters and payment
 * actions. It has a one-to-many link to its transactions through their walletId. The source field
 * records whether a row came from the account or was added manually, and
 * WalletRepository.deleteWallets filters on it.
 */
package com.briterio.wallet

import co.selrania.android.orm.annotation.Column
import co.selrania.android.orm.annotation.Entity
import co.selrania.android.orm.annotation.OneToMany
import co.selrania.android.orm.annotation.PrimaryKey
import co.selrania.android.orm.annotation.Version
import co.selrania.android.orm.base.BaseEntity
import co.selrania.android.orm.type.ImageSet

@Entity(repositoryClass = WalletRepository::class)
class Wallet : BaseEntity {

    companion object {

        const val SOURCE_ACCOUNT = "account"
        const val SOURCE_MANUAL = "manual"

        /**
         * validationFields is joined and split on this separator, so an entry that contains it
         * reads back as several entries.
         */
        private const val SEPARATOR = ";--;"

        const val COLUMN_CODE = "code"
        const val COLUMN_SHOULD_REFRESH = "shouldRefresh"
    }

    @PrimaryKey
    @Column
    var _id: String? = null

    @Column
    var updatedAt: String? = null

    @OneToMany(mappedBy = "walletId")
    @JvmField
    var transactionList: List<WalletTransaction>? = null

    @Column
    var code: String? = null

    @Column
    var sponsorLogo: ImageSet? = null

    @Column
    var title: String? = null

    @Column
    var subtitle: String? = null

    @Column
    var balance: String? = null

    @Column
    var currency: String? = null

    @Column
    var childEdition: String? = null

    @Column
    private var _validationFieldsColumn: String? = null
    /**
     * Stored as one string column. A null column reads as an empty list, but an empty list is
     * written as an empty string, which reads back as a list holding one empty string.
     */
    var validationFields: List<String>?
        get() = _validationFieldsColumn?.split(SEPARATOR) ?: emptyList()
        set(value) { _validationFieldsColumn = value?.joinToString(SEPARATOR) }

    @Column
    var identifier: String? = null

    @Column
    var queryMap: HashMap<String, String>? = null

    /**
     * The column's version default is SOURCE_MANUAL, while the Kotlin field itself starts as null.
     */
    @Column(version = Version(defaultValue = SOURCE_MANUAL))
    var source: String? = null

    @Column
    var paymentActions: PaymentActionList? = null

    @Column(version = Version(defaultValue = "1"))
    var shouldRefresh: Boolean = true

    /**
     * A null _id yields the text "null" instead of throwing.
     */
    override fun getId(): String = _id.toString()

}
