package ui

import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A plain activity that holds the fragment under test. */
class HostActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = CONTAINER })
    }

    companion object {
        val CONTAINER = android.view.View.generateViewId()
    }
}

/** Shows the fragment in a fresh host activity. */
fun <F : Fragment> host(fragment: F): F {
    val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
    activity.supportFragmentManager.beginTransaction().add(HostActivity.CONTAINER, fragment).commitNow()
    idle()
    return fragment
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper until the condition holds (network answers come from other threads). */
fun waitFor(what: String, timeoutMs: Long = 15000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        idle()
        if (condition()) return
        Thread.sleep(50)
    }
    throw AssertionError("timed out waiting for $what")
}

/** The app's one dialog queue outlives a test's activity (its dialog never dismissed): start each test with it idle. */
fun resetDialogQueue() {
    val manager = com.daltador.report.utils.DialogManager.getInstance()
    val cls = manager.javaClass
    (cls.getDeclaredField("isProcessing").apply { isAccessible = true }.get(manager) as java.util.concurrent.atomic.AtomicBoolean).set(false)
    (cls.getDeclaredField("taskQueue").apply { isAccessible = true }.get(manager) as java.util.PriorityQueue<*>).clear()
}
