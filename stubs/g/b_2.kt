// Stand-in: the obfuscated name of AndroidX's RequestMultiplePermissions contract.
package g

typealias b_2 = androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
