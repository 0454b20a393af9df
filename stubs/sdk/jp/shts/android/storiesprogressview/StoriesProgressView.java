// Stand-in for StoriesProgressView (not served here): one progress bar per story in a row. The
// current bar fills over the story duration on a main-thread timer; when it is full the listener
// hears onNext, or onComplete after the last story.
package jp.shts.android.storiesprogressview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Keeps one ProgressBar per story and the index of the running one, or -1 when none runs. start()
 * clears the elapsed time and resume() posts tick, which adds the time since the last resume to
 * the banked elapsedMs and sets progress in thousandths. For example, 500 ms into a 2000 ms story
 * gives 1000 * 500 / 2000 = 250. tick reposts itself every 16 ms until the duration passes, then
 * finishCurrent starts the next story or ends the run.
 */
public class StoriesProgressView extends LinearLayout {
    private static final int MAX = 1000;
    private static final long FRAME_MS = 16;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private StoriesListener listener;
    private long storyDuration = 2000;
    private int current = -1;
    private long elapsedMs;
    private long resumedAt;
    private boolean running;

    public StoriesProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setStoriesCount(int count) {
        stop();
        current = -1;
        removeAllViews();
        int gap = Math.round(2 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            ProgressBar bar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(MAX);
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            params.setMargins(gap, 0, gap, 0);
            addView(bar, params);
        }
    }

    public void setStoryDuration(long duration) {
        storyDuration = Math.max(1, duration);
    }

    public void setStoriesListener(StoriesListener listener) {
        this.listener = listener;
    }

    /** Marks the stories before {@code from} as seen and starts story {@code from}. */
    public void startStories(int from) {
        if (from < 0 || from >= getChildCount()) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            bar(i).setProgress(i < from ? MAX : 0);
        }
        start(from);
    }

    public void skip() {
        if (current < 0) {
            return;
        }
        bar(current).setProgress(MAX);
        finishCurrent();
    }

    public void reverse() {
        if (current < 0) {
            return;
        }
        bar(current).setProgress(0);
        if (current == 0) {
            start(0);
            return;
        }
        bar(current - 1).setProgress(0);
        start(current - 1);
        if (listener != null) {
            listener.onPrev();
        }
    }

    public void pause() {
        if (running) {
            elapsedMs += SystemClock.uptimeMillis() - resumedAt;
            stop();
        }
    }

    public void resume() {
        if (!running && current >= 0) {
            running = true;
            resumedAt = SystemClock.uptimeMillis();
            handler.post(tick);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        pause();
    }

    public void destroy() {
        stop();
        current = -1;
    }

    private void start(int index) {
        stop();
        current = index;
        elapsedMs = 0;
        resume();
    }

    private void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    private void tick() {
        if (!running) {
            return;
        }
        long elapsed = elapsedMs + SystemClock.uptimeMillis() - resumedAt;
        if (elapsed >= storyDuration) {
            bar(current).setProgress(MAX);
            finishCurrent();
            return;
        }
        bar(current).setProgress((int) (MAX * elapsed / storyDuration));
        handler.postDelayed(tick, FRAME_MS);
    }

    private void finishCurrent() {
        stop();
        int finished = current;
        if (finished + 1 < getChildCount()) {
            start(finished + 1);
            if (listener != null) {
                listener.onNext();
            }
        } else {
            current = -1;
            if (listener != null) {
                listener.onComplete();
            }
        }
    }

    private ProgressBar bar(int index) {
        return (ProgressBar) getChildAt(index);
    }

    public interface StoriesListener {
        void onNext();

        void onPrev();

        void onComplete();
    }
}
