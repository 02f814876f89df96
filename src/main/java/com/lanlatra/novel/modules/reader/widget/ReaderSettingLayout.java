/*
 * Inflates the reader settings layout into itself and wires two buttons to callbacks set from
 * outside. The mode button runs the switch-mode listener. The orientation button runs its listener
 * and then dismisses the dialog given through setDialog. The page loader and ad helper are public
 * fields that the owner fills in. onDestroy drops them together with the dialog and both
 * listeners.
 */
package com.lanlatra.novel.modules.reader.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lanlatra.novel.modules_reader.R;

import app.reader.page.BottomAdvHelper;
import app.reader.page.PageLoader;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The reader's settings menu: its buttons switch the page mode and the screen orientation.
 */
public class ReaderSettingLayout extends FrameLayout {
    public PageLoader mPageLoader;
    public BottomAdvHelper bottomAdvHelper;

    private final View mClContainer;
    private Dialog mDialog;
    private Function0<Unit> mSwitchModeListener;
    private Function0<Unit> mSwitchScreenOrientationListener;

    public ReaderSettingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this view makes the inflated tree its children, so the findViewById calls
        // below find the buttons.
        LayoutInflater.from(context).inflate(R.layout.layout_reader_setting, this, true);
        mClContainer = findViewById(R.id.cl_container);
        findViewById(R.id.tv_switch_mode).setOnClickListener(v -> {
            // Listeners are optional; a tap with none set does nothing here.
            if (mSwitchModeListener != null) mSwitchModeListener.invoke();
        });
        findViewById(R.id.tv_switch_orientation).setOnClickListener(v -> {
            if (mSwitchScreenOrientationListener != null) mSwitchScreenOrientationListener.invoke();
            // the menu closes: the screen turns under it
            if (mDialog != null) mDialog.dismiss();
        });
    }

    public void setDialog(Dialog dialog) {
        mDialog = dialog;
    }

    public void setSwitchModeListener(Function0<Unit> listener) {
        mSwitchModeListener = listener;
    }

    public void setSwitchScreenOrientationListener(Function0<Unit> listener) {
        mSwitchScreenOrientationListener = listener;
    }

    /**
     * Exposes the inner container, which Kotlin callers read as mClContainer; inset padding from
     * the menu dialog lands on it.
     */
    public View getMClContainer() {
        return mClContainer;
    }

    /** Lets go of the dialog, the page loader, the ad helper and the listeners. */
    public void onDestroy() {
        mDialog = null;
        mPageLoader = null;
        bottomAdvHelper = null;
        mSwitchModeListener = null;
        mSwitchScreenOrientationListener = null;
    }
}
