package app.net;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import quarenex.lmwall.paper.HomePage;

/**
 * Turns a single tap on a grid tile into HomePage's selectedPosition and opens its screen
 * through updatePoints().
 */
public class RecyclerTapListener implements RecyclerView.OnItemTouchListener {
    public interface TapListener {
    }

    public HomePage home;
    public TapListener listener;
    public GestureDetector detector;

    public RecyclerTapListener(HomePage home, TapListener listener) {
        this.home = home;
        this.listener = listener;
        detector = new GestureDetector((Context) home, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (child != null && detector.onTouchEvent(e)) {
            int position = rv.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION) {
                home.selectedPosition = position;
                home.updatePoints();
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
