/*
 * Two ways to apply: applyScoped also receives a ScopeReceiver. Both take and return untyped
 * values.
 */
package ui

/**
 * A function applied to a value, with or without a receiver scope.
 */
interface ScopeFunction {

    fun applyScoped(scope: ScopeReceiver, value: Any?): Any?

    fun applyFunction(value: Any?): Any?
}
