/*
 * Smooth-scrolls a RecyclerView to a target position and aligns the target view with the container
 * according to a snap mode (start, end, center or nearest), plus optional start and end offsets.
 * While the target is still off screen, onSeekTargetStep estimates the total distance once from
 * the average size of the attached children, and calculateTimeForScrolling uses that estimate to
 * spread long seeks over seekDuration. Once the target is laid out, onTargetFound computes the
 * final move through calculateDx/DyToMakeVisible. Those methods call calculateDtToFit and then
 * clamp the result so the list is not pulled past its first or last item. The builder creates
 * preconfigured instances and keeps the defaults for any value left unset.
 */
package com.jd.lib.charge.view.widget;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

/**
 * 实现自定义表现滚动的LinearSmoothScroller.
 */
public final class EdgeSnapSmoothScroller extends LinearSmoothScroller {

    /**
     * 对齐方式.
     */
    public static final class SnapMode {
        /**
         * 将滑动项目的开始与盒子的开始对齐
         */
        public static final int START = 1;
        /**
         * 将滑动项目的边缘与盒子的边缘对齐
         */
        public static final int END = 2;
        /**
         * 将滑动项目的中间与方框的中间对齐
         */
        public static final int CENTER = 3;
        /**
         * 根据需要将滑动项目带入视图
         */
        public static final int NEAREST = 4;

        /**
         * Backing table for values(); its length of four sizes the lookup table in
         * SnapModeOrdinalMap.
         */
        private static final int[] ALL = new int[]{
                START,
                END,
                CENTER,
                NEAREST
        };

        /**
         * Returns a copy so callers cannot change the shared table.
         */
        public static int[] values() {
            return ALL.clone();
        }

        protected SnapMode() {
        }
    }

    /**
     * Holds a distance in pixels and a time for one estimated seek; calculateTimeForScrolling
     * scales each requested distance by their ratio.
     */
    private static final class ScrollSpeed {
        public final float distance;
        public final float duration;

        private ScrollSpeed(float distance, float duration) {
            this.distance = distance;
            this.duration = duration;
        }
    }

    /**
     * 未计算出寻找速度时使用的默认值
     */
    private static final ScrollSpeed ZERO_SPEED = new ScrollSpeed(0, 0);

    /**
     * onTargetFound中使用的滚动时长
     */
    private int duration = 300;

    /**
     * 目标距离较远时寻找目标所用的时长
     */
    private int seekDuration = 400;

    /**
     * 如果提供者不为空，则使用该建议，以供将来滚动.
     */
    private ScrollVectorProvider vectorProvider;

    /**
     * Null until the first seek step. After that it holds either a computed estimate or ZERO_SPEED
     * and is never reset, so the estimate is made at most once per scroller.
     */
    private ScrollSpeed speed;
    /**
     * Must stay in 1..4, because calculateDtToFit and the calculateDx/Dy methods index
     * SnapModeOrdinalMap with snapMode - 1.
     */
    private int snapMode = SnapMode.NEAREST;
    /**
     * OvershootInterpolator makes the final move pass the target slightly and then settle back.
     */
    private Interpolator interpolator = new OvershootInterpolator();
    /**
     * Extra pixels added when aligning the start edge, in START and NEAREST.
     */
    private int startOffset;
    /**
     * Extra pixels subtracted when aligning the end edge, in END and NEAREST.
     */
    private int endOffset;

    public EdgeSnapSmoothScroller(Context context) {
        super(context);
    }

