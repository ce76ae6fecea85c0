/*
 * Groups animations so that one update, duration or start time reaches the set and each of its
 * children. Only the set's own update result decides whether the group continues. Its children's
 * results are ignored.
 */
package app.gl.animation

class GlAnimationSet : GlAnimation() {
    val children = ArrayList<GlAnimation>()

    override fun update(time: Long, glObject: GlObject): Boolean {
        val continuing = super.update(time, glObject)
        // Children run after the set's own step, each with the same time and object.
        children.forEach { it.update(time, glObject) }
        return continuing
    }

    override fun isFinished(): Boolean {
        return finished
    }

    override fun setDuration(duration: Long) {
        this.duration = duration
        this.endTime = this.startTime + duration
        // Each child takes the set's duration, replacing its own.
        children.forEach { it.setDuration(duration) }
    }

    override fun setStartTime(startTime: Long) {
        this.startTime = startTime
        this.endTime = this.startTime + duration
        children.forEach { it.setStartTime(startTime) }
    }

    fun addChild(child: GlAnimation) {
        children.add(child)
    }
}
