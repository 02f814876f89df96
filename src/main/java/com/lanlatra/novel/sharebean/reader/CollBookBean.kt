/*
 * A Parcelable book with a nullable id and title, so it can travel as an Intent extra. The two
 * fields are written and read back in that order.
 */
package com.lanlatra.novel.sharebean.reader

import android.os.Parcel
import android.os.Parcelable

/**
 * A book in the reader.
 */
class CollBookBean(val id: String?, val title: String?) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CollBookBean> {
            // Reads in write order: id first, then title.
            override fun createFromParcel(source: Parcel) = CollBookBean(source.readString(), source.readString())

            override fun newArray(size: Int) = arrayOfNulls<CollBookBean>(size)
        }
    }
}
