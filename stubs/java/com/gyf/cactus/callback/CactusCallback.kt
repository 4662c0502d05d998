// Stand-in for the Cactus keep-alive library: a callback of the keep-alive service.
package com.gyf.cactus.callback

interface CactusCallback {
    /** Called by the service on each work tick, counting from 1. */
    fun doWork(times: Int) {}

    /** Called on each timer tick of the work the service keeps alive. */
    fun onTimer()

    /** Called when the service stops. */
    fun onStop()
}
