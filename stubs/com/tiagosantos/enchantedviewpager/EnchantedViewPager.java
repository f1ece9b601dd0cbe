// Stand-in for the enchanted view pager library: a plain ViewPager whose display options set margins.
package com.tiagosantos.enchantedviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class EnchantedViewPager extends ViewPager {

    public EnchantedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void Z() {
        setPageMargin(16);
    }

    public void a0() {
        setOffscreenPageLimit(2);
    }
}
