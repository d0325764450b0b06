/*
 * Spaces the grid's cells evenly by giving every cell the same inset on all four sides.
 */
package com.mivorio.dev649829.app731293;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Half the spacing on each side of a cell makes the whole spacing between two cells.
 */
final class GridItemDecoration extends RecyclerView.ItemDecoration {
  private final int halfSpacing;

  GridItemDecoration(Context context) {
    // Integer division: an odd spacing of 9 px gives 4 px a side, so neighbours sit 8 px apart and
    // the outer edges get 4 px.
    halfSpacing = context.getResources().getDimensionPixelSize(R.dimen.grid_spacing) / 2;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    outRect.set(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
  }
}
