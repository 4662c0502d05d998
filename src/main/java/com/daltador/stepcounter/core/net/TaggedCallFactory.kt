package com.daltador.stepcounter.core.net

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

/** Tags every request with a fresh TimingState so TimingEventListener can measure it. */
class TaggedCallFactory(
    private val client: OkHttpClient,
    private val profile: String
) : Call.Factory {
    /**
     * Every call gets a new TimingState with a new id. The listener reads it back by its class
     * key.
     */
    override fun newCall(request: Request): Call {
        return client.newCall(
            request.newBuilder()
                .tag(
                    TimingState::class.java,
                    TimingState(profile, client.dispatcher())
                )
                .build()
        )
    }
}
