/*
 * Sets horizontal gaps in a five-column grid in 2dp units, choosing the column from the adapter
 * position modulo 5. Column 0 gets only a 2dp right gap, and column 1 gets 0dp on the left and 2dp
 * on the right. Columns 2 and 3 get 2dp on each side, and column 4 gets only a 2dp left gap.
 */
package com.quabelix.com.InterFace;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quabelix.com.Utils.DensityUtil;

public class MyGridItemDecorations extends RecyclerView.ItemDecoration{
    public int spacing = DensityUtil.dip2px(5f);
    public int offset = 0;
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
      // Example: position 6 gives 6 % 5 = 1, so left is 0 and right is 2dp. Vertical offsets stay
      // unchanged.
      if(parent.getChildAdapterPosition(view)%5== 0 ){
          outRect.left = 0;
          outRect.right =  DensityUtil.dip2px(2f);
      }
      else if(parent.getChildAdapterPosition(view)%5== 1 ){
          outRect.left =DensityUtil.dip2px(0f);
          outRect.right = DensityUtil.dip2px(2f);
      }else if(parent.getChildAdapterPosition(view)%5== 2 ){
          outRect.left =DensityUtil.dip2px(2f);
          outRect.right = DensityUtil.dip2px(2f);
      }else if(parent.getChildAdapterPosition(view)%5== 3 ){
          outRect.left =DensityUtil.dip2px(2f);
          outRect.right = DensityUtil.dip2px(2f);
      }else if(parent.getChildAdapterPosition(view)%5== 4 ){
          outRect.left =DensityUtil.dip2px(2f);
          outRect.right =0;
      }

    }
}
