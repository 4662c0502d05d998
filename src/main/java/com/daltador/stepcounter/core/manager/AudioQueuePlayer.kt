/*
 * Plays queued audio paths in order on one MediaPlayer. playNext takes the head of the queue and
 * prepares it asynchronously. The prepared listener then starts it, and the completion listener
 * calls playNext again until an empty queue triggers release.
 */
package com.daltador.stepcounter.core.manager

import android.media.MediaPlayer
import android.net.Uri
import com.gyf.cactus.Cactus
import java.util.LinkedList

class AudioQueuePlayer {
    val resourceQueue = LinkedList<String>()
    fun playNext() {
        val path: String
        if (resourceQueue.isNotEmpty()) {
            path = resourceQueue.pollFirst()
            MainManager.hasSpeed = true
        } else {
            release()
            return
        }
        try {
            mediaPlayer?.reset()
            Cactus.h.a().c?.let {
                // Paths ending in mp3 are parsed directly as URIs; any other path is resolved as a
                // raw resource of the service context's package.
                if (path.endsWith("mp3")) {
                    mediaPlayer?.setDataSource(it, Uri.parse(path))
                } else {
                    mediaPlayer?.setDataSource(it, Uri.parse("android.resource://${it.packageName}/${path}"))
                }
                mediaPlayer?.prepareAsync()
            }
        } catch (e: Exception) {
            release()
        }
    }
    var mediaPlayer: MediaPlayer? = null

    fun release() {
        MainManager.hasSpeed = false
        mediaPlayer?.release()
        resourceQueue.clear()
        mediaPlayer = null
    }
}
