/*
 * Standalone helpers for a Compose-style UI: finding a node's coordinator, layout node and owner,
 * focus search beyond bounds, string resources, geometry conversion, pointer-change tests, list
 * index checks, binary searches and trailing-zero counting. A few build on others:
 * requireOwnerCoordinator uses requireLayoutNode, getPosition and isPositionUnspecified share
 * getPositionInternal, isOutOfBoundsWithin falls back to isPointOutsideSize, and checkMainThread
 * uses isMainThread. No state is shared, and several helpers throw IllegalStateException when a
 * required value is null.
 */
package app.compose;
import kotlin.Unit;

import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.i1_2;
import androidx.compose.ui.platform.n1_2;
import androidx.compose.ui.platform.p1_2;

import app.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import app.common.CommonUtils;

import app.layout.LayoutFlags;

import strings.Composer;
import strings.SelectionAdapter;
import strings.ComposableLambdas;

import app.helpers.BaseViewModel2;

import app.codec.AnalyticsEvent;
import app.codec.TextComposable;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function1;

import app.positioning.BeyondBoundsSearcher;
import app.positioning.FragmentLiveDataObserver;
import app.positioning.PlacedComponent;

import app.nodes.ChainCoordinator;
import app.nodes.NodeHost;
import app.nodes.TreeNode;

import kotlin.Unit;

import app.animation.AnimatedValue;
import app.animation.FieldValueObserver;
import app.animation.BaseScreenFragment;
import app.animation.FloatVector;

import app.focus.Directions;
import app.focus.FocusItem;

import app.geometry.Bounds;
import app.geometry.PackedOffset;
import app.geometry.PackedRadius;
import app.geometry.PackedSize;
import app.geometry.RoundedBounds;

import app.intervals.RangeList;

import app.types.FloatType;

import app.ui.Modifier;

public class LayoutUtilsKt {
    /**
     * Starts from the coordinator of the node's own node(), which must be non-null. When the node
     * is that coordinator's tail and LayoutFlags.includesSelf accepts i, it moves to the wrapped
     * coordinator, which must also be non-null.
     */
    public static final ChainCoordinator requireCoordinatorOrNext(TreeNode node, int i) {
        Intrinsics.checkNotNullParameter(node, "$this$requireCoordinator");
        ChainCoordinator coordinator = node.node().coordinator;
        Intrinsics.checkNotNull(coordinator);
        if (coordinator.tail() == node && LayoutFlags.includesSelf(i)) {
            coordinator = coordinator.wrapped;
            Intrinsics.checkNotNull(coordinator);
        }
        return coordinator;
    }

    /**
     * Throws IllegalStateException when the node has no coordinator yet, so callers never receive
     * null.
     */
    public static final androidx.compose.ui.node.b_2 requireLayoutNode(TreeNode node) {
        Intrinsics.checkNotNullParameter(node, "<this>");
        ChainCoordinator coordinator = node.node().coordinator;
        if (coordinator != null) {
            return coordinator.layoutNode;
        }
        throw new IllegalStateException("Required value was null.".toString());
    }

    /**
     * Goes through requireLayoutNode, so it throws both for a node without a coordinator and for a
     * layout node whose h is null.
     */
    public static final NodeHost requireOwnerCoordinator(TreeNode node) {
        NodeHost host = requireLayoutNode(node).h;
        if (host != null) {
            return host;
        }
        throw new IllegalStateException("Required value was null.".toString());
    }

