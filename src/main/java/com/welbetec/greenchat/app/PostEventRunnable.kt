package com.welbetec.greenchat.app

/**
 * The new-message observer's name for the delayed event post
 */
internal typealias PostEventRunnable = PostEventTask
