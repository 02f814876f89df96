/*
 * MMKV extensions for Parcelable collections, version-controlled stores and cached wrappers.
 * openMmkv reads the ID last recorded under versionCtrlId; when it differs, the old store is
 * cleared and the new ID is recorded. lruFor keeps up to five MmkvCache objects keyed by store ID
 * and size.
 */
package app.util

import android.content.Context
import android.os.Parcelable
import android.util.LruCache
import com.lanlatra.basic.util.ParcelableCollection
import com.tencent.mmkv.MMKV

/**
 * Holds at most five entries; an evicted cache is built anew on the next lruFor call.
 */
private val lruCache = LruCache<String, MmkvCache>(5)

/**
 * softLazy lets the version-control store be reopened after the collector clears it.
 */
private val versionCtrlLazy = softLazy(MmkvInitializer.instance)

/**
 * 安全读取
 */
fun <T : Parcelable> MMKV.decodeParcelableCollection(key: String): Collection<T>? {
    return decodeParcelable(key, ParcelableCollection::class.java)?.collection as? Collection<T>
}

/**
 * 安全读取
 */
fun <T : Parcelable> MMKV.decodeParcelableList(key: String): List<T>? {
    // A List is returned as it is; any other collection is copied into a new list.
    return when (val collection: Collection<T>? = decodeParcelableCollection(key)) {
        is List<T> -> collection
        null -> null
        else -> collection.toList()
    }
}

fun <T : Parcelable> MMKV.encodeParcelableCollection(
    key: String,
    collection: Collection<T>,
    type: Class<T>
) {
    encode(key, ParcelableCollection(type, collection))
}

/**
 * Returns 0 when the store holds no keys, without calling totalSize.
 */
fun MMKV.safeTotalSize(): Long {
    return if (count() == 0L) 0 else totalSize()
}

/**
 * 打开一个 mmkv
 *
 * [mmapID] 唯一id
 *
 * [versionCtrlId] 版本控制ID
 */
fun openMmkv(mmapID: String, versionCtrlId: String): MMKV {
    val oldId = versionCtrl().getString(versionCtrlId, null)
    // On first use nothing is recorded yet, so the ID is only recorded.
    if (mmapID != oldId) {
        // Example: with 'a' recorded and 'b' requested, store 'a' is cleared, 'b' is recorded and
        // then opened.
        oldId?.let { MMKV.mmkvWithID(it).clearAll() }
        versionCtrl().putString(versionCtrlId, mmapID)
    }
    return MMKV.mmkvWithID(mmapID, Context.MODE_PRIVATE)
}


fun MMKV.lruFor(size: Int): MmkvCache {
    // Store 'x' with size 10 gives key 'x-10', so one store can have caches of different sizes.
    val key = "${mmapID()}-$size"
    return lruCache[key] ?: MmkvCache(this, size).also { lruCache.put(key, it) }
}

fun versionCtrl(): MMKV {
    return versionCtrlLazy.value
}
