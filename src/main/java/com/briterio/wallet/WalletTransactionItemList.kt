/*
 * A list of transaction items that the nested Serializer stores in one text field as JSON, using
 * the shared Gson instance from Api in both directions.
 */
package com.briterio.wallet

import co.selrania.android.orm.serializer.core.SerializableTextFieldType
import com.briterio.base.model.api.Api

class WalletTransactionItemList : ArrayList<WalletTransactionItem>() {

    class Serializer : SerializableTextFieldType<WalletTransactionItemList>() {

        override fun canSerialize(clazz: Class<*>): Boolean {
            return WalletTransactionItemList::class.java == clazz
        }

        /**
         * A non-list obj becomes null before toJson, so Gson writes the JSON text null.
         */
        override fun serialize(obj: Any?): String {
            return Api.getGson().toJson(obj as? WalletTransactionItemList)
        }

        override fun deserialize(value: String): WalletTransactionItemList {
            return Api.getGson().fromJson(value, WalletTransactionItemList::class.java)
        }
    }
}
