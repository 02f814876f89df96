/*
 * Writes a collection of one Parcelable type as its class name, its size and then each item.
 * CREATOR reads these back in the same order into a List. The stored class name is resolved with
 * Class.forName, so the items are unparcelled with that class's loader.
 */
package com.lanlatra.basic.util

import android.os.Parcel
import android.os.Parcelable

/**
 * Wraps a collection of Parcelables of one type so MMKV can store it as one Parcelable.
 */
class ParcelableCollection<T : Parcelable>(val type: Class<T>, val collection: Collection<T>) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeInt(collection.size)
        collection.forEach { dest.writeParcelable(it, flags) }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ParcelableCollection<*>> {
            override fun createFromParcel(source: Parcel): ParcelableCollection<*> {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(source.readString()!!) as Class<Parcelable>
                // Reads exactly as many items as the stored size; whatever collection was written
                // comes back as a List.
                val items = List(source.readInt()) { source.readParcelable<Parcelable>(type.classLoader)!! }
                return ParcelableCollection(type, items)
            }

            override fun newArray(size: Int) = arrayOfNulls<ParcelableCollection<*>>(size)
        }
    }
}