    /**
     * Returns null without searching when the item has no searcher. Otherwise directions 5, 6, 3
     * and 4 are passed through unchanged, while 1 and 2 are swapped, so a direction matching 1
     * searches with 2. A direction matching none of the six throws IllegalStateException.
     */
    public static final <T> T searchBeyondBounds(FocusItem item, int i, Function1<? super BeyondBoundsSearcher.Scope, ? extends T> function1) {
        T t;
        int i2;
        BeyondBoundsSearcher searcher = item.searcher;
        if (searcher != null) {
            if (Directions.same(i, 5)) {
                i2 = 5;
            } else if (Directions.same(i, 6)) {
                i2 = 6;
            } else if (Directions.same(i, 3)) {
                i2 = 3;
            } else if (Directions.same(i, 4)) {
                i2 = 4;
            } else if (Directions.same(i, 1)) {
                i2 = 2;
            } else if (Directions.same(i, 2)) {
                i2 = 1;
            } else {
                throw new IllegalStateException("Unsupported direction for beyond bounds layout".toString());
            }
            t = searcher.search(i2, function1);
        } else {
            t = null;
        }
        return t;
    }

    /**
     * Class name, '@', then the identity hash in lowercase hex padded to at least seven digits;
     * anonymous classes use getName. Example: class Foo with identity hash 255 gives
     * "Foo@00000ff".
     */
    public static final String identityToString(Object obj, String str) {
        String simpleName = obj.getClass().isAnonymousClass() ? obj.getClass().getName() : obj.getClass().getSimpleName();
        String hash = String.format("%07x", Arrays.copyOf(new Object[]{Integer.valueOf(System.identityHashCode(obj))}, 1));
        Intrinsics.checkNotNullExpressionValue(hash, "format(format, *args)");
        return simpleName + '@' + hash;
    }

    /**
     * Looks up resources through LayoutFlags.resources with the composer and returns the string
     * for id, checked non-null.
     */
    public static final String getStringResource(int id, Composer composer, int i) {
        Function3 function3 = ComposableLambdas.lambda;
        String string = LayoutFlags.resources(composer, 0).getString(id);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(id)");
        return string;
    }

    /**
     * Same lookup as getStringResource, with a copy of objArr passed as the format arguments.
     */
    public static final String getFormattedStringResource(int i, Object[] objArr, Composer composer, int i2) {
        Function3 function3 = ComposableLambdas.lambda;
        String string = LayoutFlags.resources(composer, 0).getString(i, Arrays.copyOf(objArr, objArr.length));
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(id, *formatArgs)");
        return string;
    }

