/*
 * Spaces the items of a three-column grid, choosing the column from the adapter position modulo 3.
 * Every item gets a 10dp bottom gap and no top gap. The first column gets a 5dp right gap only,
 * the middle column 5dp on each side, and the last column a 5dp left gap only.
 */
package com.quabelix.com.InterFace;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quabelix.com.Utils.DensityUtil;

public class MyGridItemDecoration extends RecyclerView.ItemDecoration{
    public int spacing = DensityUtil.dip2px(5f);
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Example: position 4 gives 4 % 3 = 1, so it is laid out as the middle column.
        if(parent.getChildAdapterPosition(view)%3== 0 ){
            outRect.left = 0;
            outRect.top = 0;
            outRect.bottom = DensityUtil.dip2px(10f);
            outRect.right = DensityUtil.dip2px(5f);

        }
      else if(parent.getChildAdapterPosition(view)%3== 1 ){
          outRect.left =DensityUtil.dip2px(5f);
         outRect.top = 0;

          outRect.bottom = DensityUtil.dip2px(10f);

            outRect.right = DensityUtil.dip2px(5f);

        }else if(parent.getChildAdapterPosition(view)%3== 2 ){
          outRect.left =DensityUtil.dip2px(5f);
          outRect.right = 0;
          outRect.top = 0;
          outRect.bottom = DensityUtil.dip2px(10f);

        }
    }

}
