/*
 * Grid layout manager that picks its column count so that each column's width is closest to a
 * reference column width for the device. Attaching to a RecyclerView stores a weak reference to it
 * and recomputes the span count from the last count set. Detaching clears that reference. If the
 * view has no width yet, the work is deferred to a one-shot global layout listener, which
 * recomputes once layout has happened. Every setSpanCount call records its value in lastSpanCount,
 * which seeds the next computation.
 */
package com.mivorio.dev649829.app731293;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public class ColumnGridLayoutManager extends GridLayoutManager {
  /**
   * Empty while detached, and then computeSpanCount returns its input unchanged.
   */
  protected WeakReference<RecyclerView> recyclerViewRef;
  protected int lastSpanCount;

  public ColumnGridLayoutManager(Context context, int spanCount) {
    super(context, spanCount);

    recyclerViewRef = new WeakReference<>(null);
  }

  protected final class SpanUpdateListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private RecyclerView recyclerView;

    public SpanUpdateListener(RecyclerView view) {
      this.recyclerView = view;
    }

    @Override public final void onGlobalLayout() {
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
        // The listener removes itself first so it runs only once; the older method name is needed
        // below JELLY_BEAN.
        this.recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
      } else {
        this.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      }

      GridLayoutManager manager = (GridLayoutManager) this.recyclerView.getLayoutManager();
      // Uses whatever count was last set; if the view has been detached by now, the count stays
      // the same.
      manager.setSpanCount(computeSpanCount(lastSpanCount));
    }
  }

  protected final int computeSpanCount(int currCount) {
    RecyclerView recyclerView = recyclerViewRef.get();
    int spanCount = currCount;

    if (recyclerView != null) {

      // Zero width means the view is not laid out yet, so the current count is returned now and a
      // recount is scheduled.
      if (recyclerView.getWidth() == 0) {
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new SpanUpdateListener(recyclerView));
      } else {
        Context context = recyclerView.getContext();

        if (DeviceUtils.shouldAdjustColumns(context)) {
          final int viewWidth = recyclerView.getWidth();
          int countDiff;
          int prevDiff = Integer.MAX_VALUE;
          int diff = Integer.MAX_VALUE;
          int cols = currCount;

          int referenceWidth = DeviceUtils.getReferenceWidth(context);
          // The target column width is the reference width split into the current count, so
          // currCount must be positive.
          final int imageWidth = referenceWidth / currCount;

          // Only counts from currCount up to currCount+8 are tried, so the column count never
          // drops. For example, viewWidth 1000, reference 600 and currCount 2 give a target of
          // 300. That yields differences 200 (2 columns), 33 (3 columns), then 50 (4 columns),
          // which rises and stops the loop at 3 columns.
          for (int i = 0; i < 9; i++) {
            countDiff = Math.abs((viewWidth / (currCount + i)) - imageWidth);
            // A strict comparison means ties keep the smaller count.
            if (countDiff < diff) {
              diff = countDiff;
              cols = currCount + i;
            } else if (countDiff > prevDiff) {
              // the loop went through a least one cycle and the differences
              // are rising, get out
              break;
            }
            prevDiff = countDiff;
          }
          spanCount = cols;
        }
      }
    }
    return spanCount;
  }

  /**
   * Called when this RecyclerView is attached to a window.
   *
   * @param view The RecyclerView this LayoutManager is bound to
   */
  @Override public void onAttachedToWindow(RecyclerView view) {
    super.onAttachedToWindow(view);
    recyclerViewRef = new WeakReference<>(view);
    setSpanCount(computeSpanCount(lastSpanCount));
  }

  @Override
  public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
    super.onDetachedFromWindow(view, recycler);
    recyclerViewRef = new WeakReference<>(null);
  }

  @Override
  public void setSpanCount(int spanCount) {
    super.setSpanCount(spanCount);
    lastSpanCount = spanCount;
  }
}