    /**
     * Each float edge is cast to int, truncating toward zero: 1.9 becomes 1 and -1.9 becomes -1.
     */
    public static final Rect toAndroidRect(Bounds bounds) {
        Intrinsics.checkNotNullParameter(bounds, "<this>");
        return new Rect((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom);
    }

    /**
     * Bit 2 of the mask i replaces any passed f2 with 0.01; f is always used. Example: i = 2 and
     * f2 = 0.5 still builds the value with 0.01.
     */
    public static AnimatedValue createFloatAnimatable$default(float f, float f2, int i) {
        if ((i & 2) != 0) {
            f2 = 0.01f;
        }
        return new AnimatedValue(Float.valueOf(f), FieldValueObserver.converter(FloatType.INSTANCE), Float.valueOf(f2), "Animatable");
    }

    /**
     * Repacks the x and y of radius j and gives that one value to all four corners.
     */
    public static final RoundedBounds roundRectOf(float f, float f2, float f3, float f4, long j) {
        long c = DimenHelper.pack(PackedRadius.x(j), PackedRadius.y(j));
        return new RoundedBounds(f, f2, f3, f4, c, c, c, c, null);
    }

    /**
     * Walks the layout node's children from the last index down to 0, adding each child's Y.e, so
     * vector receives them in reverse child order; no children means nothing is added.
     */
    public static final void collectNodeLayouts(androidx.compose.runtime.collection.b_2 vector, Modifier.c_2 node) {
        androidx.compose.runtime.collection.b_2 children = requireLayoutNode(node).z();
        int i = children.c;
        if (i > 0) {
            int i2 = i - 1;
            Object[] content = children.a;
            do {
                vector.b(((androidx.compose.ui.node.b_2) content[i2]).Y.e);
                i2--;
            } while (i2 >= 0);
        }
    }

    // Binary search for the entry whose start index is the greatest one not above i.
    public static final int findNearestIndex(androidx.compose.runtime.collection.b_2 vector, int i) {
        // Assumes entries sorted by start. Example with starts 0, 10, 20 and i = 15: the middle
        // entry starts at 10, and the next at 20 exceeds 15, so it returns 1. An empty vector
        // returns 0, and so does an i below every start.
        int i2 = vector.c - 1;
        int i3 = 0;
        while (i3 < i2) {
            int i4 = ((i2 - i3) / 2) + i3;
            Object[] entries = vector.a;
            int i5 = ((RangeList.Entry) entries[i4]).start;
            if (i5 != i) {
                if (i5 < i) {
                    i3 = i4 + 1;
                    // Stops at mid once the next entry starts beyond i, because mid is then the
                    // last start not above i.
                    if (i >= ((RangeList.Entry) entries[i3]).start) {
                        continue;
                    }
                } else {
                    i2 = i4 - 1;
                    continue;
                }
            }
            i3 = i4;
            break;
        }
        return i3;
    }

    /**
     * Accepts 0 through size - 1; an empty list rejects every index.
     */
    public static final void checkIndex(List<?> list, int i) {
        int size = list.size();
        if (i < 0 || i >= size) {
            throw new IndexOutOfBoundsException(StringConcat.concat("Index ", i, " is out of bounds. The list has ", size, " elements."));
        }
    }

    /**
     * Checks in order: an inverted range throws IllegalArgumentException before the bounds are
     * tested, then a negative fromIndex or a toIndex past size throws. toIndex equal to size
     * passes, so size 3 accepts 1..3.
     */
    public static final void checkSubRange(List<?> list, int i, int i2) {
        int size = list.size();
        if (i > i2) {
            throw new IllegalArgumentException(StringConcat.concat("Indices are out of order. fromIndex (", i, ") is greater than toIndex (", i2, ")."));
        } else if (i < 0) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("fromIndex (");
            sb2.append(i);
            sb2.append(") is less than 0.");
            throw new IndexOutOfBoundsException(sb2.toString());
        } else if (i2 > size) {
            throw new IndexOutOfBoundsException(CharConcat.concat("toIndex (", i2, ") is more than than the list size (", size, ')'));
        }
    }

    /**
     * Assumes ascending order; returns the match's index or -(insertion point + 1). Example:
     * searching 4 in {1, 3, 5} ends with i2 = 2 and returns -3; an empty array returns -1. The
     * unsigned shift keeps the midpoint correct if the sum overflows.
     */
    public static final int binarySearchInts(int[] iArr, int i) {
        int length = iArr.length - 1;
        int i2 = 0;
        while (i2 <= length) {
            int i3 = (i2 + length) >>> 1;
            int i4 = iArr[i3];
            if (i > i4) {
                i2 = i3 + 1;
            } else if (i >= i4) {
                return i3;
            } else {
                length = i3 - 1;
            }
        }
        return -(i2 + 1);
    }

    /**
     * Wraps f and f2 as FloatVector, passes them to targetValue of the spec vectorized with the
     * float converter, and unwraps the result.
     */
    public static final float animateFloatWithSpring(BaseScreenFragment<Float> baseScreenFragment, float f, float f2) {
        Intrinsics.checkNotNullParameter(baseScreenFragment, "<this>");
        return ((FloatVector) baseScreenFragment.vectorize(FieldValueObserver.converter(FloatType.INSTANCE)).targetValue(new FloatVector(f), new FloatVector(f2))).value;
    }

    /**
     * True only for an unconsumed change from not pressed to pressed.
     */
    public static final boolean isEnteringBeyond(TextComposable textComposable) {
        Intrinsics.checkNotNullParameter(textComposable, "<this>");
        return !textComposable.isConsumed() && !textComposable.previousPressed && textComposable.pressed;
    }

    /**
     * Same press transition, but consumed changes count too.
     */
    public static final boolean isBeforeBounds(TextComposable textComposable) {
        Intrinsics.checkNotNullParameter(textComposable, "<this>");
        return !textComposable.previousPressed && textComposable.pressed;
    }

