/*
 * Groups the integer codes that RomUtils.getRomType returns; zero means no check matched.
 */
package rom

/**
 * 手机系统类型
 */
class RomType {
    object Codes {
        fun miui() = 1
        fun meizu() = 2
        fun androidM() = 3
        fun unknown() = 0
    }
}
