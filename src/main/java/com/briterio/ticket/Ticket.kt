/*
 * Persists a ticket as an ORM entity, storing most fields directly as columns. The list of
 * validation fields and the barcode type are kept in private string columns behind public
 * properties that convert on every read and write. Callers use validationFields and type, while
 * the ORM persists the backing columns. The source column defaults to manual on versioned columns
 * and is the value TicketRepository deletes by.
 */
package com.briterio.ticket

import co.selrania.android.orm.annotation.Column
import co.selrania.android.orm.annotation.Entity
import co.selrania.android.orm.annotation.PrimaryKey
import co.selrania.android.orm.annotation.Version
import co.selrania.android.orm.base.BaseEntity

import java.util.HashMap

@Entity(repositoryClass = TicketRepository::class)
class Ticket : BaseEntity
{
    @Column
    @PrimaryKey(generate = true)
    @get:JvmName("getId_2")
    var id : Int = 0

    // BaseEntity needs a String id, so the generated Int key is returned as text; the property
    // getter is renamed getId_2 so it does not clash with this method on the JVM.
    override fun getId(): String
    {
        return id.toString()
    }

    @Column
    var orderNumber: String? = null
    @Column
    var code: String? = null // The data contents
    @Column
    var name: String? = null
    @Column
    var email: String? = null
    @Column
    var customDescription: String? = null
    @Column
    var showCustomDescription = false
    @Column
    var date: Long? = null
    @Column
    var showCodeTime = false
    @Column
    var showCodeAnimation = false
    @Column
    var hideBarcode = false
    @Column
    var queryMap: HashMap<String, String>? = null
    @Column
    var identifier: String? = null
    @Column
    var shouldRefresh = false
    @Column
    var customDataList: TicketMetaDataList? = null
    @Column
    var customDataDetail: TicketMetaDataList? = null
    @Column(version = Version(defaultValue = SOURCE_MANUAL))
    var source: String?= null

    /**
     * The validation fields, stored in a single column joined by SEPARATOR.
     */
    @Column
    private var _validationFieldsColumn: String? = null
    // A stored "a;--;b" reads as ["a", "b"]; a null column reads as an empty list, and assigning
    // null clears the column.
    var validationFields : List<String>?
        get() = _validationFieldsColumn?.split(SEPARATOR) ?: emptyList()
        set(value)
        {
            _validationFieldsColumn = value?.joinToString(separator = SEPARATOR)
        }

    // The ticket barcode/type
    @Column
    private var typeColumn: String? = null
    // The enum constant name is stored; reading uses valueOf, so the column must hold an exact
    // constant name.
    var type : TicketType?
        get() = typeColumn?.let { TicketType.valueOf(it) }
        set(value)
        {
            typeColumn = value?.name
        }

    companion object
    {
        const val COLUMN_CODE = "code"
        const val COLUMN_ORDERNUMBER = "orderNumber"
        const val COLUMN_SHOULD_REFRESH = "shouldRefresh"

        const val SOURCE_MANUAL = "manual"
        const val SOURCE_ACCOUNT = "account"

        private const val SEPARATOR = ";--;"
    }
}