    /**
     * True only for an unconsumed change from pressed to not pressed.
     */
    public static final boolean isAfterBounds(TextComposable textComposable) {
        Intrinsics.checkNotNullParameter(textComposable, "<this>");
        return !textComposable.isConsumed() && textComposable.previousPressed && !textComposable.pressed;
    }

    /**
     * Same release transition, but consumed changes count too.
     */
    public static final boolean isBeyondBounds(TextComposable textComposable) {
        Intrinsics.checkNotNullParameter(textComposable, "<this>");
        return textComposable.previousPressed && !textComposable.pressed;
    }

    /**
     * Fails through CommonUtils.checkState whenever called off the main looper's thread.
     */
    public static void checkMainThread() {
        CommonUtils.checkState(isMainThread(), "Not in application's main thread");
    }

    /**
     * Passes the composer's scope to composer.u before returning it; throws IllegalStateException
     * when there is none.
     */
    public static final SelectionAdapter requireRecomposeScope(Composer composer, int i) {
        Function3 function3 = ComposableLambdas.lambda;
        SelectionAdapter scope = composer.b();
        if (scope != null) {
            composer.u(scope);
            return scope;
        }
        throw new IllegalStateException("no recompose scope found".toString());
    }

    public static final void throwInvalidApplier() {
        throw new IllegalStateException("Invalid applier".toString());
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * Edges count as inside: for size 100x50 the point (100, 50) is inside, while (100.5, 0) and
     * (-0.1, 10) are outside.
     */
    public static final boolean isPointOutsideSize(TextComposable textComposable, long j) {
        long j2 = textComposable.position;
        float d = PackedOffset.x(j2);
        float e = PackedOffset.y(j2);
        int c = BaseViewModel2.width(j);
        int b = BaseViewModel2.height(j);
        return d < 0.0f || d > ((float) c) || e < 0.0f || e > ((float) b);
    }

    /**
     * Types not matching 1 use the plain size test and ignore j2. Otherwise the box grows by j2 on
     * every side. Example: size 100x50 with j2 10x5 allows x from -10 to 110 and y from -5 to 55,
     * so (105, 0) is inside.
     */
    public static final boolean isOutOfBoundsWithin(TextComposable textComposable, long j, long j2) {
        Intrinsics.checkNotNullParameter(textComposable, "$this$isOutOfBounds");
        boolean sameType = AnalyticsEvent.matches(textComposable.type, 1);
        boolean z = true;
        if (!sameType) {
            return isPointOutsideSize(textComposable, j);
        }
        long j3 = textComposable.position;
        float d = PackedOffset.x(j3);
        float e = PackedOffset.y(j3);
        float e2 = -PackedSize.width(j2);
        int c = BaseViewModel2.width(j);
        float e3 = ((float) c) + PackedSize.width(j2);
        float c2 = -PackedSize.height(j2);
        int b = BaseViewModel2.height(j);
        float c3 = ((float) b) + PackedSize.height(j2);
        if (!(d < e2) && !(d > e3) && !(e < c2) && !(e > c3)) {
            z = false;
        }
        return z;
    }

    /**
     * True only when the x and y of all four corners equal the top-left x; corners all (4, 4)
     * pass, while one corner at (4, 6) fails.
     */
    public static final boolean isSimpleRoundRect(RoundedBounds rect) {
        Intrinsics.checkNotNullParameter(rect, "<this>");
        boolean z = false;
        if (PackedRadius.x(rect.topLeft) == PackedRadius.y(rect.topLeft) && PackedRadius.x(rect.topLeft) == PackedRadius.x(rect.topRight) && PackedRadius.x(rect.topLeft) == PackedRadius.y(rect.topRight) && PackedRadius.x(rect.topLeft) == PackedRadius.x(rect.bottomRight) && PackedRadius.x(rect.topLeft) == PackedRadius.y(rect.bottomRight) && PackedRadius.x(rect.topLeft) == PackedRadius.x(rect.bottomLeft)) {
            if (PackedRadius.x(rect.topLeft) == PackedRadius.y(rect.bottomLeft)) {
                z = true;
            }
        }
        return z;
    }

    /**
     * Ascent is negative above the baseline, so ascent -20 and descent 5 give 25.
     */
    public static final int fontHeight(Paint.FontMetricsInt fontMetricsInt) {
        Intrinsics.checkNotNullParameter(fontMetricsInt, "<this>");
        return fontMetricsInt.descent - fontMetricsInt.ascent;
    }

    /**
     * Skips the walk when the connection is null or a hint is already set. Otherwise it climbs
     * through View parents and takes the hint from the first i1_2; without one the hint stays
     * unset. The same connection is always returned.
     */
    public static InputConnection setHintFromParent(InputConnection inputConnection, EditorInfo editorInfo, View view) {
        if (inputConnection != null && editorInfo.hintText == null) {
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                if (parent instanceof i1_2) {
                    editorInfo.hintText = ((i1_2) parent).a();
                    return inputConnection;
                }
            }
        }
        return inputConnection;
    }

