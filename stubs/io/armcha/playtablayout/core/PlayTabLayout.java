/*
 * Stand-in for io.armcha.playtablayout.core.PlayTabLayout, a tab bar library that no registry
 * here serves. It has only what PhrasalFavoriteActivity calls, on the platform's own widgets: a
 * FrameLayout holding a material TabLayout (getTabLayout) whose bar takes the colour of the
 * selected tab (setColors: one colour resource id per tab, in tab order).
 */
package io.armcha.playtablayout.core;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;

public class PlayTabLayout extends FrameLayout {

    private TabLayout tabLayout;
    private int[] colors;

    public PlayTabLayout(Context context) {
        super(context);
        init(context);
    }

    public PlayTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        tabLayout = new TabLayout(context);
        // The colour is drawn by this view, behind the tabs.
        tabLayout.setBackgroundColor(Color.TRANSPARENT);
        addView(tabLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showColor(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    public void setColors(int[] colorResIds) {
        colors = colorResIds;
        int selected = tabLayout.getSelectedTabPosition();
        showColor(selected < 0 ? 0 : selected);
    }

    private void showColor(int position) {
        if (colors != null && position >= 0 && position < colors.length) {
            setBackgroundColor(ContextCompat.getColor(getContext(), colors[position]));
        }
    }
}
