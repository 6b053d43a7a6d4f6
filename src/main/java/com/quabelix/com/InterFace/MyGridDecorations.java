/*
 * Adds horizontal gaps between the items of a five-column grid, choosing the column from the
 * adapter position modulo 5. The first column gets only a 5dp right gap, the last column only a
 * 5dp left gap, and the three middle columns get 5dp on both sides. Top and bottom offsets are
 * never set.
 */
package com.quabelix.com.InterFace;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quabelix.com.Utils.DensityUtil;

public class MyGridDecorations extends RecyclerView.ItemDecoration{
    public int spacing =  DensityUtil.dip2px(5f);
    public int offset = 0;
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
      // Example: position 7 gives 7 % 5 = 2, a middle column. A position of -1 gives -1 % 5 = -1,
      // which matches no branch, so the rect stays as it came in.
      if(parent.getChildAdapterPosition(view)%5== 0 ){
          outRect.left = 0;
          outRect.right =  DensityUtil.dip2px(5f);
      }
      else if(parent.getChildAdapterPosition(view)%5== 1 ){
          outRect.left =DensityUtil.dip2px(5f);
          outRect.right = DensityUtil.dip2px(5f);
      }else if(parent.getChildAdapterPosition(view)%5== 2 ){
          outRect.left =DensityUtil.dip2px(5f);
          outRect.right = DensityUtil.dip2px(5f);
      }else if(parent.getChildAdapterPosition(view)%5== 3 ){
          outRect.left =DensityUtil.dip2px(5f);
          outRect.right = DensityUtil.dip2px(5f);
      }else if(parent.getChildAdapterPosition(view)%5== 4 ){
          outRect.left =DensityUtil.dip2px(5f);
          outRect.right =0;
      }

    }
}
