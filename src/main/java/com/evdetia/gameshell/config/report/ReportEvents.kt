/*
 * Enumerates named report events grouped by area: app launch, package extraction and upgrade,
 * activity and workflow steps, login, the request-to-error lifecycle of four ad formats, and two
 * third-party SDK signals.
 */
package com.evdetia.gameshell.config.report

enum class ReportEvents {
    /**
     * Ordinals follow declaration order, so inserting an entry in the middle shifts the ordinal of
     * every later entry; appending at the end keeps existing ordinals stable.
     */
    ApplicationLaunch,

    // package events
    BuiltinPackageExtractSuccess,
    BuiltinPackageExtractFailed,
    PackageUpgradeSuccess,
    PackageUpgradeFailed,

    // activity events
    ActivityExecuteMain,
    ActivityInitSdkCenter,
    ActivityWorkflowException,
    ActivityNoWorkflow,
    ActivityPageLoadFinish,

    // Workflow events
    WorkflowStart,
    WorkflowInitWebViewSetting,
    WorkflowInitWebChromeClient,
    WorkflowInitWebViewClient,
    WorkflowInitScriptInterface,
    WorkflowInitWebViewJavascriptMonitor,
    WorkflowFinish,

    // login events
    LoginFinish,
    LoginSuccess,

    // splash ad events
    SplashRequest,
    SplashLoaded,
    SplashDisplay,
    SplashClick,
    SplashClose,
    SplashComplete,
    SplashError,

    // reward video events
    RewardVideoRequest,
    RewardVideoLoaded,
    RewardVideoDisplay,
    RewardVideoClick,
    RewardVideoReward,
    RewardVideoComplete,
    RewardVideoError,

    // interstitial ad events
    InterstitialAdRequest,
    InterstitialAdLoaded,
    InterstitialAdDisplay,
    InterstitialAdClick,
    InterstitialAdComplete,
    InterstitialAdError,

    // mrec ad events
    MRecAdRequest,
    MRecAdLoaded,
    MRecAdDisplay,
    MRecAdClick,
    MRecAdComplete,
    MRecAdError,

    // third party sdk events
    UMengSdkInitialized,
    AppsFlyerSdkOrganicUser
}
