package com.welbetec.greenchat.request

/**
 * 编辑资料：昵称、性别、生日、简介
 */
class EditInformationRequest(val nickName: String, val sex: Int, val birthday: String, val intro: String)
