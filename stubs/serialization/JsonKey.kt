// Stand-in: the JSON field-name annotation under its lost name, Gson's SerializedName.
package serialization

typealias JsonKey = com.google.gson.annotations.SerializedName
