/*
 * An empty marker interface; any class may implement it without adding members.
 */
package imaging

interface LoaderState
