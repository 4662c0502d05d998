/*
 * Retrofit calls this factory for each body type it has to convert. Both directions go to one
 * Retrofit Gson converter built from the given Gson, and NetClient installs it with
 * GsonUtils.gson.
 */
package converter

import com.google.gson.Gson
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/** JSON bodies in and out with the given Gson; Retrofit's Gson converter does the work. */
class GsonConverterFactory(gson: Gson) : Converter.Factory() {

    /**
     * Built once, so every converter this factory hands out shares the same Gson settings.
     */
    private val delegate = retrofit2.converter.gson.GsonConverterFactory.create(gson)

    /**
     * The delegate's converter for this response type is returned unchanged.
     */
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? = delegate.responseBodyConverter(type, annotations, retrofit)

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? =
        delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
}
