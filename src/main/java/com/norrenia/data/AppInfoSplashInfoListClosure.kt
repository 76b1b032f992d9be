/*
 * Subclasses Gson's TypeToken to keep the ArrayList<SplashInfo> generic type at runtime.
 */
package com.norrenia.data

import com.google.gson.reflect.TypeToken
import com.norrenia.data.remote.model.SplashInfo

class AppInfoSplashInfoListClosure : TypeToken<ArrayList<SplashInfo>>()
