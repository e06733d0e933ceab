/*
 * Pairs one ProgressModel with a mutable progress counter that starts at zero.
 */
package app.animation

import app.animation.model.ProgressModel

class ProgressHolder(val model: ProgressModel) {
    var progress = 0
}
