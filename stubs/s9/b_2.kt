// Stand-in: the obfuscated name of Gson's SerializedName.
package s9

typealias b_2 = com.google.gson.annotations.SerializedName
