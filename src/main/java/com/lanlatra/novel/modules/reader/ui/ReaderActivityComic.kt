package com.lanlatra.novel.modules.reader.ui

import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.novel.modules_reader.R
import com.lanlatra.novel.sharebean.reader.CollBookBean

/**
 * The comic reader, opened with its book under "coll_book".
 */
class ReaderActivityComic : BaseActivity(R.layout.activity_reader_comic) {

    /**
     * Null when the activity was started without a coll_book extra.
     */
    fun getCollBookBean(): CollBookBean? = intent.getParcelableExtra("coll_book")

    override fun initView() {}

    override fun loadData() {}
}
