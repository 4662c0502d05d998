package oss

/**
 * Where OssUploader sends files. Settings with placeholder defaults: the start or a test points
 * endpoint (for example "http://127.0.0.1:9000") and bucketName at the OSS service it uses.
 */
object OssConfig {
    @JvmField
    var endpoint: String = "https://oss.example"

    @JvmField
    var bucketName: String = "example-bucket"
}
