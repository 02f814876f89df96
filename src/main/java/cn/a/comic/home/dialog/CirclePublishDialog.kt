/*
 * A dialog that gathers post text, a single topic chosen from a cached topic list, and comics
 * picked through ComicPickService, then passes them to publishListener. At construction the topics
 * are read from MMKV under "comic_circle_topic". Editing the text or tapping a topic chip re-runs
 * updatePublishState, which enables publishing only when the trimmed text is non-empty and a topic
 * is selected. Each picked comic fills the preview views and is appended to selectedAdapter. On
 * publish, the ids of all appended comics are joined with commas and sent along with the content
 * and the topic id.
 */
package cn.a.comic.home.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.app.comic.api.circle.bean.CircleTopic
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.lanlatra.basic.adapter.CommonRecyclerViewAdapter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.widget.BaseRecyclerView
import com.lanlatra.basic.widget.LoadableButton
import com.lanlatra.basic.widget.NiceScaleImageView
import com.lanlatra.basic.widget.PressedImageButton
import com.lanlatra.novel.modules_index.R
import com.tencent.mmkv.MMKV
import app.dialog.BaseDialog
import module.service.ServiceManager
import app.util.applyDefaultCover
import app.util.decodeParcelableList
import app.util.loadImage
import common.app.comicpick.api.ComicPickService
import common.views.bind.ext.lazyFindViewById
import circle.ui.adapter.NAdapterTempData
import circle.ui.adapter.SelectedComicAdapters

class CirclePublishDialog(context: Context) : BaseDialog(context), View.OnClickListener {

    private val tagList by lazyFindViewById<RecyclerView>(R.id.rv_circle_tag)
    private val publishButton by lazyFindViewById<LoadableButton>(R.id.tv_publish)
    private val contentEdit by lazyFindViewById<EditText>(R.id.et_content)
    private val addComicButton by lazyFindViewById<PressedImageButton>(R.id.ib_add_comic_book)

    private val comicLayout by lazyFindViewById<LinearLayout>(R.id.ll_comic)
    private val coverImage by lazyFindViewById<NiceScaleImageView>(R.id.iv_cover)
    private val nameText by lazyFindViewById<TextView>(R.id.tv_name)
    private val updateCountText by lazyFindViewById<TextView>(R.id.tv_update_count)
    private val actorText by lazyFindViewById<TextView>(R.id.tv_actor)
    private val scoreText by lazyFindViewById<TextView>(R.id.tv_score)

    private val selectedComicList by lazyFindViewById<BaseRecyclerView>(R.id.rv_selected_comic_list)

    /**
     * Set from the picked book string with toInt, which throws NumberFormatException if that
     * string is not a decimal integer.
     */
    private var comicId: Int = 0

    /**
     * The arguments are the comma-joined comic ids, the trimmed content and the topic id as a
     * string. While this is null, tapping publish does nothing.
     */
    var publishListener: ((String, String, String) -> Unit)? = null

    /**
     * A single-select adapter. Binding compares each item to selectedTopic by equality, and a
     * click stores the tapped item, notifies the listener and rebinds every row.
     */
    private val tagAdapter = object : CommonRecyclerViewAdapter<CircleTopic>(),
        View.OnClickListener {
        var onSelectedListener: ((Int) -> Unit)? = null
        var selectedTopic: CircleTopic? = null
        override fun getItemLayoutId(position: Int) = R.layout.item_comic_circle_topic_tag
        override fun onBindItem(holder: CommonViewHolder, position: Int, item: CircleTopic) {
            holder.setText(R.id.tv_content, "#${item.name}")
            // The bound item is stored as the view tag so that onClick can read it back without
            // looking up a position.
            holder.setTag(R.id.tv_content, item)
            holder.setOnClickListener(R.id.tv_content, this)
            // When selectedTopic is null, no row shows as selected.
            holder.setSelected(R.id.tv_content, item == selectedTopic)
        }

        override fun onClick(v: View) {
            val topic = v.tag as CircleTopic
            selectedTopic = topic
            onSelectedListener?.invoke(topic.id)
            // A full rebind is needed so that the previously selected chip is redrawn as
            // unselected.
            notifyDataSetChanged()
        }
    }

