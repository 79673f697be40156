/*
 * Holds a nullable type and text and lets Android pass them through a Parcel, writing and reading
 * both fields in the same order.
 */
package com.briterio.ticketscanner.api.model

import android.os.Parcel
import android.os.Parcelable

class TicketApiInput(
    val type: String?,
    val text: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(text)
    }

    class Creator : Parcelable.Creator<TicketApiInput> {
        override fun createFromParcel(parcel: Parcel): TicketApiInput {
            // Reads back in write order, type then text; swapping the reads would mix up the two
            // fields.
            return TicketApiInput(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<TicketApiInput?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TicketApiInput> = Creator()
    }
}
