package be.cylaro.cylaro.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * ViewPager that leaves a swipe to a child that scrolls by itself, such as a nested pager or a
 * horizontal list. Such children are registered per page with addConflict.
 */
public class MyViewPager extends ViewPager {
    /**
     * Page position to the ids of the children that keep the swipes starting on them.
     */
    private Map<Integer, Set<Integer>> mConflicts = new HashMap<>();
    private boolean mInConflict;

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * While the page at pagePosition shows, a swipe that starts on a view with childViewId is not
     * taken by this pager. Several views may share the id. An id of 0 or less is ignored.
     */
    public void addConflict(int childViewId, int pagePosition) {
        if (childViewId <= 0) {
            return;
        }
        Set<Integer> ids = mConflicts.get(pagePosition);
        if (ids == null) {
            ids = new HashSet<>();
            mConflicts.put(pagePosition, ids);
        }
        ids.add(childViewId);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The choice is made when the finger goes down and holds for the whole gesture.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mInConflict = false;
            Set<Integer> ids = mConflicts.get(getCurrentItem());
            if (ids != null) {
                for (int id : ids) {
                    if (isOnView(this, id, (int) ev.getRawX(), (int) ev.getRawY())) {
                        mInConflict = true;
                        break;
                    }
                }
            }
        }
        if (mInConflict) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Whether a shown view below parent with the given id lies under the screen point. Views of
     * other pages are laid out beside the current one, so they are never under the point.
     */
    private boolean isOnView(ViewGroup parent, int id, int x, int y) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!child.isShown()) {
                continue;
            }
            if (child.getId() == id) {
                int[] location = new int[2];
                child.getLocationOnScreen(location);
                if (x >= location[0] && x < location[0] + child.getWidth()
                        && y >= location[1] && y < location[1] + child.getHeight()) {
                    return true;
                }
            }
            if (child instanceof ViewGroup && isOnView((ViewGroup) child, id, x, y)) {
                return true;
            }
        }
        return false;
    }
}
