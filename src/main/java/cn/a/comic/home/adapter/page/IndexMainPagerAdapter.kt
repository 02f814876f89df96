/*
 * Supplies the five home tabs to a ViewPager2, building each tab fragment through a holder made by
 * lazyFragment from a position and a factory object. The store and bookshelf tabs share positions
 * 0 and 1, and which one takes 0 depends on getStorePosition, which asks MainActivity when the
 * host is one and otherwise uses 0. createFragment answers through the same public fragment
 * properties that outside code reads, and both read the holders' values.
 */
package cn.a.comic.home.adapter.page

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter2
import androidx.viewpager2.adapter.lazyFragment

import cn.a.comic.home.IndexComicCircleFragment
import cn.a.comic.home.IndexComicStoreFragment

import com.lanlatra.novel.modules.index.ui.MainActivity
import com.lanlatra.novel.modules.index.ui.fragment.IndexBookshelfFragment
import com.lanlatra.novel.modules.index.ui.fragment.IndexMeFragment
import com.lanlatra.novel.modules.index.ui.fragment.IndexPopularizeFragment

/**
 * 首页五个tab的管理器
 */
class IndexMainPagerAdapter(private val fragmentActivity: FragmentActivity) : FragmentStateAdapter2(fragmentActivity) {

    /**
     * 漫圈
     */
    private val circleFragmentHolder = lazyFragment(2, CircleFragmentFactory)

    /**
     * 书城
     */
    private val storeFragmentHolder = lazyFragment(getStorePosition(), StoreFragmentFactory)

    /**
     * 书架
     */
    private val bookshelfFragmentHolder = lazyFragment(getBookshelfPosition(), BookshelfFragmentFactory)

    /**
     * 我的
     */
    private val meFragmentHolder = lazyFragment(4, MeFragmentFactory)

    /**
     * 推广
     */
    private val popularizeFragmentHolder = lazyFragment(3, PopularizeFragmentFactory)


    /**
     * Fixed at five, so the pager only asks createFragment for positions 0 to 4.
     */
    override fun getItemCount(): Int {
        return 5
    }

    /**
     * The holder fields above call getStorePosition during construction, which works because
     * fragmentActivity is a constructor property and is set before those initializers run.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0, 1 -> {
                // Example: with getStorePosition() returning 1, position 0 yields the bookshelf
                // and position 1 the store; with 0 the two swap.
                if (getStorePosition() == position) storeFragment else bookshelfFragment
            }
            2 -> circleFragment
            3 -> popularizeFragment
            4 -> meFragment
            else -> {
                // Any position outside 0 to 4 gets a blank Fragment.
                Fragment()
            }
        }
    }

    /**
     * The bookshelf takes 0 only when the store is at 1; any other store position puts the
     * bookshelf at 1.
     */
    fun getBookshelfPosition(): Int {
        return if (getStorePosition() == 1)  {
            0
        } else {
            1
        }
    }


    /**
     * 获取书城的位置
     *
     * 根据传入的 activity 返回不同的位置：
     * - 如果 activity 是 MainActivity，则返回 [MainActivity.getStorePosition] 的值
     * - 如果 activity 不是 MainActivity，则返回 0
     */
    fun getStorePosition(): Int {
        return if (fragmentActivity is MainActivity) {
            MainActivity.getStorePosition()
        } else {
            0
        }
    }


    /**
     * Each property reads its holder's value, so the fragment comes from the matching factory
     * below.
     */
    val circleFragment: IndexComicCircleFragment
        get() = circleFragmentHolder.value

    val bookshelfFragment: IndexBookshelfFragment
        get() = bookshelfFragmentHolder.value

    val storeFragment: IndexComicStoreFragment
        get() = storeFragmentHolder.value

    val meFragment: IndexMeFragment
        get() = meFragmentHolder.value

    val popularizeFragment: IndexPopularizeFragment
        get() = popularizeFragmentHolder.value


    /**
     * Each factory is an object implementing the no-argument function type, and is handed to
     * lazyFragment to build its tab.
     */
    object CircleFragmentFactory : () -> IndexComicCircleFragment {
        override fun invoke(): IndexComicCircleFragment {
            return IndexComicCircleFragment()
        }
    }

    object BookshelfFragmentFactory : () -> IndexBookshelfFragment {
        override fun invoke(): IndexBookshelfFragment {
            return IndexBookshelfFragment()
        }
    }

    object StoreFragmentFactory : () -> IndexComicStoreFragment {
        override fun invoke(): IndexComicStoreFragment {
            return IndexComicStoreFragment()
        }
    }

    object MeFragmentFactory : () -> IndexMeFragment {
        override fun invoke(): IndexMeFragment {
            return IndexMeFragment()
        }
    }

    object PopularizeFragmentFactory : () -> IndexPopularizeFragment {
        override fun invoke(): IndexPopularizeFragment {
            return IndexPopularizeFragment()
        }
    }

}
