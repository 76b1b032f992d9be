/*
 * Picks the share target in MainViewModel.sendSns: KakaoTalk or a chooser.
 */
package com.norrenia.ui.main

enum class SendSnsKey { KAKAO, ETC }
