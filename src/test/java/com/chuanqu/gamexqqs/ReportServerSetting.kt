/*
 * Gives tests write access to the meta-data Robolectric serves for the app, so changes made before
 * a start are what its config lookups read.
 */
package com.chuanqu.gamexqqs

import android.os.Bundle
import com.yxkj.minigame.api.MiniGameAPI
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The manifest's meta-data as the app reads it, to change before the start. */
fun manifestMetaData(): Bundle {
    val app = RuntimeEnvironment.getApplication()
    return shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData
}

/** Points the manifest's report server setting at this machine, as the README's start does. */
fun pointReportServerAt(url: String) = manifestMetaData().putString(MiniGameAPI.API_URL_KEY, url)
