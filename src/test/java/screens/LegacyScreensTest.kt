/*
 * Drives the older nav.acts screens under Robolectric, each test inside a SignedIn block whose
 * user gives access to the server (post, info, server) used as the source of truth. A test builds
 * one activity with setup(), acts on its view binding, then checks what the action left behind:
 * the server's records, the StorageRegistry stores, or the intent of the next started activity.
 * Where a screen would wait on AMap or the photo picker, the test hands the screen that
 * component's result directly: tip data, the picker's result listener, or a RoutePlanResult posted
 * on RxNPBusUtils. idle() is called between steps before their results are read.
 */
package screens

import app.storage.StorageRegistry
import com.daltador.report.newui.HomeActivity
import com.daltador.report.nav.acts.AccountUtil
import com.daltador.report.nav.acts.AddDrivesActivity
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.net.bean.RoutePlanResult
import com.daltador.report.pnetwork.bean.RoutePointBean
import com.amap.api.services.route.DrivePath
import com.amap.api.services.route.DriveStep
import com.google.android.material.timepicker.MaterialTimePicker
import android.content.Intent
import android.widget.TextView
import com.daltador.report.nav.acts.DetectionActivity
import com.daltador.report.nav.acts.LoginActivity
import com.daltador.report.nav.acts.RRAWayPositionActivity
import com.daltador.report.nav.acts.SuggestionActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.daltador.report.nav.acts.adapter.SuggestionAdapter
import com.daltador.report.widget.AddJourneySearchView
import com.daltador.report.R
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.help.Tip
import android.Manifest
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import screens.SignedIn.idle
import com.daltador.report.nav.ui.detection.DrivingReportActivity
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import screens.SignedIn.await

/** The old-generation (nav.acts) screens' jobs. */
@RunWith(RobolectricTestRunner::class)
class LegacyScreensTest {

