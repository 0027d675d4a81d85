package com.chuanqu.gamexqqs

import com.yxkj.minigame.api.MiniGameAPI
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Points the manifest's report server setting at this machine, as the README's start does. */
fun pointReportServerAt(url: String) {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
        .applicationInfo!!.metaData.putString(MiniGameAPI.API_URL_KEY, url)
}
