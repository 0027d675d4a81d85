/*
 * Tests config reads on three kinds of source: the one DefaultConfigProvider builds from a started
 * app, a null source, and hand-built maps of values and manifest metadata. Strict reads throw
 * InvalidConfigException when the source or the metadata bundle is missing, while reads that take
 * a default fall back to it.
 */
package sdk.config

import app.runtime.core.sdk.config.access.DefaultConfigProvider
import app.topon.TopOnConfig
import com.chuanqu.gamexqqs.bundleOf
import com.chuanqu.gamexqqs.configs
import com.chuanqu.gamexqqs.startApp
import com.evdetia.gameshell.exception.InvalidConfigException
import com.evdetia.gameshell.platform.PlatformType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sdk.config.access.SdkConfigAccessor
import sdk.minigame.ChuanquSdkConfigs

@RunWith(RobolectricTestRunner::class)
class ConfigReadsTest {
    @Test
    fun theAppsProviderGivesTheCommonObjectsAndTheManifestsMetaData() {
        val activity = startApp()
        // The provided source carries the activity, the application and the platform, along with
        // the manifest metadata that the gid, app key, channel and tag reads come from.
        val config = ChuanquSdkConfigs(DefaultConfigProvider().provide(activity))
        assertSame(activity, config.getActivity())
        assertSame(activity.application, config.getApplication())
        assertEquals(PlatformType.Android, config.getPlatform())
        assertEquals(12, config.getGid())
        assertEquals("sample-app-key", config.getAppKey())
        assertEquals("official", config.getCustomChannel())
        assertEquals("gamexqqs", config.getAppTag())
        // True even with a false default, so the source's topon.debug value must be exactly true;
        // any other value gives false here.
        assertTrue(TopOnConfig(config.getConfigSource()).isDebug(false))
        // The same gid that getGid gives as the int 12 reads as the string 12.
        assertEquals("12", config.getString("chuanqu.gid"))
    }

    @Test
    fun aNullSourceThrowsOnStrictReadsAndGivesTheDefaultsElsewhere() {
        val config = SdkConfigAccessor(null)
        // A null source throws on getContext and getString, but getBoolean and getMetadataInt give
        // back their defaults.
        assertThrows(InvalidConfigException::class.java) { config.getContext() }
        assertThrows(InvalidConfigException::class.java) { config.getString("topon.appId") }
        assertTrue(config.getBoolean("flag", true))
        assertEquals(7, ChuanquSdkConfigs(null).getMetadataInt("chuanqu.gid", 7))
    }

    @Test
    fun getBooleanTakesOnlyABoolean() {
        assertTrue(SdkConfigAccessor(configs("flag" to true)).getBoolean("flag", false))
        // The string true is not a Boolean, so the default comes back.
        assertFalse(SdkConfigAccessor(configs("flag" to "true")).getBoolean("flag", false))
    }

    @Test
    fun missingMetaDataGivesTheIntDefaultButMakesTheStringReadThrow() {
        val config = ChuanquSdkConfigs(configs("other" to "x"))
        // With no metadata bundle at all, getGid falls back to 0 but getAppKey throws and names
        // the metadata key as the missing one.
        assertEquals(0, config.getGid())
        val error = assertThrows(InvalidConfigException::class.java) { config.getAppKey() }
        assertEquals(SdkConfigAccessor.METADATA_KEY, error.key)
        val withMetaData = ChuanquSdkConfigs(configs(SdkConfigAccessor.METADATA_KEY to bundleOf("chuanqu.gid" to 3)))
        // A bundle that lacks the key gives an empty app key rather than a throw.
        assertEquals("", withMetaData.getAppKey())
        assertEquals(3, withMetaData.getGid())
    }

    @Test
    fun isDebugTakesOnlyTheExactTrueAndAnEmptyValueGivesTheDefault() {
        fun debug(value: String, default: Boolean) = TopOnConfig(configs("topon.debug" to value)).isDebug(default)
        // Only lowercase true counts: TRUE and 1 give false even with a true default, while an
        // empty value gives the default.
        assertTrue(debug("true", false))
        assertFalse(debug("TRUE", true))
        assertFalse(debug("1", true))
        assertTrue(debug("", true))
        assertFalse(debug("", false))
    }
}
