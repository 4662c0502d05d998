package adapter

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Hands each service method its Call as it is, with no callback executor in between: the
 * suspend methods resume on OkHttp's thread and the callers move to their own dispatcher.
 */
class CallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) {
            return null
        }
        return CallPassThrough<Any>(getParameterUpperBound(0, returnType))
    }

    private class CallPassThrough<R>(private val responseType: Type) : CallAdapter<R, Call<R>> {
        override fun responseType(): Type = responseType

        override fun adapt(call: Call<R>): Call<R> = call
    }
}
