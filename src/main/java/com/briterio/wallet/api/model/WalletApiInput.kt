/*
 * A nullable type/text pair that can be written to an Android Parcel as two strings and read back
 * from it.
 */
package com.briterio.wallet.api.model

import android.os.Parcel
import android.os.Parcelable

class WalletApiInput(
    val type: String?,
    val text: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(text)
    }

    class Creator : Parcelable.Creator<WalletApiInput> {
        override fun createFromParcel(source: Parcel): WalletApiInput {
            // Reads in the order writeToParcel wrote, type then text; swapping either side would
            // exchange the two fields.
            return WalletApiInput(source.readString(), source.readString())
        }

        override fun newArray(size: Int): Array<WalletApiInput?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WalletApiInput> = Creator()
    }
}
