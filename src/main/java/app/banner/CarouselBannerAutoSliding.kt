/*
 * Shows a list of creative contents as a horizontal pager that moves forward by itself every five
 * seconds, with one dot per page below it. A timer thread launches each page change in the
 * composition's coroutine scope, and a disposable effect cancels that timer. For each page, the
 * title and subtitle decide whether an image-only card or a text card is drawn. A click on either
 * card goes through dispatchCreativeClick, which builds an Intent from the item's url and hands it
 * to onItemClicked with the page index.
 */
package app.banner

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import coil.request.ImageRequest
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.CreativeContent
import app.ui.components.ItemCard
import ui.theme.AppTheme

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CarouselBannerAutoSlidingCompose(
    items: List<CreativeContent>,
    modifier: Modifier,
    onPageChanged: (position: Int) -> Unit = {},
    onItemClicked: (intent: Intent, url: String, position: Int) -> Unit
) {
    // The list is captured on first composition with no key, so a different items list passed in
    // later is not shown, and pageCount stays as it was.
    val contentList = remember { items }
    val pageCount = contentList.count()
    val pagerState = rememberPagerState(pageCount = { pageCount })
    val coroutineScope = rememberCoroutineScope()
    // The timer is created once and kept across recompositions. It is not a daemon thread. Its
    // first tick comes 5000 ms after creation and then one comes every 5000 ms. run() executes on
    // the timer's own thread, so it only launches the page change into the composition's coroutine
    // scope.
    val timer = remember {
        Timer(false).apply {
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    coroutineScope.launch {
                        // With 3 pages the ticks animate from page 0 to 1 and from 1 to 2. At page
                        // 2, which equals pageCount - 1, the next tick jumps straight back to page
                        // 0 without animation.
                        if (pagerState.currentPage < pageCount - 1) {
                            pagerState.animateScrollToPage(pagerState.currentPage + 1)
                        } else {
                            pagerState.scrollToPage(0)
                        }
                    }
                }
            }, 5000L, 5000L)
        }
    }
    // Keyed on the current page, so this runs once for the initial page 0 and again after every
    // page change, whether a swipe or a timer tick caused it.
    LaunchedEffect(pagerState.currentPage) {
        onPageChanged.invoke(pagerState.currentPage)
    }
    // Cancelling on dispose stops the timer thread when the composable leaves the composition.
    // Otherwise ticks would keep launching scrolls after the screen is gone.
    DisposableEffect(LocalLifecycleOwner.current) {
        onDispose {
            timer.cancel()
        }
    }
    Box(modifier = modifier.fillMaxWidth().wrapContentSize(), contentAlignment = Alignment.TopCenter) {
        Column {
            // beyondViewportPageCount equal to pageCount keeps every page composed, not just the
            // visible neighbours.
            HorizontalPager(
                modifier = Modifier.fillMaxWidth().wrapContentSize(),
                state = pagerState,
                beyondViewportPageCount = pageCount,
            ) {
                // it is the page index. It is also passed on as the click position.
                val creativeContent = contentList[it]

                // The image-only card is used only when both title and subtitle are null or empty.
                // A null creative counts as empty for both. Any non-empty title, or a non-empty
                // subtitle alone, gives the text card.
                if (creativeContent.creative?.title.isNullOrEmpty()) {
                    if (creativeContent.creative?.subtitle.isNullOrEmpty()) {
                        bannerImageOnly(creativeContent = creativeContent) {
                            dispatchCreativeClick(
                                creativeContent = creativeContent,
                                onItemClicked = onItemClicked,
                                position = it
                            )
                        }
                    } else {
                        bannerWithTitle(creativeContent = creativeContent) {
                            dispatchCreativeClick(
                                creativeContent = creativeContent,
                                onItemClicked = onItemClicked,
                                position = it
                            )
                        }
                    }
                } else {
                    bannerWithTitle(creativeContent) {
                        dispatchCreativeClick(
                            creativeContent = creativeContent,
                            onItemClicked = onItemClicked,
                            position = it
                        )
                    }
                }
            }
            // With a single page there is nothing to show progress through, so no dots are drawn.
            if (pageCount > 1) {
                pageIndicators(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(
                            top = dimensionResource(
                                id =
                                R.dimen.vertical_spacing_small,
                            ),
                        ),
                    pageCount = pageCount,
                    currentPage = pagerState.currentPage,
                )
            }
        }
    }
}

