/*
 * Stand-in for the comic picker (a module outside this code) and its API: lets the user choose one
 * of a few comics in a list dialog and hands the choice back. App registers it at start.
 */
package common.app.comicpick.api

import android.app.AlertDialog
import android.content.Context

interface ComicPickService {

    /**
     * [onPicked] gets (book id, name, update chapter, author, cover, score); [onCancel] when nothing is chosen.
     */
    fun pickComic(
        context: Context,
        onPicked: (String, String, String, String, String, Float) -> Unit,
        onCancel: () -> Unit
    )
}

class ListComicPickService : ComicPickService {

    private class Comic(val id: String, val name: String, val chapter: String, val author: String, val cover: String, val score: Float)

    private val comics = listOf(
        Comic("1001", "星海旅人", "更新至第32话", "青木", "/cover/1001.jpg", 9.1f),
        Comic("1002", "山城物语", "更新至第18话", "林夏", "/cover/1002.jpg", 8.6f),
        Comic("1003", "机械之心", "已完结 56话", "周明", "/cover/1003.jpg", 8.9f)
    )

    override fun pickComic(
        context: Context,
        onPicked: (String, String, String, String, String, Float) -> Unit,
        onCancel: () -> Unit
    ) {
        AlertDialog.Builder(context)
            .setTitle("选择漫画")
            .setItems(comics.map { it.name }.toTypedArray()) { _, which ->
                comics[which].run { onPicked(id, name, chapter, author, cover, score) }
            }
            .setOnCancelListener { onCancel() }
            .show()
    }
}
