/*
 * Holds a key and an optional value and moves them through a Parcel, key first, then value.
 */
package com.briterio.ticketscanner.api.model

import android.os.Parcel
import android.os.Parcelable

class TicketApiQueryKeyValue(
    val key: String,
    val value: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeString(value)
    }

    class Creator : Parcelable.Creator<TicketApiQueryKeyValue> {
        override fun createFromParcel(parcel: Parcel): TicketApiQueryKeyValue {
            // The key must not be null: if the parcel holds null in that slot, the !! throws a
            // NullPointerException.
            return TicketApiQueryKeyValue(parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<TicketApiQueryKeyValue?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TicketApiQueryKeyValue> = Creator()
    }
}
