/*
 * Immutable holder of one code String; nothing here validates it.
 */
package com.welbetec.greenchat.request

class InvitationRequest(val code: String)
