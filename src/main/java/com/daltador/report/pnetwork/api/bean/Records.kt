/*
 * Lets the api bean package refer to the shared Records type.
 */
package com.daltador.report.pnetwork.api.bean

typealias Records = com.daltador.report.pnetwork.bean.Records
