package app.storage

import com.tencent.mmkv.MMKV

/**
 * The signed-in user, kept by the login module under "user_id"; 0 when nobody is signed in.
 */
object UserStore {
    private const val KEY_USER_ID = "user_id"

    /**
     * A missing key decodes as 0, the signed-out value.
     */
    fun getUserId(): Int = MMKV.defaultMMKV().decodeInt(KEY_USER_ID)
}
