/*
 * Holds process-wide state for the MiniGameAPI reporting SDK and forwards user lifecycle events to
 * it. initialize reads and validates the config into the private fields and initialises
 * MiniGameAPI; onLogin must follow so userId is set before register, login or cash-out reporting
 * use it. Cash-out reports go through HttpEventSender as a GET request whose data is a JSON string
 * of signed parameters built by getSignedParams.
 */
package com.evdetia.gameshell.sdk.define.caw

import android.content.Context
import android.os.Build
import android.os.Handler
import android.util.Log
import com.alibaba.fastjson.JSON
import com.evdetia.gameshell.exception.InvalidConfigException
import com.evdetia.gameshell.sdk.define.http.HttpClientSdk
import com.evdetia.gameshell.sdk.define.http.HttpRequestMethods
import com.yxkj.minigame.api.MiniGameAPI
import app.runtime.core.bridge.context.http.request.HttpRequest
import game.shell.core.plugin.sdk.params.user.CashOutParams
import game.shell.core.plugin.sdk.params.user.LoginParams
import sdk.config.access.ConfigSource
import sdk.http.events.HttpEventSender
import sdk.minigame.ChuanquSdkConfigs
import net.rentarex.Md5Util

object MiniGameSdk {
    private const val TAG = "MiniGameSdk"

    private var appContext: Context? = null
    private var gameId: Int = 0
    private var userId: String = ""
    private var appKey: String = ""
    private var channel: String = ""
    private var apiUrl: String = ""

    /**
     * Fields are assigned before they are checked, so a false return can leave appContext or
     * gameId already set; channel and apiUrl are taken as given without validation.
     */
    @Throws(InvalidConfigException::class)
    fun initialize(configs: ConfigSource?): Boolean {
        val cfgs = ChuanquSdkConfigs(configs)

        // config context
        appContext = cfgs.getContext()
        if(appContext == null) {
            return false
        }

        // config game id
        gameId = cfgs.getGid()
        if(gameId <= 0) {
            Log.e(TAG, "initialize: invalid gid! gid=>[$gameId], configs=>[$cfgs]")
            return false
        }

        // config app key
        appKey = cfgs.getAppKey()
        if(appKey.isEmpty()) {
            Log.e(TAG, "initialize: invalid appkey! configs=>[$cfgs]")
            return false
        }

        // config channel
        channel = cfgs.getCustomChannel()

        // config report server address
        apiUrl = cfgs.getMetadataString(MiniGameAPI.API_URL_KEY)

        // init minigame api instance
        MiniGameAPI.getInstance().init(appContext, gameId, appKey, channel)

        return true
    }

    /**
     * Register is sent immediately for new users, while login is posted 2000 ms later, so register
     * reaches MiniGameAPI first. The no-argument Handler binds to the calling thread's Looper, so
     * this must run on a thread that has one.
     */
    fun onLogin(params: LoginParams) {
        // config user id
        userId = params.getUserId()

        // notify register if needed
        if(params.isNewUser()) sendRegisterEvent()

        // notify login
        Handler().postDelayed( { sendLoginEvent() }, 2000)
    }

    /**
     * Returns silently when signing yields null; the listener only logs the outcome, so failures
     * are not surfaced to the caller.
     */
    fun onCashOutSuccess(params: CashOutParams) {
        try {
            val args = getSignedParams(hashMapOf(
                Pair("money", params.getMoney().toString()),
                Pair("money_type", params.getMoneyType())
            ))?: return

            val request = HttpRequest().apply {
                // The endpoint name is appended directly, so apiUrl must already end with the
                // separator the server expects.
                setUrl(apiUrl + "withdrawalLog")
                setData(args)
            }

            HttpEventSender.sendRequest(
                request, HttpRequestMethods.GET, object : HttpClientSdk.ResponseListener {
                    override fun onResult(success: Boolean, contentOrMessage: String?) {
                        Log.d(TAG, "onCashOutSuccess: success=>[$success], contentOrMessage=>[$contentOrMessage]")
                    }
                })
        } catch (e: Exception) {
            Log.e(TAG, "onCashOutSuccess: params=>[$params]", e)
        }
    }

    private fun sendRegisterEvent() {
        try {
            MiniGameAPI.getInstance().register(appContext, userId, "", GenderType.None.ordinal)
        }catch (e: Exception) {
            Log.e(TAG, "sendRegisterEvent: usid=>[$userId]", e)
        }
    }

    private fun sendLoginEvent() {
        try {
            MiniGameAPI.getInstance().login(appContext, userId, "")
        } catch (e: Exception) {
            Log.e(TAG, "sendLoginEvent: usid=>[$userId]", e)
        }
    }

    private fun sendAdClickEvent(pointId: String) {
        try {
            MiniGameAPI.getInstance().adClick(appContext, userId, "", pointId)
        } catch (e: Exception) {
            Log.e(TAG, "sendLoginEvent: usid=>[$userId], pointId=>[$pointId]", e)
        }
    }

    /**
     * Example: gid 12, openid "u1", os "android", ts "1000" sort by key to gid, openid, os, ts,
     * giving "12u1android1000" plus appKey as the MD5 input. Sign, channel, device and extraParams
     * are added after hashing and are not covered by the signature; on a key clash, extraParams
     * values win in the merged map.
     */
    private fun getSignedParams(extraParams: HashMap<String, Any>): String? {
        try {
            val params = mutableMapOf<String, Any>(
                Pair("gid", gameId),
                Pair("openid", userId),
                Pair("os", "android"),
                Pair("ts", (System.currentTimeMillis() / 1000).toString())
            )

            // values are joined in key order to build the text to sign
            var originalText = ""
            params.toSortedMap().iterator().forEach {
                originalText += it.value
            }

            Md5Util.md5(originalText + appKey)?.let {
                params["sign"] = it
                params["channel"] = channel
                params["device"] = Build.MODEL
                return JSON.toJSONString(params + extraParams)
            }
            return null
        } catch (e: Exception) {
            Log.e(TAG, "getSignedParams: ", e)
            return null
        }
    }

    /**
     * register receives the ordinal, so None is 0, Male 1 and Female 2; reordering the entries
     * changes the values sent.
     */
    enum class GenderType {
        None,
        Male,
        Female
    }
}
