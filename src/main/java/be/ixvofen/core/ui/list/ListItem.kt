/*
 * Pairs a view type with the data bound for it, as adapters store and diff it.
 */
package be.ixvofen.core.ui.list

data class ListItem(val viewType: Int, val data: Any?)
