package com.quabelix.com.Fragment

import androidx.fragment.app.Fragment

/**
 * Base of the tab fragments: a tab loads when it is shown. Showing or hiding it (MainActivity's
 * tabs) and paging to or from it (a ViewPager's user-visible hint) both reach onVisible/onInvisible
 * and visibleToUser/inVisibleToUser; mIsVisible says whether it is the one on screen.
 */
abstract class BaseLazyFragment : Fragment() {
    var mIsVisible = false

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (view != null) changeVisible(isVisibleToUser)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        changeVisible(!hidden)
    }

    override fun onStart() {
        super.onStart()
        if (userVisibleHint && !isHidden) changeVisible(true)
    }

    private fun changeVisible(visible: Boolean) {
        mIsVisible = visible
        if (visible) {
            visibleToUser()
            onVisible()
        } else {
            inVisibleToUser()
            onInvisible()
        }
    }

    open fun onVisible() {
        lazyLoad()
    }

    open fun onInvisible() {
        stopLoad()
    }

    abstract fun lazyLoad()

    open fun stopLoad() {}

    open fun visibleToUser() {}

    open fun inVisibleToUser() {}
}
