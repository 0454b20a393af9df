/*
 * Stands in for a Window.Callback and forwards most calls unchanged to the wrapped callback.
 * Before a touch event is forwarded, it is passed to ActivitySession.recordTouchEvent whenever a
 * touch recorder was supplied. The touch, key and menu-item paths catch exceptions, print them and
 * return false, so a failure there is reported as unhandled rather than thrown. Four overrides
 * never reach the wrapped callback: keyboard shortcuts, pointer capture, typed action modes and
 * searches with an event.
 */
package com.uxcam.internals;

import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import java.util.List;

public final class WindowCallbackWrapper implements Window.Callback {

	/**
	 * Every forwarded call goes to this callback; only dispatchKeyEvent checks it for null, and
	 * the other methods call it directly.
	 */
	public final Window.Callback wrappedCallback;
    /**
     * Serves only as an on switch for touch recording, because the recording itself goes through
     * the static ActivitySession.recordTouchEvent rather than through this object.
     */
    public final ActivitySession touchRecorder;

	public WindowCallbackWrapper(Window.Callback callback, ActivitySession touchRec) {
		this.wrappedCallback = callback;
        this.touchRecorder = touchRec;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		wrappedCallback.onWindowFocusChanged(hasFocus);
	}
	
	@Override
	public void onAttachedToWindow() {
		wrappedCallback.onAttachedToWindow();
	}

	@Override
	public void onDetachedFromWindow() {
		wrappedCallback.onDetachedFromWindow();
	}

	@Override
	public View onCreatePanelView(int featureId) {
		return wrappedCallback.onCreatePanelView(featureId);
	}

	@Override
	public boolean onCreatePanelMenu(int featureId, Menu menu) {
		return wrappedCallback.onCreatePanelMenu(featureId,menu);
	}

	@Override
	public boolean onPreparePanel(int featureId, View view, Menu menu) {
		return wrappedCallback.onPreparePanel(featureId, view, menu);
	}

	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		return wrappedCallback.onMenuOpened(featureId, menu);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem menuItem) {
		// An exception from the app's menu handler is printed, and the item is reported as not
		// handled.
		try {
			return wrappedCallback.onMenuItemSelected(featureId, menuItem);
		} catch(Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void onWindowAttributesChanged(WindowManager.LayoutParams layoutParams) {
		wrappedCallback.onWindowAttributesChanged(layoutParams);
	}
	
	@Override
	public void onContentChanged() {
		wrappedCallback.onContentChanged();
	}

	@Override
	public void onPanelClosed(int featureId, Menu menu) {
		wrappedCallback.onPanelClosed(featureId, menu);
	}
	
	@Override
	public boolean onSearchRequested() {
		return wrappedCallback.onSearchRequested();
	}

    @Override
	public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
		return wrappedCallback.onWindowStartingActionMode(callback);
	}

    @Override
	public void onActionModeStarted(ActionMode actionMode) {
		wrappedCallback.onActionModeStarted(actionMode);
	}

    @Override
	public void onActionModeFinished(ActionMode actionMode) {
		wrappedCallback.onActionModeFinished(actionMode);
	}

	@Override
	public boolean dispatchGenericMotionEvent(MotionEvent event) {
		return wrappedCallback.dispatchGenericMotionEvent(event);
	}

	@Override
	public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
		return wrappedCallback.dispatchPopulateAccessibilityEvent(event);
	}

	@Override
	public boolean dispatchKeyShortcutEvent(KeyEvent keyEvent) {
		return wrappedCallback.dispatchKeyShortcutEvent(keyEvent);
	}

	@Override
	public boolean dispatchTrackballEvent(MotionEvent motionEvent) {
		return wrappedCallback.dispatchTrackballEvent(motionEvent);
	}

    /**
     * Neither this override nor the next three reach the wrapped callback; the last two return a
     * fixed null and a fixed false.
     */
    @Override
	public void onProvideKeyboardShortcuts( final List<KeyboardShortcutGroup> list, final Menu menu, final  int deviceId)
	{

	}

	@Override
	public void onPointerCaptureChanged(final boolean hasCapture)
	{

	}

    @Override
	public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
		return null;
	}

    @Override
	public boolean onSearchRequested(SearchEvent searchEvent) {
		return false;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent keyEvent) {
		// This first block only inspects the event, and its own try keeps a failure here from
		// blocking the forward below.
		try{
			if(keyEvent.getAction() == KeyEvent.ACTION_UP){
				keyEvent.getKeyCode();
			}
		} catch(Exception e) {
			e.printStackTrace();
		}

		try{
			// This is the only null check on the wrapped callback; when there is none, the key is
			// reported as unhandled.
			if(wrappedCallback != null){
				return wrappedCallback.dispatchKeyEvent(keyEvent);
			}
			return false;
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
        // Recording runs first and in its own try, so a recording failure still lets the event
        // reach the app.
        try {
            if(this.touchRecorder!=null){
            	ActivitySession.recordTouchEvent(ev);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean res;
        // An exception from the app's dispatch is printed, and the touch is reported as unhandled.
        try {
            res = this.wrappedCallback.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
            res = false;
        }
        return res;
	}
}
