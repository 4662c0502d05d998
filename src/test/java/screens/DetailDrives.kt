package screens

import com.google.gson.JsonObject
import java.time.LocalDate

/** Today's drives on the backend stand-in, for the two drive-detail screens' tests. */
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
