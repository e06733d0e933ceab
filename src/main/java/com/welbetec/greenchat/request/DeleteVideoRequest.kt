package com.welbetec.greenchat.request

/**
 * videos 为 [{"unid":..,"status":..}] 形式的 JSON
 */
class DeleteVideoRequest(val videos: String)
