package com.daltador.report.nav.acts

/** Result codes the feedback screen tells apart: the server's success and a request that never got an answer. */
object ServerException {
    const val SUCCESS = 200
    /** ZMResponse.error's code for a failed request. */
    const val NETWORK_ERROR = 110
}
