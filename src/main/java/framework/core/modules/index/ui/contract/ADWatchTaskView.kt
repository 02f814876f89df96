/*
 * The calls a presenter makes on its view. The two abstract ones must be implemented;
 * showPopularize and showFreeAdTime default to doing nothing.
 */
package framework.core.modules.index.ui.contract

import com.lanlatra.novel.modules.index.bean.FreeAdTime
import com.lanlatra.novel.modules.index.bean.PopularUser
import com.lanlatra.novel.sharebean.PopularizeBean

interface ADWatchTaskView {
    fun showPopularUsers(data: List<PopularUser>, isLastPage: Boolean)

    fun onLoadFailed(throwable: Throwable?, o: Any?)

    fun showPopularize(data: PopularizeBean) {}

    fun showFreeAdTime(data: FreeAdTime) {}
}
