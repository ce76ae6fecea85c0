package sg.com.brilalor.spservices.activity

/**
 * The slide with which BaseActivity.showFragmentWithTransition brings a fragment in: from the right
 * (back slides it out to the right) or up from the bottom (back slides it down).
 */
enum class ActivityTransition {
    SLIDE_LEFT_RIGHT, SLIDE_UP_DOWN
}
