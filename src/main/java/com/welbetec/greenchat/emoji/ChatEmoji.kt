/*
 * The aliases add no types: ChatEmoji is EmojiItem, FaceAdapter is EmojiGridAdapter, and each pair
 * can be used interchangeably.
 */
package com.welbetec.greenchat.emoji

/**
 * The chat screen's names for one emoji cell and for the grid adapter of one page
 */
typealias ChatEmoji = EmojiItem

typealias FaceAdapter = EmojiGridAdapter
