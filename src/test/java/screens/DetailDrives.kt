package screens

import android.Manifest
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.daltador.report.R
import com.daltador.report.dialogs.DrivesDetailTypeSelectedDialog
import com.daltador.report.newui.fragments.ExpenseFragment
import com.google.gson.JsonObject
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.LocalDate

/** Today's drives on the backend stand-in, and the purpose and photo picks, for the two drive-detail screens' tests. */
private val today get() = LocalDate.now().toString()

/** A drive on the server (with its track on OSS) from [hour] to half past; [fields] are more JSON fields. */
fun SignedIn.drive(hour: Int = 8, fields: String = ""): Int {
    val track = server.oss.put("tracks", "$hour.txt", "31.23|121.47|0|30|0\n31.235|121.475|60|40|0\n31.24|121.48|120|30|0".toByteArray(), "text/plain")
    val h = "%02d".format(hour)
    return post("journey/upload", "{\"startTime\":\"$today $h:00:00\",\"endTime\":\"$today $h:30:00\",\"distance\":12.5,"
        + "\"startingPoint\":\"Home\",\"endPoint\":\"Office\",\"startingLocation\":\"121.47,31.23\",\"endLocation\":\"121.48,31.24\","
        + "\"wayUrl\":\"$track\",\"type\":0$fields}").get("data").asString.toInt()
}

fun SignedIn.journeys() = post("journey/list", "{\"startTime\":\"$today\",\"endTime\":\"$today\",\"page\":1}")
    .getAsJsonObject("data").getAsJsonArray("records").map { it as JsonObject }

fun SignedIn.journey(id: Int): JsonObject = post("journey/detail?id=$id", "{}").getAsJsonObject("data")

/** Picks the first business purpose in the purpose dialog this screen has just opened. */
fun FragmentActivity.pickFirstBusinessPurpose() {
    SignedIn.idle()
    val dialog = supportFragmentManager.findFragmentByTag("DrivesTypeDialog") as DrivesDetailTypeSelectedDialog
    val business = dialog.childFragmentManager.fragments.filterIsInstance<ExpenseFragment>().first { it.mode == 0 }
    SignedIn.await("the purposes") { business.getAdapter().data.isNotEmpty() }
    val list = business.binding.recyclerList!!
    list.measure(0, 0)
    list.layout(0, 0, 1080, 1920)
    list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
}

/** Taps the photo grid's add cell and has the picker hand back a photo of the bytes 1, 2, 3. */
fun pickPhoto(photos: RecyclerView) {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
    photos.measure(0, 0)
    photos.layout(0, 0, 1080, 400)
    photos.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.fiv).performClick()
    val photo = File(RuntimeEnvironment.getApplication().cacheDir, "receipt.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
    SelectorProviders.getInstance().selectorConfig.onResultCallListener
        .onResult(arrayListOf(LocalMedia.generateLocalMedia(photo.path, "image/jpeg").apply { realPath = photo.path }))
    SignedIn.idle()
}
