package app.util

import android.net.Uri
import com.lanlatra.repository.bean.OSSUrlBean

object UrlHelper {

    /**
     * An absolute url stays; a relative path is resolved against the saved OSS image domain; null
     * gives "".
     */
    fun resolve(url: String?): String {
        if (url.isNullOrEmpty()) return ""
        if (Uri.parse(url).scheme != null) return url
        // Without a saved domain, the relative path comes back as is.
        val domain = OSSUrlBean.instance?.imageDomain ?: return url
        // Exactly one slash joins them: "d/" and "/a.png" give "d/a.png".
        return domain.trimEnd('/') + "/" + url.trimStart('/')
    }
}
