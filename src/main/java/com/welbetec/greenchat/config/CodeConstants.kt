/*
 * Keeps the codes as instance fields. Callers read them through the shared instance, for example
 * CodeConstants.instance.getCodeFour() from Java.
 */
package com.welbetec.greenchat.config

/**
 * bossEvent 推送的类型
 */
class CodeConstants private constructor() {
    val codeFour = 4
    val codeSix = 6
    val codeEight = 8
    val codeTen = 10
    val codeEleven = 11
    val codeSixteen = 16
    val codeEighteen = 18

    companion object {
        @JvmField
        val instance = CodeConstants()
    }
}
