/*
 * Told when the splash ends; the main screen tests set it on SplashLayout.
 */
package splash

interface SplashCallBack {
    fun onSplashEnd()
}
