/*
 * Connects the activity_study view tree to a StudyActivity. The constructor sorts sixteen mapped
 * view slots into typed fields. Afterwards all state passes through mDirtyFlags: invalidateAll and
 * setActivity set bits and request a rebind, and executeBindings reads and clears them under the
 * same lock. Then executeBindings points the click listeners of tvNext, tvCheck and tvClose at the
 * current activity. The three listener objects live in fields and are reused across rebinds, with
 * only their target activity swapped.
 */
package com.zalvono.on100.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvono.on100.R;

/**
 * Binds activity_study. tvNext, tvCheck and tvClose (slots 1 to 3, found by tag) get click
 * listeners forwarding to nextStudy, checkStudy and closeStudy of the current StudyActivity.
 */
public class ActivityStudyBindingImpl extends ActivityStudyBinding {

    /**
     * No layouts are included, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and the ids below fill slots 4 to 15, so the array handed to
        // mapBindings must hold 16 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appTopBar, 4);
        sViewsWithIds.put(R.id.appAdsBar, 5);
        sViewsWithIds.put(R.id.RelMTopBar, 6);
        sViewsWithIds.put(R.id.RelMBody, 7);
        sViewsWithIds.put(R.id.tvGroupName, 8);
        sViewsWithIds.put(R.id.tvProgress, 9);
        sViewsWithIds.put(R.id.tvWord, 10);
        sViewsWithIds.put(R.id.tvPronSymbol, 11);
        sViewsWithIds.put(R.id.tvMeaning, 12);
        sViewsWithIds.put(R.id.edWord, 13);
        sViewsWithIds.put(R.id.LinStudyMenu, 14);
        sViewsWithIds.put(R.id.RelMAdsBar, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private OnClickListenerImpl mActivityNextStudyAndroidViewViewOnClickListener;
    /**
     * Each listener field stays null until the first bind with a non-null activity creates it;
     * later binds reuse the same object.
     */
    @Nullable
    private OnClickListenerImpl1 mActivityCheckStudyAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mActivityCloseStudyAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the root and fills a 16-slot array, which the private constructor then
     * casts into typed view fields.
     */
    public ActivityStudyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityStudyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must line up with the slot map. For example, the first argument, slot 14, is
        // the LinearLayout registered for LinStudyMenu, so a wrong index gives the wrong view or a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[4]
            , (android.widget.EditText) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The tags were only needed to locate these views during mapping, and they are cleared
        // here.
        this.mboundView0.setTag(null);
        this.tvCheck.setTag(null);
        this.tvClose.setTag(null);
        this.tvNext.setTag(null);
        // Attaches this binding to the root view's tag.
        setRootTag(root);
        // Leaves flag 0x2 pending, so the first executeBindings runs the listener block even
        // before any activity is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, which drops a pending 0x1. That is harmless because 0x2
            // alone still passes the 0x3 mask in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is owed, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is accepted; any other id returns false so the caller knows the value was not
        // used.
        if (1 == variableId) {
            // A value of any other type throws ClassCastException here.
            setActivity((com.zalvono.on100.StudyActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.zalvono.on100.StudyActivity Activity) {
        // The field itself is written outside the lock; only the dirty bit is guarded.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // Schedules executeBindings instead of binding at once, so several changes in a row lead
        // to one bind.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen in one locked step, so a setActivity that lands after this
        // point sets a fresh bit and gets its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl activityNextStudyAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 activityCheckStudyAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 activityCloseStudyAndroidViewViewOnClickListener = null;
        // Read once, so both blocks use the same activity even if mActivity changes during the
        // bind.
        com.zalvono.on100.StudyActivity activity = mActivity;

        // The 0x3 mask covers both the activity bit and the invalidate bit. After setActivity the
        // flags are 0x1, and 0x1 & 0x3 = 1, so the block runs.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null activity the three locals stay null, and the block below then
                // removes the views' listeners.
                if (activity != null) {
                    // read activity::nextStudy
                    activityNextStudyAndroidViewViewOnClickListener = (((mActivityNextStudyAndroidViewViewOnClickListener == null) ? (mActivityNextStudyAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActivityNextStudyAndroidViewViewOnClickListener).setValue(activity));
                    // read activity::checkStudy
                    activityCheckStudyAndroidViewViewOnClickListener = (((mActivityCheckStudyAndroidViewViewOnClickListener == null) ? (mActivityCheckStudyAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mActivityCheckStudyAndroidViewViewOnClickListener).setValue(activity));
                    // read activity::closeStudy
                    activityCloseStudyAndroidViewViewOnClickListener = (((mActivityCloseStudyAndroidViewViewOnClickListener == null) ? (mActivityCloseStudyAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mActivityCloseStudyAndroidViewViewOnClickListener).setValue(activity));
                }
        }
        // The same mask as above, so listeners are always re-set whenever they were recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvCheck.setOnClickListener(activityCheckStudyAndroidViewViewOnClickListener);
            this.tvClose.setOnClickListener(activityCloseStudyAndroidViewViewOnClickListener);
            this.tvNext.setOnClickListener(activityNextStudyAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.zalvono.on100.StudyActivity value;
        public OnClickListenerImpl setValue(com.zalvono.on100.StudyActivity value) {
            this.value = value;
            // Returns null for a null activity, so the view gets no listener at all rather than
            // one that would fail when clicked.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is attached, because setValue returns this
            // only for a non-null activity.
            this.value.nextStudy(arg0);
        }
    }
    /**
     * Follows the same setValue contract as OnClickListenerImpl but forwards the click to
     * checkStudy.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.zalvono.on100.StudyActivity value;
        public OnClickListenerImpl1 setValue(com.zalvono.on100.StudyActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.checkStudy(arg0);
        }
    }
    /**
     * Follows the same setValue contract but forwards the click to closeStudy.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.zalvono.on100.StudyActivity value;
        public OnClickListenerImpl2 setValue(com.zalvono.on100.StudyActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.closeStudy(arg0);
        }
    }
}
