/*
 * String checks for emptiness, email shape and 11-digit numbers that start with 13 to 19, plus
 * phone-number masking.
 */
package com.daltador.report.utils

import java.util.regex.Pattern

fun isNonEmpty(field: String?): Boolean {
    return field?.isNotEmpty() == true
}

// 验证邮箱地址：以常见的邮箱格式进行匹配
fun String?.isValidEmail(): Boolean {
    if (this == null) return false
    val emailRegex = "^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}$"
    return matches(emailRegex.toRegex())
}

// 验证手机号
fun CharSequence?.isPhoneNumber(): Boolean {
    if (isNullOrEmpty() || length != 11) return false

    // Example: "13812345678" passes; "12812345678" fails on its second digit.
    val regex = "(^(13|14|15|16|17|18|19)[0-9]{9}$)"
    val matcher = Pattern.compile(regex).matcher(this)

    return matcher.matches()
}

//掩盖手机号
fun String.maskPhoneNumber(): String {
    if (isNullOrEmpty() || length != 11) return replace("(\\w{3})\\w*(\\w{4})".toRegex(), "$1****$2")

    val regex = "(\\w{3})\\w*(\\w{4})".toRegex()
    // Keeps the first three and last four word characters: "13812345678" becomes "138****5678".
    return replace(regex, "$1****$2")
}

/** The checks above, for callers that name ValidatorUtils. */
object ValidatorUtils {
    fun isNonEmpty(field: String?) = com.daltador.report.utils.isNonEmpty(field)
    fun isValidEmail(email: String?) = email.isValidEmail()
    fun maskPhoneNumber(phone: String) = phone.maskPhoneNumber()
}
