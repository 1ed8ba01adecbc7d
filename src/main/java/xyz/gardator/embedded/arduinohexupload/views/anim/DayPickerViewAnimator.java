/*
 * View switcher whose transition animations depend on a stored direction. Direction 1 pairs the
 * day and month slide-up animations, and direction 2 uses the platform slide-in-left and
 * slide-out-right. All four animations are loaded once in the constructor and reused. Callers pick
 * a child by view ID, optionally setting the direction first, and that direction stays in effect
 * for later switches.
 */
package xyz.gardator.embedded.arduinohexupload.views.anim;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewAnimator;

import xyz.gardator.embedded.arduinohexupload.R;

public final class DayPickerViewAnimator extends ViewAnimator {
    private final Animation dayPickerSlideUp;
    private final Animation monthPickerSlideUp;
    private final Animation slideOutRight;
    private final Animation slideInLeft;
    private int displayedDirection = 1;

    public DayPickerViewAnimator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.dayPickerSlideUp = AnimationUtils.loadAnimation(context, R.anim.bsp_day_picker_slide_up);
        this.monthPickerSlideUp = AnimationUtils.loadAnimation(context, R.anim.bsp_month_picker_slide_up);
        this.slideOutRight = AnimationUtils.loadAnimation(context, android.R.anim.slide_out_right);
        this.slideInLeft = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
    }

    public void setDisplayedChild(int whichChild) {
        // Any direction other than 1 or 2 keeps whatever in and out animations were set last.
        switch (this.displayedDirection) {
            case 1:
                this.setInAnimation(this.dayPickerSlideUp);
                this.setOutAnimation(this.monthPickerSlideUp);
                break;
            case 2:
                this.setInAnimation(this.slideInLeft);
                this.setOutAnimation(this.slideOutRight);
        }

        super.setDisplayedChild(whichChild);
    }

    public void setDisplayedChildById(int id) {
        // Searches from the last child backward, so with duplicate IDs the highest index wins.
        // Choosing the child already shown does nothing, and an ID with no match throws.
        for (int i = this.getChildCount() - 1; i >= 0; --i) {
            if (this.getChildAt(i).getId() == id) {
                if (i != this.getDisplayedChild()) {
                    this.setDisplayedChild(i);
                }

                return;
            }
        }

        throw new IllegalArgumentException("View with ID " + id + " not found.");
    }

    public int getDisplayedChildId() {
        return this.getChildAt(this.getDisplayedChild()).getId();
    }

    public void setDisplayedChildByIdAndDirection(int id, int direction) {
        this.displayedDirection = direction;
        this.setDisplayedChildById(id);
    }
}
