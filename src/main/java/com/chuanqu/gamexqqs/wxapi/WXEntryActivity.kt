/*
 * Receives WeChat's callback intent, reads the app id through WxConfig over the same config lookup
 * the plugins use, hands the intent to the WeChat API and closes without showing anything.
 */
package com.chuanqu.gamexqqs.wxapi

import android.app.Activity
import android.os.Bundle
import app.runtime.core.sdk.config.access.DefaultConfigProvider
import app.wxopen.WxConfig
import app.wxopen.WxOpenEvents
import com.evdetia.gameshell.utils.EventUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat answers here: each response goes on to WxOpenSdk as WxOpenEvents.responseEvent.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appId = WxConfig(DefaultConfigProvider().provide(this)).appId
        WXAPIFactory.createWXAPI(this, appId, false).handleIntent(intent, this)
        // finish() comes right after handleIntent, so this activity does nothing but dispatch.
        finish()
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        // The response, null or not, goes on the bus under the param "resp".
        EventUtils.send(WxOpenEvents.responseEvent, mapOf("resp" to resp))
    }
}
