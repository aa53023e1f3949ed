// Stand-in for Mapbox Maps SDK v10 (com.mapbox.maps:android), not served by any reachable registry: a style expression, built as
// an operator with arguments; the stand-in keeps the tree (and its JSON form) for the layers and sources that
// hold it.
package com.mapbox.maps.extension.style.expressions.generated

import org.json.JSONArray

class Expression private constructor(val operator: String, val arguments: List<Any?>) {

    /** The expression as style JSON, e.g. ["get", "user_id"]. */
    fun toJson(): String = toJsonArray().toString()

    /**
     * A literal is written as its bare value, so a top-level literal string comes out of toJson
     * unquoted (a rather than "a"), unlike the JSON text the SDK gives.
     */
    private fun toJsonArray(): Any? {
        if (operator == "literal" && arguments.size == 1) {
            return arguments[0]
        }
        val array = JSONArray()
        array.put(operator)
        arguments.forEach { array.put(if (it is Expression) it.toJsonArray() else it) }
        return array
    }

    override fun toString(): String = toJson()

    class ExpressionBuilder(private val operator: String) {
        private val arguments = ArrayList<Any?>()

        fun addArgument(expression: Expression): ExpressionBuilder = apply { arguments.add(expression) }

        private fun add(operator: String, block: ExpressionBuilder.() -> Unit): ExpressionBuilder =
            addArgument(ExpressionBuilder(operator).apply(block).build())

        fun literal(value: String) = addArgument(Expression("literal", listOf(value)))
        fun literal(value: Long) = addArgument(Expression("literal", listOf(value)))
        fun literal(value: Double) = addArgument(Expression("literal", listOf(value)))
        fun literal(value: Boolean) = addArgument(Expression("literal", listOf(value)))

        fun get(key: String) = addArgument(Expression("get", listOf(key)))
        fun get(block: ExpressionBuilder.() -> Unit) = add("get", block)
        fun has(block: ExpressionBuilder.() -> Unit) = add("has", block)
        fun all(block: ExpressionBuilder.() -> Unit) = add("all", block)
        fun any(block: ExpressionBuilder.() -> Unit) = add("any", block)
        fun eq(block: ExpressionBuilder.() -> Unit) = add("==", block)
        fun neq(block: ExpressionBuilder.() -> Unit) = add("!=", block)
        fun gt(block: ExpressionBuilder.() -> Unit) = add(">", block)
        fun gte(block: ExpressionBuilder.() -> Unit) = add(">=", block)
        fun lt(block: ExpressionBuilder.() -> Unit) = add("<", block)
        fun lte(block: ExpressionBuilder.() -> Unit) = add("<=", block)
        fun min(block: ExpressionBuilder.() -> Unit) = add("min", block)
        fun max(block: ExpressionBuilder.() -> Unit) = add("max", block)
        fun toNumber(block: ExpressionBuilder.() -> Unit) = add("to-number", block)
        fun toString(block: ExpressionBuilder.() -> Unit) = add("to-string", block)
        fun string(block: ExpressionBuilder.() -> Unit) = add("string", block)
        fun length(block: ExpressionBuilder.() -> Unit) = add("length", block)
        fun switchCase(block: ExpressionBuilder.() -> Unit) = add("case", block)
        fun concat(block: ExpressionBuilder.() -> Unit) = add("concat", block)
        fun accumulated() = addArgument(Expression("accumulated", emptyList()))
        fun zoom() = addArgument(Expression("zoom", emptyList()))

        fun build(): Expression = Expression(operator, ArrayList(arguments))
    }

    companion object {
        @JvmStatic
        fun literal(value: Any): Expression = Expression("literal", listOf(value))

        @JvmStatic
        fun build(operator: String, block: ExpressionBuilder.() -> Unit): Expression =
            ExpressionBuilder(operator).apply(block).build()
    }
}
