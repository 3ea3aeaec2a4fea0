package cn.sollelor.flashlight.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import androidx.appcompat.widget.AppCompatTextView;

import cn.sollelor.flashlight.R;

/**
 * A one-line text view that scrolls its text horizontally, round after round, at scrollSpeed
 * pixels a second. A round moves the text from its place (or, with firstLayout, from just outside
 * the view) until it has left the view; later rounds bring it in again from the other side after
 * scrollInterval ms. Text that fits in the view stays still unless previewMode is set.
 */
public class MarqueeTextView extends AppCompatTextView {
    public static final int DIRECTION_LEFT = 0;
    public static final int DIRECTION_RIGHT = 1;
    public static final int MODE_FOREVER = 0;
    public static final int MODE_ONCE = 1;

    public int scrollDirection;
    /** Pixels a second; 0 keeps the text still. */
    public int scrollSpeed;
    /** MODE_FOREVER repeats the rounds, MODE_ONCE stops after one and puts the text back. */
    public int scrollMode;
    public int scrollInterval;
    /** Pixels already scrolled in the current round; startScroll goes on from here. */
    public int scrollOffset;
    /** When set, the next round starts with the text just outside the view. */
    public boolean firstLayout;
    /** Scrolls even text that fits in the view. */
    public boolean previewMode;
    /** True from startScroll until stopScroll (or the end of a MODE_ONCE round). */
    public boolean scrolling;

    public final Scroller scroller;
    private int roundStart;
    private boolean roundRunning;
    private final Runnable nextRound = new Runnable() {
        @Override
        public void run() {
            firstLayout = true;
            startScroll();
        }
    };

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MarqueeTextViewAttrs);
        scrollDirection = a.getInt(R.styleable.MarqueeTextViewAttrs_scroll_direction, DIRECTION_LEFT);
        scrollInterval = a.getInt(R.styleable.MarqueeTextViewAttrs_scroll_interval, 0);
        scrollMode = a.getInt(R.styleable.MarqueeTextViewAttrs_scroll_mode, MODE_FOREVER);
        scrollSpeed = a.getInt(R.styleable.MarqueeTextViewAttrs_scroll_speed, 100);
        a.recycle();
        setSingleLine(true);
        setEllipsize(null);
        scroller = new Scroller(context, new LinearInterpolator());
        setScroller(scroller);
    }

    public void setScrollSpeed(int speed) {
        scrollSpeed = speed;
    }

    public void setScrollDirection(int direction) {
        scrollDirection = direction;
    }

    /** Starts scrolling; before the first layout it waits for the view to get its width. */
    public void startScroll() {
        removeCallbacks(nextRound);
        scrolling = true;
        roundRunning = false;
        scroller.forceFinished(true);
        if (getWidth() == 0) {
            return;
        }
        int viewWidth = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int textWidth = (int) getPaint().measureText(getText().toString());
        if (scrollSpeed <= 0 || (!previewMode && textWidth <= viewWidth)) {
            scrollTo(0, 0);
            return;
        }
        boolean left = scrollDirection != DIRECTION_RIGHT;
        // A round under way (scrollOffset above 0) keeps its start; a new one starts in place or,
        // with firstLayout, just outside the view.
        if (firstLayout || scrollOffset == 0) {
            roundStart = firstLayout ? (left ? -viewWidth : textWidth) : 0;
        }
        firstLayout = false;
        int end = left ? textWidth : -viewWidth;
        int from = roundStart + (left ? scrollOffset : -scrollOffset);
        roundRunning = true;
        scroller.startScroll(from, 0, end - from, 0, Math.abs(end - from) * 1000 / scrollSpeed);
        invalidate();
    }

    /** Stops scrolling and puts the text back in its place; the next start begins anew. */
    public void stopScroll() {
        removeCallbacks(nextRound);
        scrolling = false;
        roundRunning = false;
        scroller.forceFinished(true);
        scrollOffset = 0;
        scrollTo(0, 0);
    }

    /**
     * Called on each drawing pass: TextView moves the text with the scroller, and a round that has
     * ended is followed by the next one.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        if (!roundRunning) {
            return;
        }
        scrollOffset = Math.abs(scroller.getCurrX() - roundStart);
        if (!scroller.isFinished()) {
            return;
        }
        roundRunning = false;
        scrollOffset = 0;
        if (scrollMode == MODE_ONCE) {
            scrolling = false;
            scrollTo(0, 0);
        } else {
            postDelayed(nextRound, scrollInterval);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (scrolling) {
            startScroll();
        }
    }
}
