/*
 * A typed list of payment actions, plus an ORM serializer that stores the whole list as one Gson
 * JSON text column and rebuilds it on read.
 */
package com.briterio.wallet

import co.selrania.android.orm.serializer.core.SerializableTextFieldType
import com.briterio.base.model.api.Api

class PaymentActionList : ArrayList<PaymentAction>() {

    class Serializer : SerializableTextFieldType<PaymentActionList>() {
        override fun canSerialize(clazz: Class<*>?): Boolean = clazz == PaymentActionList::class.java

        override fun deserialize(value: String?): PaymentActionList? = Api.getGson().fromJson(value, PaymentActionList::class.java)

        /**
         * Any value that is not a PaymentActionList is handed to Gson as null.
         */
        override fun serialize(obj: Any?): String? = Api.getGson().toJson(obj as? PaymentActionList)
    }

}
