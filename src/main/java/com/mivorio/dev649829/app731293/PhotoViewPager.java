/*
 * A ViewPager with one public field, e, which the viewer sets and clears; the pager itself never
 * reads it.
 */
package com.mivorio.dev649829.app731293;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The viewer's pager; the viewer clears e each time a page is selected.
 */
public class PhotoViewPager extends ViewPager {
  public Object e;

  public PhotoViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
