/*
 * A property delegate that stores a nullable String in PreferenceModel's preferences under key, or
 * under the property's name when key is null. When commit is true, writes use commit, which blocks
 * until stored; otherwise they use apply.
 */
package preferencedelegate

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import preferencemodel.PreferenceModel

class NullableStringPreference(
    private val default: String?,
    private val key: String?,
    private val commit: Boolean
) : ReadWriteProperty<PreferenceModel, String?> {
    override fun getValue(thisRef: PreferenceModel, property: KProperty<*>): String? =
        thisRef.preferences.getString(key ?: property.name, default)

    override fun setValue(thisRef: PreferenceModel, property: KProperty<*>, value: String?) {
        val editor = thisRef.preferences.edit().putString(key ?: property.name, value)
        if (commit) editor.commit() else editor.apply()
    }
}
