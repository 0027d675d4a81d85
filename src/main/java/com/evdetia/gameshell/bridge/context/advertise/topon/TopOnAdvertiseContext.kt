package com.evdetia.gameshell.bridge.context.advertise.topon

/**
 * Bound under Advertise. The ad plugins offer the game page nothing to call yet.
 */
class TopOnAdvertiseContext
