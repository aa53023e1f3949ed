// Stand-in for Mapbox Maps SDK v10 (com.mapbox.maps:android), not served by any reachable registry: the expression DSL.
package com.mapbox.maps.extension.style.expressions.dsl.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression

fun literal(value: String): Expression = Expression.literal(value)
fun literal(value: Long): Expression = Expression.literal(value)
fun literal(value: Double): Expression = Expression.literal(value)
fun literal(value: Boolean): Expression = Expression.literal(value)

fun get(key: String): Expression = Expression.build("get") { literal(key) }
fun get(block: Expression.ExpressionBuilder.() -> Unit): Expression = Expression.build("get", block)
fun all(block: Expression.ExpressionBuilder.() -> Unit): Expression = Expression.build("all", block)
fun any(block: Expression.ExpressionBuilder.() -> Unit): Expression = Expression.build("any", block)
fun concat(block: Expression.ExpressionBuilder.() -> Unit): Expression = Expression.build("concat", block)
fun switchCase(block: Expression.ExpressionBuilder.() -> Unit): Expression = Expression.build("case", block)
fun toString(block: Expression.ExpressionBuilder.() -> Unit): Expression = Expression.build("to-string", block)
