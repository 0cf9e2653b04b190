/*
 * Connects the four icon views of the my-study screen to MyStudyActivity click handlers. The
 * constructor finds 19 views, clears their lookup tags and marks the binding dirty, and
 * setActivity sets a dirty bit and schedules a rebind. executeBindings then takes and clears the
 * dirty bits under a lock. If either known bit was set, it points each icon at a reusable listener
 * aimed at the current activity, or removes the listener when there is no activity. Nothing else
 * in the layout is bound, so no field changes are observed.
 */
package com.zalvono.on100.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvono.on100.MyStudyActivity;
import com.zalvono.on100.R;

/**
 * Binds activity_my_study. The four menu icons forward their clicks to the current
 * MyStudyActivity.
 */
public class ActivityMyStudyBindingImpl extends ActivityMyStudyBinding {

    /**
     * No included layout has its own binding; the included bars are reached only as plain views by
     * id.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 7 are found by tag; these views by id.
        sViewsWithIds = new android.util.SparseIntArray();
        // Id slots continue after the tagged ones, so the bindings array built in the constructor
        // has 19 entries, 0 to 18.
        sViewsWithIds.put(R.id.appTopBar, 8);
        sViewsWithIds.put(R.id.appAdsBar, 9);
        sViewsWithIds.put(R.id.RelMBody, 10);
        sViewsWithIds.put(R.id.RelMBodyMenu, 11);
        sViewsWithIds.put(R.id.RelMBodyContent, 12);
        sViewsWithIds.put(R.id.lvEngList, 13);
        sViewsWithIds.put(R.id.RelMBodyStudy, 14);
        sViewsWithIds.put(R.id.ivMyStudyMode, 15);
        sViewsWithIds.put(R.id.RelMBodyMyContent, 16);
        sViewsWithIds.put(R.id.lvMyStudyList, 17);
        sViewsWithIds.put(R.id.appBottmBar, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private OnClickListenerImpl mActivityCloseMyStudyAndroidViewViewOnClickListener;
    /**
     * There is one cached listener per handler. Each is created on the first bind and reused
     * afterwards, with only its target changed.
     */
    @Nullable
    private OnClickListenerImpl1 mActivityMakeMyStudyAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mActivitySwitchStudyAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl3 mActivitySearchStudyAndroidViewViewOnClickListener;

    public ActivityMyStudyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once, filling slots 0 to 7 by tag and 8 to 18 by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityMyStudyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is tracked, which onFieldChange reflects.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ListView) bindings[13]
            , (android.widget.ListView) bindings[17]
            );
        // Tags used only to locate these views are cleared, leaving the views' tags free for other
        // use.
        this.RelMAdsBar.setTag(null);
        this.RelMBottomBar.setTag(null);
        this.RelMTopBar.setTag(null);
        this.ivCloseStudy.setTag(null);
        this.ivMakeList.setTag(null);
        this.ivStudyFind.setTag(null);
        this.ivStudyMode.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Marks the root with this binding so the binding can later be found from the view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. The all-ones starting value becomes just 0x2, which the
                // 0x3 mask in executeBindings still catches.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means executeBindings still has work to do.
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
        // Variable id 1 is the only id this binding accepts; any other id returns false instead of
        // throwing.
        if (1 == variableId) {
            setActivity((MyStudyActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable MyStudyActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // The OR keeps a pending 0x2 from invalidateAll, so both reasons survive until the
            // next pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 1, the same id that setVariable maps to setActivity.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setActivity call during this
            // pass sets a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyStudyActivity activity = mActivity;
        android.view.View.OnClickListener androidViewViewOnClickListenerMActivityCloseMyStudy = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerMActivityMakeMyStudy = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerMActivitySwitchStudy = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerMActivitySearchStudy = null;

        // Either bit, a new activity or a full invalidate, rebuilds all four listeners.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null activity the locals stay null, so the icons below lose their click
                // listeners.
                if (activity != null) {
                    // read activity::closeMyStudy
                    androidViewViewOnClickListenerMActivityCloseMyStudy = (((mActivityCloseMyStudyAndroidViewViewOnClickListener == null) ? (mActivityCloseMyStudyAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActivityCloseMyStudyAndroidViewViewOnClickListener).setValue(activity));
                    // read activity::makeMyStudy
                    androidViewViewOnClickListenerMActivityMakeMyStudy = (((mActivityMakeMyStudyAndroidViewViewOnClickListener == null) ? (mActivityMakeMyStudyAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mActivityMakeMyStudyAndroidViewViewOnClickListener).setValue(activity));
                    // read activity::switchStudy
                    androidViewViewOnClickListenerMActivitySwitchStudy = (((mActivitySwitchStudyAndroidViewViewOnClickListener == null) ? (mActivitySwitchStudyAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mActivitySwitchStudyAndroidViewViewOnClickListener).setValue(activity));
                    // read activity::searchStudy
                    androidViewViewOnClickListenerMActivitySearchStudy = (((mActivitySearchStudyAndroidViewViewOnClickListener == null) ? (mActivitySearchStudyAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mActivitySearchStudyAndroidViewViewOnClickListener).setValue(activity));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Worked case: after setActivity(a) the flags are 0x1, and 0x1 & 0x3 is nonzero, so
            // all four icons get listeners that call a.
            this.ivCloseStudy.setOnClickListener(androidViewViewOnClickListenerMActivityCloseMyStudy);
            this.ivMakeList.setOnClickListener(androidViewViewOnClickListenerMActivityMakeMyStudy);
            this.ivStudyFind.setOnClickListener(androidViewViewOnClickListenerMActivitySearchStudy);
            this.ivStudyMode.setOnClickListener(androidViewViewOnClickListenerMActivitySwitchStudy);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Target activity, replaced on each rebind through setValue.
         */
        private MyStudyActivity value;
        /**
         * Returns null for a null target, so the view gets no listener instead of one that would
         * fail on click.
         */
        public OnClickListenerImpl setValue(MyStudyActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is never null here, because a listener is installed only after setValue
            // received a non-null activity.
            value.closeMyStudy(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private MyStudyActivity value;
        /**
         * Same pattern as OnClickListenerImpl, forwarding clicks to makeMyStudy.
         */
        public OnClickListenerImpl1 setValue(MyStudyActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.makeMyStudy(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private MyStudyActivity value;
        /**
         * Same pattern, forwarding clicks to switchStudy, which the mode icon triggers.
         */
        public OnClickListenerImpl2 setValue(MyStudyActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.switchStudy(arg0);
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private MyStudyActivity value;
        /**
         * Same pattern, forwarding clicks to searchStudy, which the find icon triggers.
         */
        public OnClickListenerImpl3 setValue(MyStudyActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.searchStudy(arg0);
        }
    }
}
