/*
 * Coordinator behavior for a floating action button that slides it out when content scrolls down
 * and back in when it scrolls up. It accepts vertical nested scrolls at their start. Each scroll
 * step then checks the consumed vertical distance and the button's visibility to choose between
 * hide and show, so repeated steps in one direction animate only once.
 */
package xyz.gardator.embedded.arduinohexupload.views;

import android.annotation.SuppressLint;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import xyz.gardator.embedded.arduinohexupload.R;

public class ScrollAwareFABBehavior extends FloatingActionButton.Behavior {

    private final static Interpolator interpolator = new FastOutSlowInInterpolator();
    private boolean visible = false;

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
                                        FloatingActionButton child, View directTargetChild,
                                        View target, int nestedScrollAxes) {

        // Only an axes value of exactly vertical is accepted here; any other value is left to the
        // base behavior's decision.
        return nestedScrollAxes == View.SCROLL_AXIS_VERTICAL ||
                super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target,
                        nestedScrollAxes);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout,
                                 FloatingActionButton child, View target, int dxConsumed,
                                 int dyConsumed, int dxUnconsumed, int dyUnconsumed) {

        super.onNestedScroll(coordinatorLayout, child, target,
                dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);

        // Positive dyConsumed means scrolling toward the end of the content. Hiding uses
        // INVISIBLE, so the button keeps its layout space.
        if (dyConsumed > 0 && child.getVisibility() == View.VISIBLE) {
            hide(child);
        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            show(child);
        }
    }

    @SuppressLint("RestrictedApi")
    private void show(FloatingActionButton child) {
        // The button is made visible before the slide-in starts, so the animation is drawn.
        child.setVisibility(View.VISIBLE);
        final Animation fabAnimation = AnimationUtils.loadAnimation(child.getContext(),
                R.anim.abc_slide_in_bottom);

        child.startAnimation(fabAnimation);
    }

    @SuppressLint("RestrictedApi")
    private void hide(FloatingActionButton child) {
        final Animation fabAnimation = AnimationUtils.loadAnimation(child.getContext(),
                R.anim.abc_slide_out_bottom);
        child.startAnimation(fabAnimation);
        child.setVisibility(View.INVISIBLE);
    }

}