/**
 * Card of fixed banner height with the title pinned to the top-start corner and the subtitle
 * directly below it, also start-aligned. A null creative, title or subtitle is shown as empty
 * text. A null onClick makes the click a no-op, but the card stays clickable.
 */
@Composable
fun bannerWithTitle(creativeContent: CreativeContent, onClick: (() -> Unit)? = null) {
    ItemCard(
        modifier = Modifier
            .background(
                color = AppTheme.spColors.lightBackground,
            )
            .fillMaxWidth()
            .height(
                dimensionResource(R.dimen.carousel_banner_auto_sliding_height),
            ).clickable(
                onClick = { onClick?.invoke() },
            ),
        border = BorderStroke(dimensionResource(R.dimen.border_stroke_1dp), AppTheme.spColors.dividerBg),
        elevation = AppTheme.cardElevation.smallElevation,
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize(),
        ) {
            val (titleRef, subtitleRef) = createRefs()
            Text(
                text = creativeContent.creative?.title.orEmpty(),
                modifier = Modifier.constrainAs(titleRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
            )
            Text(
                text = creativeContent.creative?.subtitle.orEmpty(),
                modifier = Modifier.constrainAs(subtitleRef) {
                    top.linkTo(titleRef.bottom)
                    start.linkTo(parent.start)
                },
            )
        }
    }
}

/**
 * Card of the same fixed height that loads creative.source through Coil and shows the broken-image
 * drawable as the placeholder. A null creative or source is requested as an empty string.
 */
@Composable
fun bannerImageOnly(creativeContent: CreativeContent, onClick: (() -> Unit)? = null) {
    ItemCard(
        modifier = Modifier
            .background(
                color = AppTheme.spColors.lightBackground,
            )
            .fillMaxWidth()
            .height(
                height = dimensionResource(R.dimen.carousel_banner_auto_sliding_height),
            ).clickable(
                onClick = { onClick?.invoke() },
            ),
        border = BorderStroke(width = dimensionResource(R.dimen.border_stroke_1dp), color = AppTheme.spColors.dividerBg),
        elevation = AppTheme.cardElevation.smallElevation,
    ) {
        AsyncImage(
            model =
            ImageRequest.Builder(LocalContext.current)
                .data(creativeContent.creative?.source ?: "").build(),
            contentDescription = "",
            modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentSize(),
            placeholder = painterResource(id = R.drawable.broken_image_wide),
        )
    }
}

/**
 * Draws one circular dot per page in a lazy row. The dot whose index equals currentPage uses the
 * primary color and the rest use the unfocused color. A spacer follows every dot except the last,
 * so for 3 pages the row is dot, gap, dot, gap, dot.
 */
@Composable
fun pageIndicators(
    modifier: Modifier,
    pageCount: Int,
    currentPage: Int,
) {
    LazyRow(modifier = modifier) {
        items(
            pageCount,
            itemContent = { i ->
                val color = if (i == currentPage) AppTheme.spColors.primary else AppTheme.spColors.unfocused
                Box(
                    modifier =
                    Modifier
                        .size(dimensionResource(R.dimen.dimen_size_h8))
                        .clip(CircleShape)
                        .background(
                            color = color,
                        ),
                )
                if (i < pageCount - 1)
                    Spacer(modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.space)))
            },
        )
    }
}

fun dispatchCreativeClick(
    creativeContent: CreativeContent,
    onItemClicked: (intent: Intent, url: String, position: Int) -> Unit,
    position: Int,
) {
    // The empty-string check turns "" into null, so a missing or empty url produces no Intent and
    // no callback at all. The Intent carries the parsed url as its data and the creative's caption
    // under "extra_title". It sets no action or component, so the receiver of onItemClicked
    // decides what to launch. The callback also gets the raw url string and the page position.
    creativeContent.creative?.url?.let { it.ifEmpty { null } }?.also {
        Intent().apply {
            data = Uri.parse(it)
            putExtra("extra_title", creativeContent.creative?.caption)
        }.also { intent ->
            onItemClicked(intent, it, position)
        }
    }
}
