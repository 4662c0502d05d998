package com.gyf.cactus.ext

import com.gyf.cactus.Cactus

/** Configures (and, through startService, starts) the keep-alive host. */
fun cactus(block: Cactus.() -> Unit): Cactus = Cactus.instance.apply(block)
