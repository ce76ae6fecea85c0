package tour

/**
 * Where the charging-point list's landing tour stands: whether a tip is showing, the index of the
 * next tip out of [total], and each tip's title and text.
 */
class TourToolTipController(
    var isShowing: Boolean,
    var currentIndex: Int,
    val total: Int,
    val titles: List<String>,
    val contents: List<String>
)
