/*
 * When a clip finishes, asks the AudioQueuePlayer to play the next queued path.
 */
package com.daltador.stepcounter.core.manager

import android.media.MediaPlayer

class PlaybackCompletionListener(private val audioQueuePlayer: AudioQueuePlayer) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(player: MediaPlayer?) {
        audioQueuePlayer.playNext()
    }
}