    public void setSnapMode(int snapMode) {
        this.snapMode = snapMode;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setVectorProvider(ScrollVectorProvider vectorProvider) {
        this.vectorProvider = vectorProvider;
    }

    public void setSeekDuration(int seekDuration) {
        this.seekDuration = seekDuration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setStartOffset(int startOffset) {
        this.startOffset = startOffset;
    }

    public void setEndOffset(int endOffset) {
        this.endOffset = endOffset;
    }

    /**
     * The calculateDx/Dy methods return how far the view must move; negating them gives the scroll
     * distance, which runs the other way. The move takes the fixed duration with the chosen
     * interpolator.
     */
    @Override
    protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
        action.update(
                -calculateDxToMakeVisible(targetView, getHorizontalSnapPreference()),
                -calculateDyToMakeVisible(targetView, getVerticalSnapPreference()),
                duration,
                interpolator
        );
    }

    /**
     * Example: five attached children that are 1000px wide in total give an average of 200. With
     * the first child at position 10 and the target at 100, offsetW = 200 * 90 = 18000, which
     * passes the 10000 threshold, so speed becomes (18000, seekDuration). Shorter estimates fall
     * back to ZERO_SPEED and the default timing.
     */
    @Override
    protected void onSeekTargetStep(int dx, int dy, RecyclerView.State state, Action action) {
        if (speed == null) {
            RecyclerView.LayoutManager layoutManager = getLayoutManager();

            if (layoutManager != null &&
                    layoutManager.getChildCount() > 0 &&
                    layoutManager.getItemCount() > 0 &&
                    (layoutManager.canScrollHorizontally() || layoutManager.canScrollVertically())) {
                // knownPos is the adapter position of the first attached child and serves as the
                // reference point for counting the items to the target.
                int knownPos = layoutManager.getPosition(layoutManager.getChildAt(0));
                int childCount = layoutManager.getChildCount();
                int totalW = 0;
                int totalH = 0;
                for (int index = 0; index < childCount; index++) {
                    View child = layoutManager.getChildAt(index);
                    totalW += child.getWidth();
                    totalH += child.getHeight();
                }

                // childCount is above zero here because of the guard above, so the division is
                // defined.
                int averageW = totalW / childCount;
                int offsetW = 0;
                if (layoutManager.canScrollHorizontally()) {
                    offsetW = Math.abs(averageW * (knownPos - getTargetPosition()));
                }

                int averageH = totalH / childCount;
                int offsetH = 0;
                if (layoutManager.canScrollVertically()) {
                    offsetH = Math.abs(averageH * (knownPos - getTargetPosition()));
                }

                // For a list that scrolls only one way, the other offset is 0 and this is simply
                // the single-axis distance.
                int finalDist = (int) Math.sqrt((double) offsetW * offsetW + (double) offsetH * offsetH);

                if (finalDist > 10_000) {
                    speed = new ScrollSpeed(finalDist, seekDuration);
                }
            }
            if (speed == null) {
                speed = ZERO_SPEED;
            }
        }
        // The seek itself is left to LinearSmoothScroller; only the timing it asks for is changed,
        // through speed.
        super.onSeekTargetStep(dx, dy, state, action);
    }

    /**
     * Returns how far the view must move so that [viewStart, viewEnd] lines up with [boxStart,
     * boxEnd] in the current snap mode; snapPreference is used only in the default branch.
     */
    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        switch (SnapModeOrdinalMap.snapModeOrdinals[snapMode - 1]) {
            case SnapMode.START:
                // Example: boxStart 0, viewStart 250 and startOffset 16 give -234, which leaves
                // the view 16px inside the start.
                return (boxStart - viewStart) + startOffset;
            case SnapMode.END:
                return (boxEnd - viewEnd) - endOffset;
            case SnapMode.CENTER:
                int viewSize = viewEnd - viewStart;
                int containerSize = boxEnd - boxStart;
                // Example: a box of 0..1000 and a view of 600..800 give (1000 - 200) / 2 - 600 + 0
                // = -200, which moves the view to 400..600.
                int dt = (containerSize - viewSize) / 2 - viewStart + boxStart;
                return dt;
            // Moves only as far as needed: it first checks whether the start is cut off, then the
            // end, and returns 0 when the view already fits.
            case SnapMode.NEAREST:
                int dtStart = (boxStart - viewStart) + startOffset;
                if (dtStart > 0) {
                    return dtStart;
                }

                // Example: a box of 0..1000, a view of 1050..1150 and no offsets give a dtStart of
                // -1050, which is skipped; dtEnd is -150 and is returned.
                int dtEnd = (boxEnd - viewEnd) - endOffset;
                if (dtEnd < 0) {
                    return dtEnd;
                }
                return 0;
            default:
                return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference);
        }
    }

    /**
     * The base class computes the raw move through calculateDtToFit above. A zero move is returned
     * as is; otherwise the move is clamped toward the list edge it heads for, so no empty space
     * shows past the first or last item.
     */
    @Override
    public int calculateDxToMakeVisible(View view, int snapPreference) {
        int drag = super.calculateDxToMakeVisible(view, snapPreference);

        if (drag == 0) {
            return drag;
        }

        // START moves content toward the start, so only the end side can overrun; END is the
        // reverse, and CENTER picks the side from the sign of the move.
        switch (SnapModeOrdinalMap.snapModeOrdinals[snapMode - 1]) {
            case SnapMode.START:
                return clampEndHorizontal(drag);
            case SnapMode.END:
                return clampStartHorizontal(drag);
            case SnapMode.CENTER:
                if (drag > 0) {
                    return clampStartHorizontal(drag);
                } else {
                    return clampEndHorizontal(drag);
                }
            default:
                return drag;
        }
    }

    /**
     * Vertical counterpart of calculateDxToMakeVisible, using the top and bottom clamps.
     */
    @Override
    public int calculateDyToMakeVisible(View view, int snapPreference) {
        int drag = super.calculateDyToMakeVisible(view, snapPreference);

        if (drag == 0) {
            return drag;
        }

        switch (SnapModeOrdinalMap.snapModeOrdinals[snapMode - 1]) {
            case SnapMode.START:
                return clampEndVertical(drag);
            case SnapMode.END:
                return clampStartVertical(drag);
            case SnapMode.CENTER:
                if (drag > 0) {
                    return clampStartVertical(drag);
                } else {
                    return clampEndVertical(drag);
                }
            default:
                return drag;
        }
    }

    /**
     * Limits a negative move so the last adapter item's right edge, margin included, stops at the
     * right padding. Example: a padding edge of 1000 and an item edge of 1100 give a maxDrag of
     * -100, so a drag of -300 becomes -100. The limit applies only when the last attached child is
     * the last adapter item, and a layout manager that cannot scroll horizontally gets 0.
     */
    private int clampEndHorizontal(int drag) {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();

        if (layoutManager == null || !layoutManager.canScrollHorizontally()) {
            return 0;
        }

        View lastChild = layoutManager.getChildAt(layoutManager.getChildCount() - 1);

        if (layoutManager.getPosition(lastChild) == layoutManager.getItemCount() - 1) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) lastChild.getLayoutParams();
            int rightEdge = layoutManager.getWidth() - layoutManager.getPaddingRight();
            int childRightDecor = layoutManager.getDecoratedRight(lastChild) + params.rightMargin;

            int maxDrag = rightEdge - childRightDecor;

            if (drag < maxDrag) {
                drag = maxDrag;
            }
        }

        return drag;
    }

    /**
     * Limits a positive move so the first adapter item's left edge, margin included, stops at the
     * left padding. Example: a left padding of 0 and an item edge of -80 give a maxDrag of 80, so
     * a drag of 200 becomes 80. This applies only when position 0 is attached.
     */
    private int clampStartHorizontal(int drag) {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();

        if (layoutManager == null || !layoutManager.canScrollHorizontally()) {
            return 0;
        }

        View firstChild = layoutManager.getChildAt(0);

        if (layoutManager.getPosition(firstChild) == 0) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) firstChild.getLayoutParams();
            int leftEdge = layoutManager.getPaddingLeft();
            int childLeftDecor = layoutManager.getDecoratedLeft(firstChild) - params.leftMargin;

            int maxDrag = -(childLeftDecor - leftEdge);

            if (drag > maxDrag) {
                drag = maxDrag;
            }
        }

        return drag;
    }

    /**
     * Same as clampEndHorizontal along the vertical axis, using the bottom padding and the bottom
     * margin.
     */
    private int clampEndVertical(int drag) {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();

        if (layoutManager == null || !layoutManager.canScrollVertically()) {
            return 0;
        }

        View lastChild = layoutManager.getChildAt(layoutManager.getChildCount() - 1);

        if (layoutManager.getPosition(lastChild) == layoutManager.getItemCount() - 1) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) lastChild.getLayoutParams();
            int bottomEdge = layoutManager.getHeight() - layoutManager.getPaddingBottom();
            int childBottomDecor = layoutManager.getDecoratedBottom(lastChild) + params.bottomMargin;

            int maxDrag = bottomEdge - childBottomDecor;

            if (drag < maxDrag) {
                drag = maxDrag;
            }
        }

        return drag;
    }

    /**
     * Same as clampStartHorizontal along the vertical axis, using the top padding and the top
     * margin.
     */
    private int clampStartVertical(int drag) {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();

        if (layoutManager == null || !layoutManager.canScrollVertically()) {
            return 0;
        }

        View firstChild = layoutManager.getChildAt(0);

        if (layoutManager.getPosition(firstChild) == 0) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) firstChild.getLayoutParams();
            int topEdge = layoutManager.getPaddingTop();
            int childTopDecor = layoutManager.getDecoratedTop(firstChild) - params.topMargin;

            int maxDrag = -(childTopDecor - topEdge);

            if (drag > maxDrag) {
                drag = maxDrag;
            }
        }

        return drag;
    }

    /**
     * The direction comes from the provider, and targetPosition is then not consulted. Without a
     * provider the layout manager gives it for targetPosition.
     */
    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return vectorProvider != null ? vectorProvider.computeVector() : super.computeScrollVectorForPosition(targetPosition);
    }

    /**
     * With a computed speed, the time scales with distance: for a speed of (18000, 400), a dx of
     * 9000 gives 9000 / 18000 * 400 = 200. A result of 0 or less, such as for a negative dx, falls
     * back to the base timing.
     */
    @Override
    protected int calculateTimeForScrolling(int dx) {
        if (speed == null || speed == ZERO_SPEED) {
            return super.calculateTimeForScrolling(dx);
        }

        int time = (int) ((dx / speed.distance) * speed.duration);

        return time > 0 ? time : super.calculateTimeForScrolling(dx);
    }

    /**
     * 构建EdgeSnapSmoothScroller.
     */
    public static final class EdgeSnapSmoothScrollerBuilder {
        /**
         * Builder fields start at 0, null or -1, and create() keeps the scroller's own default for
         * each of those; the target position and both offsets are always copied.
         */
        private int targetPosition;
        private ScrollVectorProvider vectorProvider;
        private int snapMode;
        private int duration = -1;
        private Interpolator interpolator;
        private int seekDuration = -1;
        private int startOffset;
        private int endOffset;

        public EdgeSnapSmoothScrollerBuilder setTargetPosition(int position) {
            this.targetPosition = position;
            return this;
        }

        public EdgeSnapSmoothScrollerBuilder setSnapMode(int edgeSnapMode) {
            this.snapMode = edgeSnapMode;
            return this;
        }

        public EdgeSnapSmoothScrollerBuilder setInterpolator(Interpolator interpolator) {
            this.interpolator = interpolator;
            return this;
        }

        /**
         * Sets the same 300 that the scroller uses by default.
         */
        public EdgeSnapSmoothScrollerBuilder useDefaultDuration() {
            this.duration = 300;
            return this;
        }

        /**
         * Sets the same 400 that the scroller uses by default.
         */
        public EdgeSnapSmoothScrollerBuilder useDefaultSeekDuration() {
            this.seekDuration = 400;
            return this;
        }

        public EdgeSnapSmoothScroller create(Context context) {
            EdgeSnapSmoothScroller scrollerCompat = new EdgeSnapSmoothScroller(context);

            scrollerCompat.setTargetPosition(targetPosition);

            if (vectorProvider != null) {
                scrollerCompat.setVectorProvider(vectorProvider);
            }

            if (snapMode != 0) {
                scrollerCompat.setSnapMode(snapMode);
            }

            if (duration >= 0) {
                scrollerCompat.setDuration(duration);
            }

            if (interpolator != null) {
                scrollerCompat.setInterpolator(interpolator);
            }

            if (seekDuration >= 0) {
                scrollerCompat.setSeekDuration(seekDuration);
            }

            scrollerCompat.setStartOffset(startOffset);

            scrollerCompat.setEndOffset(endOffset);

            return scrollerCompat;
        }
    }

    /**
     * Supplies a fixed scroll direction to computeScrollVectorForPosition in place of the layout
     * manager's.
     */
    public interface ScrollVectorProvider {

        PointF computeVector();
    }
}
