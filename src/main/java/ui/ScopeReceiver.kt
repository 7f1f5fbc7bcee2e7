/*
 * A marker interface with no members, passed to ScopeFunction.applyScoped as its scope.
 */
package ui

interface ScopeReceiver
