/*
 * Parcelable key/value pair, flattened into two strings in a fixed order.
 */
package com.briterio.wallet.api.model

import android.os.Parcel
import android.os.Parcelable

class WalletApiQueryKeyValue(
    val key: String,
    val value: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Order must match createFromParcel: key first, then value.
        dest.writeString(key)
        dest.writeString(value)
    }

    class Creator : Parcelable.Creator<WalletApiQueryKeyValue> {
        override fun createFromParcel(source: Parcel): WalletApiQueryKeyValue {
            // key is non-null, so the first read is asserted with !!; a parcel whose first string
            // is null throws NullPointerException here.
            return WalletApiQueryKeyValue(source.readString()!!, source.readString())
        }

        override fun newArray(size: Int): Array<WalletApiQueryKeyValue?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WalletApiQueryKeyValue> = Creator()
    }
}
