/*
 * Immutable holder of one state value, kept as a String.
 */
package com.welbetec.greenchat.request

class RankingOnlineStateRequest(val state: String)
