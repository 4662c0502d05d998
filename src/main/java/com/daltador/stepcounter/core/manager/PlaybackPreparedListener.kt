/*
 * Starts the queue player's own MediaPlayer once asynchronous preparation finishes, ignoring the
 * player argument passed in.
 */
package com.daltador.stepcounter.core.manager

import android.media.MediaPlayer

class PlaybackPreparedListener(private val audioQueuePlayer: AudioQueuePlayer) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(player: MediaPlayer?) {
        audioQueuePlayer.mediaPlayer?.start()
    }
}
