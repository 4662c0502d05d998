package com.gyf.cactus.event

/**
 * Posted when a journey's fees were saved, so the list on tab [tab] reloads.
 */
class RxEventUpdateFee {
    var tab = 0
}
