/*
 * Image view that sizes itself to keep its drawable's aspect ratio, optionally capped by a
 * fraction of a named ancestor's size. The constructor reads the match mode, ancestor id and
 * ratios from XML attributes once. onMeasure starts from the space offered by the measure specs
 * minus padding. It may shrink that space using the ancestor's size, then passes exact specs
 * derived from the drawable's intrinsic size to ImageView. Without a drawable or a match mode, the
 * original specs pass through unchanged.
 */
package com.mivorio.dev649829.app731293;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

public class AspectRatioImageView extends ImageView {
  private final boolean matchWidth;
  private final boolean matchHeight;
  private final int parentViewId;
  private final double widthRatio;
  private final double heightRatio;

  public AspectRatioImageView(final Context context, final AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AspectRatioImageView(final Context context, final AttributeSet attrs, final int defStyle) {
    super(context, attrs, defStyle);

    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView, defStyle, 0);
    // aspectMatch is a flag set: bit 1 matches width, bit 2 matches height, and both may be set.
    matchWidth = ((a.getInt(R.styleable.AspectRatioImageView_aspectMatch, 0) & 1) == 1);
    matchHeight = ((a.getInt(R.styleable.AspectRatioImageView_aspectMatch, 0) & 2) == 2);
    // -1 means no ancestor cap; onMeasure checks it before walking the parents.
    parentViewId = a.getResourceId(R.styleable.AspectRatioImageView_aspectParent, -1);
    // Both ratios default to 1, and when both stay 1 the ancestor cap is skipped even if an
    // ancestor id is set.
    widthRatio = a.getFloat(R.styleable.AspectRatioImageView_aspectWidthRatio, 1f);
    heightRatio = a.getFloat(R.styleable.AspectRatioImageView_aspectHeightRatio, 1f);
    // The styled attribute array must be recycled once all values are read.
    a.recycle();
  }

  @Override protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
    int pl = getPaddingLeft() + getPaddingRight(); // take into account padding
    int pt = getPaddingTop() + getPaddingBottom(); // take into account padding

    double maxWidth = MeasureSpec.getSize(widthMeasureSpec) - pl;
    double maxHeight = MeasureSpec.getSize(heightMeasureSpec) - pt;

    if (parentViewId != -1 && (widthRatio != 1.0 || heightRatio != 1.0)) {
      // the topmost parent is not a View, so stop walking up there
      ViewParent parent = getParent();
      View pv = parent instanceof View ? (View) parent : null;
      while (pv != null) {

        // Only the nearest ancestor with the matching id is used, and the walk stops there even
        // when it has no layout params.
        if (pv.getId() == parentViewId) {
          ViewGroup.LayoutParams lp = pv.getLayoutParams();

          if (lp != null) {
            // A fixed layout size is preferred; MATCH_PARENT and WRAP_CONTENT are negative, so
            // they fall back to the measured size. For example, lp.width 400, widthRatio 0.5 and
            // padding 20 give w = 180.
            double w = (lp.width > 0 ? lp.width * widthRatio - pl: pv.getMeasuredWidth() * widthRatio - pl);
            double h = (lp.height > 0 ? lp.height * heightRatio - pt : pv.getMeasuredHeight() * heightRatio - pt);

            // The cap can only lower the available size, and non-positive results are ignored.
            if (h > 0.0 && maxHeight > h) {
              maxHeight = h;
            }

            if (w > 0.0 && maxWidth > w) {
              maxWidth = w;
            }
          }
          break;
        }

        parent = pv.getParent();
        pv = parent instanceof View ? (View) parent : null;
      }
    }

    Drawable d = getDrawable();
    if (d != null) {
      // Fits inside both bounds using the smaller scale. For example, 300x300 space and a 100x50
      // drawable give ratios 3 and 6, so 3 is used and the content is 300x150 before padding.
      if (matchWidth && matchHeight) {
        double iWidth = d.getIntrinsicWidth();
        double iHeight = d.getIntrinsicHeight();
        if (iWidth > 0 && iHeight > 0) {
          double wratio = Math.abs(maxWidth / iWidth);
          double ratio = Math.abs(maxHeight / iHeight);

          ratio = Math.min(wratio, ratio);

          // Adding 0.5 before truncating rounds to the nearest pixel, and the padding is added
          // back because measure specs include it.
          int width = ((int) ((iWidth * ratio) + 0.5) + pl);
          int height = ((int) ((iHeight * ratio) + 0.5) + pt);

          super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
              MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
          // Drawables without an intrinsic size report -1, which falls back to normal ImageView
          // measuring.
          super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
      } else if (matchWidth) {
        double iWidth = d.getIntrinsicWidth();
        if (iWidth > 0) {

          // The height follows the width at the drawable's ratio. For example, 200 wide with a
          // 100x50 drawable gives 100, while the width spec passes through unchanged.
          double h = (maxWidth * d.getIntrinsicHeight()) / iWidth;
          int height = ((int) (h + 0.5) + pt);
          super.onMeasure(widthMeasureSpec,
              MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
          super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
      } else if (matchHeight) {
        double iHeight = d.getIntrinsicHeight();
        if (iHeight > 0) {
          // Mirrors the width case: the width is derived from the available height and the height
          // spec is kept.
          double w = (maxHeight * d.getIntrinsicWidth()) / iHeight;

          int width = ((int) (w + 0.5)) + pl;
          super.onMeasure(
              MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        } else {
          super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
      } else {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      }
    } else {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }
}
