package cn.app.comic.api.circle.bean

/**
 * A post of the comic circle.
 */
class CircleContentBean {

    /**
     * A cartoon a post links to; updateTime in milliseconds.
     */
    class CartoonBean(
        val id: String,
        val name: String?,
        val author: String?,
        val score: Float,
        val cover: String?,
        val latestChapter: String?,
        val updateTime: Long
    )
}
