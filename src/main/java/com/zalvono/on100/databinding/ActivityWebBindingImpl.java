/*
 * Connects the activity_web view tree to a WebActivity, so that a tap on ivCloseWeb calls the
 * activity's clseWebView. The constructor hands slots 1 to 4 to the superclass views, keeps slot 0
 * as the root, then calls invalidateAll to schedule a first bind. setActivity marks bit 0x1.
 * executeBindings reads and clears mDirtyFlags under the lock, then attaches or removes the single
 * cached click listener.
 */
package com.zalvono.on100.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvono.on100.R;
import com.zalvono.on100.WebActivity;

/**
 * Binds activity_web. ivCloseWeb forwards its click to the current WebActivity.
 */
public class ActivityWebBindingImpl extends ActivityWebBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 is found by tag; these views by id.
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers must match the indexes cast in the private constructor, or a view
        // ends up in the wrong field.
        sViewsWithIds.put(R.id.appTopBar, 2);
        sViewsWithIds.put(R.id.webView, 3);
        sViewsWithIds.put(R.id.appAdsBar, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private OnClickListenerImpl mActivityClseWebViewAndroidViewViewOnClickListener;

    public ActivityWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root, 1 is ivCloseWeb, and 2 to 4 come from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass order: appAdsBar from slot 4, appTopBar from 2,
        // ivCloseWeb from 1, webView from 3.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.webkit.WebView) bindings[3]
            );
        this.ivCloseWeb.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves 0x2 pending, so the first bind runs even with no activity; in that case no
        // listener is attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1, but 0x2 alone still passes the 0x3 mask below.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is known; a value that is not a WebActivity throws ClassCastException.
        if (1 == variableId) {
            setActivity((WebActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable WebActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // Defers the work to executeBindings, so repeated sets lead to a single bind.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setActivity after this point gets a rebind of its
            // own.
            mDirtyFlags = 0;
        }
        WebActivity activity = mActivity;
        android.view.View.OnClickListener androidViewViewOnClickListenerMActivityClseWebView = null;

        // For example, flags 0x2 with no activity enter the block but leave the listener null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (activity != null) {
                    // read activity::clseWebView
                    androidViewViewOnClickListenerMActivityClseWebView = (((mActivityClseWebViewAndroidViewViewOnClickListener == null) ? (mActivityClseWebViewAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActivityClseWebViewAndroidViewViewOnClickListener).setValue(activity));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Passing null removes a listener set by an earlier bind.
            this.ivCloseWeb.setOnClickListener(androidViewViewOnClickListenerMActivityClseWebView);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private WebActivity value;
        public OnClickListenerImpl setValue(WebActivity value) {
            this.value = value;
            // A null activity yields null, so no listener that would fail is ever attached.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this is attached, because setValue returned this only in
            // that case.
            value.clseWebView(arg0);
        }
    }
}
