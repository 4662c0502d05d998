package visibility

import android.view.View

/**
 * Shows a view (VISIBLE) or hides it (GONE, so it gives up its space).
 */
object ViewVisibility {
    fun show(view: View) = view.show()
    fun hide(view: View) = view.hide()
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/** Shows the view, fading it in from transparent. */
fun View.fadeIn() {
    animate().cancel()
    if (visibility != View.VISIBLE) {
        alpha = 0f
        visibility = View.VISIBLE
    }
    animate().alpha(1f).setDuration(FADE_MS)
}

/** Fades the view out, then hides it. */
fun View.fadeOut() {
    animate().cancel()
    animate().alpha(0f).setDuration(FADE_MS).withEndAction { hide() }
}

private const val FADE_MS = 300L
