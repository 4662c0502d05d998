package callbacks

/**
 * Every outcome carries a nullable message and phone; only failure adds an error code.
 */
interface OperationCallback {
    /**
     * 成功
     */
    fun success(msg: String?,phone : String?)

    /**
     * 失败
     * @param errorCode 错误码
     */
    fun failed(errorCode: Int,msg : String?,phone : String?)

    /**
     * 取消
     *
     */
    fun cancel(msg : String?,phone : String?)
}
