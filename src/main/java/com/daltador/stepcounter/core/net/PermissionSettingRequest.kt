/*
 * Sends the permission string under the "purview" key as a JSON body through api.setPermission and
 * returns the server's response.
 */
package com.daltador.stepcounter.core.net

import com.daltador.report.pnetwork.ZMResponse

suspend fun CactusViewModel.setPermission(permission: String): ZMResponse<Boolean> {
    val map: MutableMap<String, String> =  mutableMapOf()
    map["purview"] = permission
    val body = buildJsonBody(map)
    return api.setPermission(body)
}
