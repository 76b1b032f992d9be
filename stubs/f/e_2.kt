// Stand-in: the obfuscated name of AndroidX's ActivityResultLauncher.
package f

typealias e_2<I> = androidx.activity.result.ActivityResultLauncher<I>
