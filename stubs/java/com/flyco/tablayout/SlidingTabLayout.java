/*
 * Replacement of FlycoTabLayout's SlidingTabLayout (com.flyco.tablayout), which no registry
 * serves: a row of tabs named by a ViewPager's page titles that follows the pager and turns to a
 * tab's page at once when it is tapped (the library's snap on tab click), the chosen tab
 * underlined, and a red dot (the library's message badge) that a tab shows or hides.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SlidingTabLayout extends HorizontalScrollView {
    private static final int SELECTED = 0xFF1565C0;
    private static final int UNSELECTED = 0xFF757575;

    private final LinearLayout tabs;
    private final Paint indicator = new Paint();
    private ViewPager viewPager;
    private int current;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabs = new LinearLayout(context);
        // A tab's badge may stand out of the tab.
        tabs.setClipChildren(false);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicator.setColor(SELECTED);
    }

    /** One tab a page of the pager, titled by its adapter. */
    public void setViewPager(final ViewPager viewPager) {
        this.viewPager = viewPager;
        tabs.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            addTab(i, adapter.getPageTitle(i));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(viewPager.getCurrentItem());
    }

    private void addTab(final int position, CharSequence title) {
        FrameLayout tab = new FrameLayout(getContext());
        final TextView text = new TextView(getContext());
        text.setText(title);
        text.setSingleLine();
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        FrameLayout.LayoutParams centre = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        centre.leftMargin = centre.rightMargin = dp(20);
        tab.addView(text, centre);

        final View dot = new View(getContext());
        GradientDrawable round = new GradientDrawable();
        round.setShape(GradientDrawable.OVAL);
        round.setColor(Color.RED);
        dot.setBackground(round);
        dot.setVisibility(GONE);
        dot.setTag(new int[]{0, 0});
        tab.addView(dot, new FrameLayout.LayoutParams(dp(6), dp(6)));
        text.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                place(text, dot);
            }
        });

        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(position, false);
            }
        });
        tabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /** The badge sits right of the title's end and at its top, moved by its margins. */
    private static void place(TextView text, View dot) {
        int[] margin = (int[]) dot.getTag();
        dot.setTranslationX(text.getRight() + margin[0]);
        dot.setTranslationY(text.getTop() - margin[1]);
    }

    private void select(int position) {
        current = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            title(i).setTextColor(i == position ? SELECTED : UNSELECTED);
        }
        View tab = tabs.getChildAt(position);
        smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        invalidate();
    }

    /** Shows the badge of a tab as a dot. */
    public void showDot(int position) {
        dot(position).setVisibility(VISIBLE);
    }

    public void hideMsg(int position) {
        dot(position).setVisibility(GONE);
    }

    /** Places the badge this far (dp) right of the end of the tab's title and above its top. */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        dot(position).setTag(new int[]{dp(leftPadding), dp(bottomPadding)});
        place(title(position), dot(position));
    }

    private TextView title(int position) {
        return (TextView) ((FrameLayout) tabs.getChildAt(position)).getChildAt(0);
    }

    private View dot(int position) {
        return ((FrameLayout) tabs.getChildAt(position)).getChildAt(1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabs.getChildAt(current);
        if (tab != null) {
            canvas.drawRect(tab.getLeft(), getHeight() - dp(2), tab.getRight(), getHeight(), indicator);
        }
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
