package com.welbetec.greenchat.bean

import app.base.bean.BaseResult

/**
 * 通话心跳的应答，没有 dataCollection 外壳
 */
class VideoHeartBean : BaseResult()