    /**
     * Wraps the callback and inspector n1_2.a_5 in a FragmentLiveDataObserver and returns what
     * modifier.x0 gives for it.
     */
    public static final Modifier onGloballyPositioned(Modifier modifier, Function1<? super PlacedComponent, Unit> function1) {
        Intrinsics.checkNotNullParameter(modifier, "<this>");
        Intrinsics.checkNotNullParameter(function1, "onGloballyPositioned");
        Function1<p1_2, Unit> inspector = n1_2.a_5;
        Function1<p1_2, Unit> inspector2 = n1_2.a_5;
        return modifier.x0(new FragmentLiveDataObserver(function1, inspector2));
    }

    /**
     * Movement since the previous position, reported as zero for a consumed change.
     */
    public static final long getPosition(TextComposable textComposable) {
        return getPositionInternal(textComposable, false);
    }

    // A consumed change reports no movement unless consumption is ignored.
    public static final long getPositionInternal(TextComposable textComposable, boolean z) {
        long j = textComposable.previousPosition;
        // position minus previousPosition; moving from (2, 3) to (5, 3) yields (3, 0).
        long g = PackedOffset.minus(textComposable.position, j);
        if (!z && textComposable.isConsumed()) {
            PackedOffset.Companion companion = PackedOffset.Companion;
            g = PackedOffset.zero;
        }
        return g;
    }

    /**
     * Ignores consumption, so it is true for any nonzero move, even a consumed one.
     */
    public static final boolean isPositionUnspecified(TextComposable textComposable) {
        Intrinsics.checkNotNullParameter(textComposable, "<this>");
        long change = getPositionInternal(textComposable, true);
        PackedOffset.Companion companion = PackedOffset.Companion;
        return !PackedOffset.equal(change, PackedOffset.zero);
    }

    // Returns -1 when no bit is set.
    public static final int countTrailingZeros(long j) {
        // Narrows by halves: when the low 32, 16, 8 or 4 bits are zero, it adds that width and
        // shifts them out, then resolves the last four bits. Example: j = 0x100 adds 8 and shifts
        // to 1, and bit 0 is set, giving 8.
        int i = 32;
        if ((0xffffffffL & j) == 0) {
            j >>= 32;
        } else {
            i = 0;
        }
        if ((0xffffL & j) == 0) {
            i += 16;
            j >>= 16;
        }
        if ((0xffL & j) == 0) {
            i += 8;
            j >>= 8;
        }
        if ((0xfL & j) == 0) {
            i += 4;
            j >>= 4;
        }
        if ((1L & j) == 0) {
            if ((2L & j) != 0) {
                i++;
            } else if ((4L & j) != 0) {
                i += 2;
            } else if ((8L & j) != 0) {
                i += 3;
            } else {
                i = -1;
            }
        }
        return i;
    }
}