    /** The e-mail/password login signs the account in and opens home. */
    @Test
    fun emailPasswordLoginOpensHome() = SignedIn().use { user ->
        user.server.setPassword("ann@example.com", "secret1!")
        // Blanking the token makes the later assertNotEquals prove that login wrote a new token,
        // not that SignedIn's was kept.
        StorageRegistry.getStorage("driving").putString("token", "")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.binding.etUserAccount.setText("ann@example.com")
        login.binding.etPassword.setText("secret1!")
        login.binding.btnCommit.performClick()
        // peek leaves the intent queued, so the following nextStartedActivity still consumes and
        // checks it.
        await("home") { shadowOf(login).peekNextStartedActivity() != null }
        assertEquals(HomeActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertNotEquals("", StorageRegistry.getStorage("driving").getString("token", ""))
        // The account is kept in key_driving, a different store from the token's driving store.
        assertEquals("ann@example.com", StorageRegistry.getStorage("key_driving").getString("USER_ACCOUNT_ACCOUNT"))
    }

    /** The detection switch turns automatic recording off on the server and in the app. */
    @Test
    fun detectionSwitchTurnsRecordingOff() = SignedIn().use { user ->
        val screen = Robolectric.buildActivity(DetectionActivity::class.java).setup().get()
        // The switch is changed through isChecked, not a click, so the screen has to react to the
        // checked state itself.
        screen.binding.switchCheck.isChecked = false
        // The server's flag and the stored flag are awaited separately; the stored read defaults
        // to true, so a key never written keeps the wait going.
        await("the server's flag") { user.info().get("isRecordJourney").asInt == 0 }
        await("the stored flag") { !StorageRegistry.getStorage("key_driving").getBoolean("detection_status", true) }
    }

    /** The fuel row opens the driving report at its fuel part. */
    @Test
    fun fuelRowOpensTheReport() = SignedIn().use {
        val screen = Robolectric.buildActivity(DetectionActivity::class.java).setup().get()
        screen.binding.tvOilDetection.performClick()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(DrivingReportActivity::class.java.name, next.component!!.className)
        // getIntExtra returns 0 when the type extra is missing; the extra picks which part of the
        // report is shown.
        assertEquals(AccountUtil.TO_OIL, next.getIntExtra("type", 0))
    }

    /** The route planner: a suggestion picked for the point being typed fills it; confirming shows the points in the header. */
    @Test
    fun routePlannerTakesPickedPoints() = SignedIn().use {
        // Granted before setup(), so the screen already holds location permission when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // visible() attaches the window so the point rows get laid out and findViewByPosition can
        // return them.
        val screen = Robolectric.buildActivity(RRAWayPositionActivity::class.java).setup().visible().get()
        val rows = screen.binding.layoutLocation.findViewById<RecyclerView>(R.id.resultList)
        val tips = screen.binding.recycleTips.adapter as SuggestionAdapter
        // Types into the given point row, gives the tip list a single place and taps it; the pick
        // fills the row that was being typed in.
        fun pick(row: Int, typed: String, place: Tip) {
            idle()
            // The row must already be laid out, or findViewByPosition returns null and the !!
            // throws.
            rows.layoutManager!!.findViewByPosition(row)!!.findViewById<EditText>(R.id.et_input).setText(typed)
            idle()
            // What AMap would have suggested for the text typed (its servers can't be reached here).
            tips.setNewData(listOf(place))
            // The tip list is shown and laid out by hand at 1000 by 1000 so its first row exists
            // to click.
            screen.binding.recycleTips.visibility = View.VISIBLE
            screen.binding.recycleTips.measure(0, 0)
            screen.binding.recycleTips.layout(0, 0, 1000, 1000)
            screen.binding.recycleTips.layoutManager!!.findViewByPosition(0)!!.findViewById<View>(R.id.ll_item_suggestion).performClick()
        }
        // Row 0 takes "Home" as the start and row 1 takes "Office" as the end, as the header
        // assertions then expect.
        pick(0, "Hom", Tip("Home", "1 Home Rd", LatLonPoint(31.23, 121.47)))
        pick(1, "Off", Tip("Office", "2 Office St", LatLonPoint(31.24, 121.48)))
        // confirmRoute is called directly on the search view; idle() follows so the header is
        // filled before it is read.
        AddJourneySearchView.confirmRoute(screen.binding.layoutLocation)
        idle()
        assertEquals(View.VISIBLE, screen.binding.layoutTopLocation.visibility)
        assertEquals("Home", screen.binding.layoutTopLocation.viewBinding.tvStart.text.toString())
        assertEquals("Office", screen.binding.layoutTopLocation.viewBinding.tvEnd.text.toString())
    }

    /** Rule: a route planned after one with a way point shows no way points of its own. */
    @Test
    fun nextRouteDropsTheLastRoutesWayPoints() = SignedIn().use {
        val screen = Robolectric.buildActivity(RRAWayPositionActivity::class.java).setup().visible().get()
        // Address and typed text share the name and longitude is fixed, so latitude alone tells
        // the points apart.
        fun point(name: String, lat: Double) = RoutePointBean().apply { address = name; inputContent = name; latitude = lat; longitude = 121.47 }
        // Replaces the search view's points with setRoutes and confirms, the same as typing and
        // picking them.
        fun plan(vararg points: RoutePointBean) {
            screen.binding.layoutLocation.setRoutes(points.toMutableList())
            AddJourneySearchView.confirmRoute(screen.binding.layoutLocation)
            idle()
        }
        val header = screen.binding.layoutTopLocation.viewBinding
        // Three points put Shop between start and end as a way point, so the header shows a way
        // count.
        plan(point("Home", 31.23), point("Shop", 31.235), point("Office", 31.24))
        assertEquals(View.VISIBLE, header.tvWayCount.visibility)
        // Only start and end this time: the hint shows and the count must not, which fails if Shop
        // were carried over.
        plan(point("Home", 31.23), point("Office", 31.24))
        assertEquals(View.VISIBLE, header.tvWayHint.visibility)
        // Not VISIBLE allows either GONE or INVISIBLE.
        assertNotEquals(View.VISIBLE, header.tvWayCount.visibility)
    }

    /** Feedback: the text typed and the photo picked are sent, and the screen closes. */
    @Test
    fun feedbackWithPhotoIsSent() = SignedIn().use { user ->
        val screen = Robolectric.buildActivity(SuggestionActivity::class.java).setup().get()
        val grid = screen.binding.recyclerView
        grid.measure(0, 0)
        // Measured and laid out by hand so the holder at position 0, the add-photo cell, exists.
        grid.layout(0, 0, 1080, 1920)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.fiv).performClick()
        // A one-byte file in the cache dir gives the photo a real path, passed as both path and
        // compressPath.
        val photo = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "feedback.jpg").apply { writeBytes(byteArrayOf(1)) }
        // What the picker answers once its compress engine has run.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(
            LocalMedia.generateLocalMedia(photo.path, "image/jpeg").apply { compressPath = photo.path; isCompressed = true }))
        idle()
        screen.binding.etReason.setText("The map is slow")
        screen.binding.btnSubmit.performClick()
        await("sent") { screen.isFinishing }
        // The server keeps the feedback text under context and one entry in files per photo sent.
        assertEquals("The map is slow", user.server.suggestions[0].get("context").asString)
        assertEquals(1, user.server.suggestions[0].getAsJsonArray("files").size())
    }

    /** Adding a drive by hand for an earlier day: the planned route is saved as a track on OSS and a drive (with its remark) on the server, on that day. */
    @Test
    fun handAddedDriveIsSaved() = SignedIn().use { user ->
        val screen = Robolectric.buildActivity(AddDrivesActivity::class.java, Intent().putExtra("title", "ADD DRIVES").putExtra("type", 1)).setup().get()
        // Three days back, so the drive has to land on an earlier day, not today.
        val day = java.time.LocalDate.now().minusDays(3)
        // What the date picker stores for the day picked.
        screen.dateString = day.toString()
        // The tap shows a MaterialTimePicker under that tag; idle() lets the fragment be added
        // before it is looked up.
        screen.binding.tvStartTime.performClick()
        idle()
        val picker = screen.supportFragmentManager.findFragmentByTag("MaterialTimePicker") as MaterialTimePicker
        picker.hour = 8
        picker.minute = 0
        // 8:00 plus the stored date gives the start-time text checked below.
        picker.requireView().findViewById<View>(com.google.android.material.R.id.material_timepicker_ok_button).performClick()
        val start = LatLonPoint(31.23, 121.47)
        val end = LatLonPoint(31.24, 121.48)
        // What RoutePlanActivity posts once AMap (its servers) has planned the route.
        RxNPBusUtils.post(RoutePlanResult().apply {
            startPoint = start
            endPoint = end
            startAddress = "Home"
            endAddress = "Office"
            routeLines = DrivePath().apply {
                // One step whose polyline runs start, midpoint, end: this is the track the screen
                // saves on OSS.
                steps = listOf(DriveStep().apply { polyline = listOf(start, LatLonPoint(31.235, 121.475), end) })
                distance = 1500f
                duration = 600L
            }
        })
        assertEquals("$day 08:00:00", screen.binding.tvStartTime.text.toString())
        // The remark view is found by id from the root and its text set directly; it reaches the
        // server as feeremark.
        screen.binding.root.findViewById<TextView>(R.id.tv_remark).text = "Client visit"
        // flType saves the drive; the screen finishes once it is saved, which the await waits for.
        screen.binding.flType.performClick()
        await("saved") { screen.isFinishing }
        // The list is asked for that one day only, and its first record is the drive checked.
        val drive = user.post("journey/list", "{\"startTime\":\"$day\",\"endTime\":\"$day\",\"page\":1}")
            .getAsJsonObject("data").getAsJsonArray("records")[0].asJsonObject
        assertEquals("Office", drive.get("endPoint").asString)
        assertEquals("$day 08:00:00", drive.get("startTime").asString)
        assertEquals("Client visit", drive.get("feeremark").asString)
        // Matches the type extra the screen was started with.
        assertEquals(1, drive.get("type").asInt)
        // wayUrl names the uploaded track; a non-null read shows it reached OSS.
        assertNotEquals(null, user.server.oss.read(drive.get("wayUrl").asString))
    }
}
