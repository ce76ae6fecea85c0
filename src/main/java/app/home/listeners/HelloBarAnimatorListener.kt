package app.home.listeners

import android.animation.Animator
import sg.com.brilalor.spservices.widget.home.HelloBarAutoSlidingView

/**
 * At the completion of animation, scroll to next view
 */
class HelloBarAnimatorListener(
    val view: HelloBarAutoSlidingView,
    val index: Int
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        // scroll to next item after a delay
        view.autoSlideHandler?.postDelayed(HelloBarScrollTask(view, index), 1000L)
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
