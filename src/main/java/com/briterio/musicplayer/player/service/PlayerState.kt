/*
 * Carries a snapshot of playback (stream state, data id, seekability, position and an optional
 * track) through Android's Parcelable mechanism. writeToParcel writes the fields in a fixed order,
 * and Creator.createFromParcel reads them back in that same order, so the two methods must change
 * together.
 */
package com.briterio.musicplayer.player.service

import android.os.Parcel
import android.os.Parcelable
import com.briterio.base.model.model.MusicTrack

data class PlayerState(
    val state: StreamState,
    val dataId: String,
    val isSeekable: Boolean,
    val currentPosition: Int,
    val track: MusicTrack?)
    : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PlayerState> = Creator()
    }

    class Creator : Parcelable.Creator<PlayerState> {
        /**
         * The state is restored by name with valueOf, which throws for a name missing from
         * StreamState. The flag comes back from the 1/0 int written below.
         */
        override fun createFromParcel(parcel: Parcel): PlayerState = PlayerState(
            StreamState.valueOf(parcel.readString()!!),
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readSerializable() as MusicTrack?
        )
        override fun newArray(size: Int): Array<PlayerState?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(state.name)
        parcel.writeString(dataId)
        parcel.writeInt(if(isSeekable) 1 else 0)
        parcel.writeInt(currentPosition)
        parcel.writeSerializable(track)
    }
}
