/*
 * Holds the display fields of one comic row for SelectedComicAdapters.createComicAdapter.
 */
package circle.ui.adapter

data class NAdapterTempData(val id: String, val name: String, val chapter: String,
                            val author: String, val coverUrl: String, val score: Float)
