/*
 * Adds vertical space above every RecyclerView child except the one at adapter position 0. The gap
 * is mSpacing times the pixel size of the Res.Dimen.dp dimension.
 */
package moe.renbezo.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int mSpacing = 0;

    public SpaceItemDecoration(int spacing) {
        this.mSpacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
            RecyclerView.State state) {

        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);

        // getChildAdapterPosition returns -1 (NO_POSITION) for a view no longer in the adapter; -1
        // also differs from 0, so that view gets the gap too.
        if (position != 0) {
            outRect.set(0, computeSpacing(parent.getContext(), mSpacing), 0, 0);
        }
    }

    private static int computeSpacing(Context context, int dp) {

        int dp2px = context.getResources().getDimensionPixelSize(Res.Dimen.dp);

        // Example: if the dimension resolves to 3 px, a spacing of 8 gives a top offset of 24 px.
        return dp * dp2px;
    }

}
