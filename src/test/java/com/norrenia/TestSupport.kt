package com.norrenia

import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import server.ApiServer

/**
 * Only calls made after this reach the new server, since the app reads the property per call.
 */
fun apiServer(server: ApiServer = ApiServer()) = server.also { System.setProperty("norrenia.api", it.url) }

// Runs the main looper, 10 ms at a time, until the check holds
fun until(check: () -> Boolean) {
    // At least 300 × 20 ms, about 6 s, before failing.
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        if (check()) return
        Thread.sleep(10)
    }
    throw AssertionError("timed out")
}

// Lets calls that change nothing come back
fun settle() {
    // Gives background calls 300 ms, then runs whatever they posted to the main looper.
    Thread.sleep(300)
    shadowOf(Looper.getMainLooper()).idle()
}
