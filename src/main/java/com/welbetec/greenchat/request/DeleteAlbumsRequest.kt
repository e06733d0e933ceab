package com.welbetec.greenchat.request

/**
 * albums 为 [{"url":..,"status":..}] 形式的 JSON
 */
class DeleteAlbumsRequest(val albums: String)
