package com.daltador.report.nav.ui.unclasssfied

import com.google.android.material.appbar.AppBarLayout

// Offset changes of the app bar are ignored.
class AppBarOffsetListener : AppBarLayout.OnOffsetChangedListener{
    /**
     * Neither argument is read, so a null layout or any offset does nothing.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {

    }
}
