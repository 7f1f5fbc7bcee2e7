/*
 * A star-projected alias, so users need not name the data type.
 */
package model

typealias LoadData = com.bumptech.glide.load.model.ModelLoader.LoadData<*>
