/*
 * A circle topic that can travel in a Parcel: writeToParcel writes the id, then the name.
 */
package cn.app.comic.api.circle.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * A topic of the comic circle; posts are published under one.
 */
data class CircleTopic(val id: Int, val name: String?) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CircleTopic> {
            // Reads in the order writeToParcel wrote, id before name; any other order misreads the
            // parcel.
            override fun createFromParcel(source: Parcel) = CircleTopic(source.readInt(), source.readString())

            override fun newArray(size: Int) = arrayOfNulls<CircleTopic>(size)
        }
    }
}
