package app.animation.model

/**
 * 一段动画：帧数
 */
class ProgressModel(val count: Int)