    private val selectedAdapter by lazy {
        SelectedComicAdapters.createComicAdapter()
    }

    init {
        window?.run {
            attributes = attributes
        }
        setContentView(R.layout.dialog_circle_publish)
        // Touching outside does not dismiss the dialog, so only iv_close_dialog closes it here.
        setCanceledOnTouchOutside(false)
        addComicButton.visibility = View.VISIBLE
        tagList.run {
            // Rows hold at most three chips, and scrolling is disabled, so the list grows to fit
            // its content.
            layoutManager =
                ChipsLayoutManager.newBuilder(context).setMaxViewsInRow(3).setScrollingEnabled(false).build()
            adapter = tagAdapter
        }
        val kv = MMKV.defaultMMKV()
        // If the key is missing, the list is empty, no topic can be chosen, and publishing stays
        // disabled.
        val topics = kv.decodeParcelableList<CircleTopic>("comic_circle_topic")
            ?.toList() ?: emptyList()
        tagAdapter.setItems(topics)


        setViewClickListener(R.id.iv_close_dialog, this)
        setViewClickListener(R.id.tv_dialog_title, this)
        setViewClickListener(R.id.tv_publish, this)
        setViewClickListener(R.id.iv_delete_comic, this)
        addComicButton.setOnClickListener(this)

        // The text starts empty, so this first call leaves publish disabled.
        updatePublishState()
        contentEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                updatePublishState()
            }
        })

        // The id argument is ignored because updatePublishState reads selectedTopic directly.
        tagAdapter.onSelectedListener = { _ ->
            updatePublishState()
        }
        selectedComicList.adapter = selectedAdapter
    }


    private fun updatePublishState() {
        val content = contentEdit.text?.toString()?.trim() ?: ""
        // -1 stands for no selection, so a topic whose own id is -1 counts as unselected.
        val selectedTopicId = tagAdapter.selectedTopic?.id ?: -1
        publishButton.isEnabled = content.isNotEmpty() && selectedTopicId != -1
    }

    private fun joinSelectedTags(): String {
        // For example, items with ids "12" and "40" give "12,40", and no items give an empty
        // string.
        return selectedAdapter.allItems().joinToString(",") { it.id }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_close_dialog -> {
                if (isShowing) {
                    dismiss()
                }
            }
            R.id.tv_publish -> {
                val content = contentEdit.text?.toString()?.trim() ?: ""
                val selectedTopicId = tagAdapter.selectedTopic?.id ?: -1
                // Publishing does not dismiss the dialog, so closing it is left to the listener.
                publishListener?.invoke(joinSelectedTags(), content, selectedTopicId.toString())
            }
            R.id.ib_add_comic_book -> {
                val comicPickService = ServiceManager.getInstance().getService(ComicPickService::class.java)
                if (comicPickService != null) {
                    // Each pick overwrites the preview views but adds to selectedAdapter, so
                    // repeated picks build up the list of ids that gets published.
                    comicPickService.pickComic(context, { book, name, updateChapter, actor, cover, score ->
                        selectedComicList.visibility = View.VISIBLE
                        comicId = book.toInt()
                        nameText.text = name
                        updateCountText.text = updateChapter
                        actorText.text = actor
                        coverImage.loadImage(cover) {
                            applyDefaultCover(context)
                        }
                        val selected = NAdapterTempData(book, name, updateChapter, actor, cover, score)
                        selectedAdapter.addItem(selected)
                        // The score is shown with the 分 character appended, for example 8.5
                        // becomes "8.5分".
                        scoreText.text = "${score}分"
                        Unit
                    }, {})
                }
            }
            // This only changes visibility. Entries already in selectedAdapter remain, so
            // joinSelectedTags still includes them.
            R.id.iv_delete_comic -> {
                addComicButton.visibility = View.VISIBLE
                comicLayout.visibility = View.GONE
            }
        }
    }
}
