/*
 * Holds one shared Hutool SnowflakeGenerator that produces unique long IDs.
 */
package com.daltador.stepcounter.core.manager

import cn.hutool.core.lang.generator.SnowflakeGenerator

object IdGenerators {

    val snowflake: SnowflakeGenerator = SnowflakeGenerator()
}
