/*
 * Concrete binding for activity_board: it finds the layout's views once, then keeps the Save,
 * Cancel and image click listeners in step with the BoardActivity variable. setActivity and
 * invalidateAll mark bits in mDirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits under a lock, and when either bit is set it points the three views at listener
 * objects that forward clicks to the current activity. The listener objects are created on first
 * use and reused afterward.
 */
package com.zalvono.on100.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvono.on100.BoardActivity;
import com.zalvono.on100.R;

public class ActivityBoardBindingImpl extends ActivityBoardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found by id get slots 6 to 19 in the bindings array; slots 0 to 5 are filled from
        // the layout's binding tags instead, so the root is slot 0 and, for example, tvSave is
        // slot 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appTopBar, 6);
        sViewsWithIds.put(R.id.appAdsBar, 7);
        sViewsWithIds.put(R.id.RelMBody, 8);
        sViewsWithIds.put(R.id.RelBoard, 9);
        sViewsWithIds.put(R.id.tvTitle, 10);
        sViewsWithIds.put(R.id.edTitle, 11);
        sViewsWithIds.put(R.id.RelBoardBody, 12);
        sViewsWithIds.put(R.id.tvWriter, 13);
        sViewsWithIds.put(R.id.spType, 14);
        sViewsWithIds.put(R.id.tvContent, 15);
        sViewsWithIds.put(R.id.scrlview, 16);
        sViewsWithIds.put(R.id.RelContent, 17);
        sViewsWithIds.put(R.id.edContent, 18);
        sViewsWithIds.put(R.id.vwClose, 19);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private OnClickListenerImpl mActivityOnClickSaveAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mActivityOnClickCancelAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mActivityGetImageAndroidViewViewOnClickListener;

    public ActivityBoardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the size of the bindings array, one slot for each index from 0 to 19 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityBoardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[6]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ScrollView) bindings[16]
            , (android.widget.Spinner) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[19]
            );
        // The binding tags are cleared once the views are captured, and setRootTag then marks the
        // root as belonging to this binding.
        this.RelMAdsBar.setTag(null);
        this.RelMTopBar.setTag(null);
        this.ivImage.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCancel.setTag(null);
        this.tvSave.setTag(null);
        setRootTag(root);
        // Forces a first bind, so the listeners are set up even before setActivity is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: any pending activity bit is replaced by the
                // invalidate bit, which still passes the 0x3 mask in executeBindings.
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
        // 1 is the id this layout gives its activity variable; any other id leaves the binding
        // unchanged and returns false.
        if (1 == variableId) {
            setActivity((BoardActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable BoardActivity Activity) {
        // The field is written before the lock is taken; bit 0x1 is then set so that the next
        // executeBindings rebuilds the listeners.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means a setActivity that arrives
        // during this bind sets a fresh bit and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BoardActivity activity = mActivity;
        android.view.View.OnClickListener androidViewViewOnClickListenerMActivitySave = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerMActivityCancel = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerMActivityGetImage = null;

        // Worked case: after setActivity(a) the flags hold 0x1, and 0x1 & 0x3 is 1, so the
        // listeners are rebuilt; with a null activity all three stay null, and the views below get
        // null listeners, which removes their click handling.
        if ((dirtyFlags & 0x3L) != 0) {
                if (activity != null) {
                    // read activity::onClickSave
                    androidViewViewOnClickListenerMActivitySave = (((mActivityOnClickSaveAndroidViewViewOnClickListener == null) ? (mActivityOnClickSaveAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActivityOnClickSaveAndroidViewViewOnClickListener).setValue(activity));
                    // read activity::onClickCancel
                    androidViewViewOnClickListenerMActivityCancel = (((mActivityOnClickCancelAndroidViewViewOnClickListener == null) ? (mActivityOnClickCancelAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mActivityOnClickCancelAndroidViewViewOnClickListener).setValue(activity));
                    // read activity::getImage
                    androidViewViewOnClickListenerMActivityGetImage = (((mActivityGetImageAndroidViewViewOnClickListener == null) ? (mActivityGetImageAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mActivityGetImageAndroidViewViewOnClickListener).setValue(activity));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivImage.setOnClickListener(androidViewViewOnClickListenerMActivityGetImage);
            this.tvCancel.setOnClickListener(androidViewViewOnClickListenerMActivityCancel);
            this.tvSave.setOnClickListener(androidViewViewOnClickListenerMActivitySave);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private BoardActivity value;
        public OnClickListenerImpl setValue(BoardActivity value) {
            this.value = value;
            // Returning null for a null activity lets the caller pass the result straight to
            // setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is set by setValue before this listener is attached, so it holds the activity
            // current at the last bind.
            value.onClickSave(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private BoardActivity value;
        public OnClickListenerImpl1 setValue(BoardActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Same pattern as the save listener, forwarding to onClickCancel.
            value.onClickCancel(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private BoardActivity value;
        public OnClickListenerImpl2 setValue(BoardActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards taps on ivImage to the activity's getImage.
            value.getImage(arg0);
        }
    }
}
