/*
 * Passes bookstore requests from the view to a BookstoreModel and sends the results back. Each
 * load method gives the model an observer built by createObserver, whose success and failure
 * handlers either update the view or, where a callback is given, hand the data to that callback.
 * Two fields are shared between calls. hasData remembers whether the last successful detail load
 * had chapters, and disposable holds the latest ordered-novels subscription so that a new request
 * cancels the older one. Successful detail loads are also saved as JSON in MMKV.
 */
package bookstore.presenter

import android.content.Context
import app.mvp.BasePresenter
import app.mvp.hideLoading
import app.mvp.showError
import app.mvp.showLoading
import app.rx.callback.createObserver
import app.storage.MMKVUtils
import app.util.showToast
import com.lanlatra.novel.sharebean.IndexBookStoreHeatTag
import com.lanlatra.novel.sharebean.SimpleNovelBean
import common.json.GsonUtils
import io.reactivex.rxjava3.disposables.Disposable

class BookstorePresenterImpl(
    context: Context
) : BasePresenter<BookstoreModel, BookstoreView>(context), BookstorePresenter {
    /**
     * Set on every successful detail load and kept until the next one. Because it starts false, a
     * failure before any success shows the toast.
     */
    private var hasData = false
    /**
     * Holds the subscription of the most recent loadOrderedNovels request. It is captured in
     * doOnStart and disposed when the next request begins.
     */
    private var disposable: Disposable? = null
    /**
     * When isRefresh is true the spinner is skipped, so the content already on screen stays
     * visible while the detail reloads.
     */
    override fun loadNovelDetail(novelId: Long,startSrc: Int?,from:String, isRefresh:Boolean) {
        if(!isRefresh) {
            view.showLoading()
        }
        model.fetchNovelDetail(novelId,startSrc,from,isRefresh, createObserver(
            doOnSuccess = {
                hasData = !it.data.chapters.isNullOrEmpty()
                val str = GsonUtils.toJson(it.data)
                //页面持久化
                MMKVUtils.putString("novel_detail_v99."+it.data.id,str)
                view.showNovelDetail(it.data)
                view.hideLoading()
            },
            doOnFailure = {
                view.showError(it)
                view.hideLoading()
                view.onNovelDetailError()
                if(!hasData){
                    // Shown only when no earlier success produced chapters, so a failed refresh of
                    // a loaded book does not show the toast.
                    context.showToast("获取书籍失败")
                }
            },
            failure = true
        ))
    }

    /**
     * On failure the view receives null instead of an error, so it can show an empty classify
     * state.
     */
    override fun loadClassify(position: Int) {
        model.fetchClassify(position, createObserver(
            doOnSuccess = {
                view.showClassify(it)
            },
            doOnFailure = {
                view.showClassify(null)
            }
        ))
    }

    /**
     * The callback's invoke returns Unit when the callback exists, so the elvis fallback to
     * view.showNovels runs only when callback is null.
     */
    override fun loadRankedNovels(id: Int, page: Int,callback:((List<SimpleNovelBean>?,Boolean)->Unit)?) {
        model.fetchRankedNovels(id,page,createObserver(
            doOnSuccess = {
                callback?.invoke(it.data,true) ?: view.showNovels(it.data,true)
            },
            doOnFailure = {
                callback?.invoke(null, false) ?: view.showNovels(null,false)
            },
            failure = true
        ))
    }

    override fun loadBookNovels(bookId: String, novelId: Long) {
        model.fetchBookNovels(bookId,novelId,createObserver(
            doOnSuccess = {
                view.showBookNovels(it.data)
                view.onLoadFinished()
            },
            doOnFailure = {
                view.onLoadFinished()
            },
            failure = true
        ))
    }

    override fun loadRecommendNovels(
        type: Int,
        limit: Int,
        callback: ((List<SimpleNovelBean>?, Boolean) -> Unit)?
    ) {
        model.fetchRecommendNovels(type,limit,createObserver(
            doOnSuccess = {
                callback?.invoke(it.data,true) ?: view.showNovels(it.data,true)
            },
            doOnFailure = {
                callback?.invoke(null, false) ?: view.showNovels(null,false)
            },
            failure = true
        ))
    }

    /**
     * Unlike the ranked and recommend loads, this one has no view fallback, so with a null
     * callback the result is dropped.
     */
    override fun loadNovelsPage(
        type: Int,
        page: Int,
        callback: ((List<SimpleNovelBean>?, Boolean) -> Unit)?
    ) {
        model.fetchNovelsPage(type,page,createObserver(
            doOnSuccess = {
                callback?.invoke(it.data,true)
            },
            doOnFailure = {
                callback?.invoke(null,false)
            },
            failure = true
        ))
    }

    override fun loadHeatTags(callback: ((tags: List<IndexBookStoreHeatTag>?, success: Boolean) -> Unit)?) {
        model.fetchHeatTags(createObserver(
            doOnSuccess = {
                callback?.invoke(it.data,true)
            },
            doOnFailure = {
                callback?.invoke(null,false)
            },
            failure = true
        ))
    }

    /**
     * A successful list is passed on as a mutable copy, and a failure sends an empty list so the
     * view clears old author results.
     */
    override fun loadAuthorBooks(author: String) {
        model.fetchAuthorBooks(author,createObserver(
            doOnSuccess = {
                view.showAuthorBooks(it.data.toMutableList())
                view.hideLoading()
            },
            doOnFailure = {
                view.showAuthorBooks(emptyList())
                view.hideLoading()
            },
            failure = true
        ))
    }
    /**
     * The last-page flag is data.total <= page. With total 3, page 3 gives true and page 2 gives
     * false. A null list becomes an empty one so the view always gets a list on success.
     */
    override fun loadColumnPage(id: Int, page: Int) {
        model.fetchColumnPage(id,page,createObserver(
            doOnSuccess = {
                val data = it.data
                view.showColumnPage(data.list ?: arrayListOf(), true,
                    data.total <= page
                )
            },
            doOnFailure = {
                view.showColumnPage(null, false,
                    false
                )
            },
            failure = true
        ))
    }

    /**
     * Works the same as loadColumnPage, but the source is chosen by url instead of a numeric id.
     */
    override fun loadColumnPageByUrl(url: String, page: Int) {
        model.fetchColumnPageByUrl(url, page, createObserver(
            doOnSuccess = {
                val data = it.data
                view.showColumnPage(
                    data.list ?: arrayListOf(),
                    true,
                    data.total <= page
                )
            },
            doOnFailure = {
                view.showColumnPage(null, false, false)
            },
            failure = true
        ))
    }

    override fun loadCategoryTags(categoryId: Int?) {
        view.showLoading()
        model.fetchCategoryTags(categoryId, createObserver(
            doOnSuccess = {
                view.showCategoryTags(it.data)
                view.hideLoading()
            },
            doOnFailure = {
                view.showError(it)
            },
            failure = true
        ))
    }

    override fun loadOrderedNovels(
        categoryId: Int,
        order: String,
        page: Int,
        pageSize: Int
    ) {
        // Disposing first stops an earlier, slower page request from delivering its result after a
        // newer one.
        disposable?.dispose()
        model.fetchOrderedNovels(
            categoryId,
            order,
            page,
            pageSize,
            createObserver(
                doOnStart = {
                    disposable = it
                },
                doOnSuccess = {
                    view.showOrderedNovels(it.data,true)
                },
                doOnFailure = {
                    view.showOrderedNovels(null,false)
                },
                failure = true
            )
        )
    }

    /**
     * Unlike loadOrderedNovels, this does not cancel earlier requests, so overlapping calls can
     * each reach showFilteredNovels. order may be null.
     */
    fun loadFilteredNovels(
        categoryId: Int,
        order: String?,
        page: Int,
        pageSize: Int
    ) {
        model.fetchFilteredNovels(
            categoryId,
            order,
            page,
            pageSize,
            createObserver(
                doOnSuccess = {
                    view.showFilteredNovels(it.data,true)
                },
                doOnFailure = {
                    view.showFilteredNovels(null, false)
                },
                failure = true
            )
        )
    }
    /**
     * A failure hides the spinner and shows a toast asking the user to try again later, without
     * calling showError.
     */
    override fun loadChapterList() {
        view.showLoading()
        model.fetchChapterList(createObserver(
            doOnSuccess = {
                view.showBook(it)
                view.hideLoading()
            },
            doOnFailure = {
                view.hideLoading()
                context.showToast("正在获取章节数据，请稍后再试")
            }
        ))
    }

    /**
     * Only categories with a non-empty books list reach the view. A failure calls showError with
     * null.
     */
    override fun loadCategoryNovels(categoryId: Int) {
        model.fetchCategoryNovels(categoryId,createObserver(
            doOnSuccess = {
                // keep only categories that contain books
                view.showCategoryNovels(it.filter { novel -> novel.books.isNullOrEmpty().not() }.toList())
            },
            doOnFailure = {
                view.showError(null)
            }
        ))
    }

    /**
     * Supplies a new BookstoreModelImpl as this presenter's model.
     */
    override fun createModel(): BookstoreModel {
        return BookstoreModelImpl()
    }
}
