/*
 * Binds the make-screen layout to a MakeActivity so that nine views forward their clicks to
 * methods on that activity. The public constructor asks mapBindings to collect the views into a
 * 42-slot array, then passes them in a fixed order to the ActivityMakeBinding superclass. State is
 * held in mDirtyFlags: bit 0x1 is set by setActivity and bit 0x2 by invalidateAll, and each call
 * requests a rebind. executeBindings takes and clears those flags under the lock, points one
 * cached listener object per action at the current activity, and assigns the listeners to their
 * views. When the activity is null, every listener becomes null and the nine views lose their
 * click handlers.
 */
package com.zalvono.on100.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalvono.on100.MakeActivity;
import com.zalvono.on100.R;

public class ActivityMakeBindingImpl extends ActivityMakeBinding {

    /**
     * A null include table means no included sub-layouts are bound through this object.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots in the bindings array. Only slots 13 to 41 come from this
     * table. Slots 0 to 12 are the views mapBindings finds through their layout tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each put pairs one R.id with a slot index. For example, R.id.RelCImage goes to slot 37,
        // which the private constructor reads first for the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appTopBar, 13);
        sViewsWithIds.put(R.id.appAdsBar, 14);
        sViewsWithIds.put(R.id.appBottmBar, 15);
        sViewsWithIds.put(R.id.RelMBody, 16);
        sViewsWithIds.put(R.id.RelMBodyMenu, 17);
        sViewsWithIds.put(R.id.RelMBodyStudy, 18);
        sViewsWithIds.put(R.id.edListName, 19);
        sViewsWithIds.put(R.id.RelMBodyWordList, 20);
        sViewsWithIds.put(R.id.vMLineSelectWord, 21);
        sViewsWithIds.put(R.id.lvNoteList, 22);
        sViewsWithIds.put(R.id.lvWordList, 23);
        sViewsWithIds.put(R.id.RelMBodyTakeitTitle, 24);
        sViewsWithIds.put(R.id.ivWordTakeitTitle, 25);
        sViewsWithIds.put(R.id.RelMBodyWordTakeit, 26);
        sViewsWithIds.put(R.id.RelMBodyWordTakeitA, 27);
        sViewsWithIds.put(R.id.lineword1, 28);
        sViewsWithIds.put(R.id.tvWordName, 29);
        sViewsWithIds.put(R.id.edWordName, 30);
        sViewsWithIds.put(R.id.lineword2, 31);
        sViewsWithIds.put(R.id.tvWordPronSymbol, 32);
        sViewsWithIds.put(R.id.edWordPronSymbol, 33);
        sViewsWithIds.put(R.id.lineword3, 34);
        sViewsWithIds.put(R.id.tvWordMeaning, 35);
        sViewsWithIds.put(R.id.edWordMeaning, 36);
        sViewsWithIds.put(R.id.RelCImage, 37);
        sViewsWithIds.put(R.id.vwLine1, 38);
        sViewsWithIds.put(R.id.linBoard, 39);
        sViewsWithIds.put(R.id.tvReadFile, 40);
        sViewsWithIds.put(R.id.imgSelectWord, 41);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private OnClickListenerImpl mActivityTakeStudyAndroidViewViewOnClickListener;
    /**
     * One cached listener per click action. Each is created on the first bind that has a non-null
     * activity and then reused, so a rebind only swaps the activity it points at.
     */
    private OnClickListenerImpl1 mActivityCompleteMyStudyAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mActivitySaveStudyAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mActivityLoadImageAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mActivityLoadTextAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mActivityCloseMyStudyAndroidViewViewOnClickListener;
    private OnClickListenerImpl6 mActivitySwitchStudyAndroidViewViewOnClickListener;
    private OnClickListenerImpl7 mActivityCreateMyStudyAndroidViewViewOnClickListener;
    private OnClickListenerImpl8 mActivitySwitchImageAndroidViewViewOnClickListener;

    /**
     * The 42 passed to mapBindings sizes the array. The highest slot used is 41 (imgSelectWord),
     * so every index from 0 to 41 is valid.
     */
    public ActivityMakeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    /**
     * The superclass is told there are 0 observable local fields, which matches onFieldChange
     * never reacting. The casts must follow the superclass parameter order exactly, because a slot
     * passed in the wrong position would fail its cast or bind the wrong view.
     */
    private ActivityMakeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[13]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[36]
            , (android.widget.EditText) bindings[30]
            , (android.widget.EditText) bindings[33]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.ListView) bindings[22]
            , (android.widget.ListView) bindings[23]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[32]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.view.View) bindings[38]
            );
        // Clears the tags mapBindings used to find these views, so the tag property is free for
        // other use after binding.
        this.RelMAdsBar.setTag(null);
        this.RelMBottomBar.setTag(null);
        this.RelMTopBar.setTag(null);
        this.imgAction.setTag(null);
        this.ivNoteClose.setTag(null);
        this.ivNoteComplete.setTag(null);
        this.ivNoteCreate.setTag(null);
        this.ivWordBookName.setTag(null);
        this.ivWordRecog.setTag(null);
        this.ivWordSave.setTag(null);
        // Slot 0 holds the root RelativeLayout. This class keeps it locally and does not hand it
        // to the superclass.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAction.setTag(null);
        this.tvStudyMode.setTag(null);
        // setRootTag links the root view to this binding so the binding can be found from the view
        // later. invalidateAll then schedules the first pass, which attaches the listeners.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigning rather than OR-ing replaces any pending bits with 0x2. This loses nothing, because
     * executeBindings tests the mask 0x3, so either bit rebinds every listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * mDirtyFlags starts as all ones, so this returns true until the first executeBindings clears
     * it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 1 is the only one accepted. setVariable(1, activity) calls setActivity and
     * returns true, while any other id returns false and changes nothing. A value that is not a
     * MakeActivity or null makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((MakeActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The new activity is stored before the flag is set, so a rebind triggered by the flag reads
     * the new value. notifyPropertyChanged(1) tells any observers of this binding that the
     * activity property changed.
     */
    @Override
    public void setActivity(@Nullable MakeActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reading and zeroing the flags in one locked step means a setActivity that arrives during
     * binding sets a fresh bit and schedules another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mActivity is read once, so every listener below is bound to the same activity even if
        // setActivity runs concurrently.
        MakeActivity activity = mActivity;
        // All nine locals start as null. A null activity leaves them null, and the assignments
        // below then remove the click handlers.
        android.view.View.OnClickListener activityTakeStudyAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener activityCompleteMyStudyAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener activitySaveStudyAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener activityLoadImageAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener activityLoadTextAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener activityCloseMyStudyAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener activitySwitchStudyAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener activityCreateMyStudyAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener activitySwitchImageAndroidViewViewOnClickListener = null;

        // Worked example: after construction, mDirtyFlags is 0x2 and 0x2 & 0x3 = 2, so the
        // listeners are built. After only setActivity, 0x1 & 0x3 = 1, which also enters this
        // block.
        if ((dirtyFlags & 0x3L) != 0) {



                // Each line reuses the cached listener, or creates it if the field is null, then
                // setValue points it at the activity and returns the same object because the
                // activity is non-null.
                if (activity != null) {
                    // read activity::takeStudy
                    activityTakeStudyAndroidViewViewOnClickListener = (((mActivityTakeStudyAndroidViewViewOnClickListener == null) ? (mActivityTakeStudyAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActivityTakeStudyAndroidViewViewOnClickListener).setValue(activity));
                    // read activity::completeMyStudy
                    activityCompleteMyStudyAndroidViewViewOnClickListener = (((mActivityCompleteMyStudyAndroidViewViewOnClickListener == null) ? (mActivityCompleteMyStudyAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mActivityCompleteMyStudyAndroidViewViewOnClickListener).setValue(activity));
                    // read activity::saveStudy
                    activitySaveStudyAndroidViewViewOnClickListener = (((mActivitySaveStudyAndroidViewViewOnClickListener == null) ? (mActivitySaveStudyAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mActivitySaveStudyAndroidViewViewOnClickListener).setValue(activity));
                    // read activity::loadImage
                    activityLoadImageAndroidViewViewOnClickListener = (((mActivityLoadImageAndroidViewViewOnClickListener == null) ? (mActivityLoadImageAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mActivityLoadImageAndroidViewViewOnClickListener).setValue(activity));
                    // read activity::loadText
                    activityLoadTextAndroidViewViewOnClickListener = (((mActivityLoadTextAndroidViewViewOnClickListener == null) ? (mActivityLoadTextAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mActivityLoadTextAndroidViewViewOnClickListener).setValue(activity));
                    // read activity::closeMyStudy
                    activityCloseMyStudyAndroidViewViewOnClickListener = (((mActivityCloseMyStudyAndroidViewViewOnClickListener == null) ? (mActivityCloseMyStudyAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mActivityCloseMyStudyAndroidViewViewOnClickListener).setValue(activity));
                    // read activity::switchStudy
                    activitySwitchStudyAndroidViewViewOnClickListener = (((mActivitySwitchStudyAndroidViewViewOnClickListener == null) ? (mActivitySwitchStudyAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mActivitySwitchStudyAndroidViewViewOnClickListener).setValue(activity));
                    // read activity::createMyStudy
                    activityCreateMyStudyAndroidViewViewOnClickListener = (((mActivityCreateMyStudyAndroidViewViewOnClickListener == null) ? (mActivityCreateMyStudyAndroidViewViewOnClickListener = new OnClickListenerImpl7()) : mActivityCreateMyStudyAndroidViewViewOnClickListener).setValue(activity));
                    // read activity::switchImage
                    activitySwitchImageAndroidViewViewOnClickListener = (((mActivitySwitchImageAndroidViewViewOnClickListener == null) ? (mActivitySwitchImageAndroidViewViewOnClickListener = new OnClickListenerImpl8()) : mActivitySwitchImageAndroidViewViewOnClickListener).setValue(activity));
                }
        }
        // Uses the same mask as the block above, so the views are updated exactly when the
        // listeners were recomputed, including when a null activity left them null.
        if ((dirtyFlags & 0x3L) != 0) {

            this.imgAction.setOnClickListener(activityLoadImageAndroidViewViewOnClickListener);
            this.ivNoteClose.setOnClickListener(activityCloseMyStudyAndroidViewViewOnClickListener);
            this.ivNoteComplete.setOnClickListener(activityCompleteMyStudyAndroidViewViewOnClickListener);
            this.ivNoteCreate.setOnClickListener(activityCreateMyStudyAndroidViewViewOnClickListener);
            this.ivWordBookName.setOnClickListener(activitySwitchStudyAndroidViewViewOnClickListener);
            this.ivWordRecog.setOnClickListener(activityTakeStudyAndroidViewViewOnClickListener);
            this.ivWordSave.setOnClickListener(activitySaveStudyAndroidViewViewOnClickListener);
            this.tvAction.setOnClickListener(activityLoadTextAndroidViewViewOnClickListener);
            this.tvStudyMode.setOnClickListener(activitySwitchImageAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The activity receiving the click. It is replaced on each rebind rather than creating a
         * new listener.
         */
        private MakeActivity value;
        /**
         * Returns null for a null activity so the caller assigns no listener. Otherwise it returns
         * this listener, now bound to the new activity.
         */
        public OnClickListenerImpl setValue(MakeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to takeStudy. It assumes setValue was given a non-null
            // activity, which holds for every listener attached by executeBindings.
            value.takeStudy(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private MakeActivity value;
        public OnClickListenerImpl1 setValue(MakeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to completeMyStudy on the bound activity; it is attached to
            // ivNoteComplete.
            value.completeMyStudy(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private MakeActivity value;
        public OnClickListenerImpl2 setValue(MakeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to saveStudy; it is attached to ivWordSave.
            value.saveStudy(arg0); 
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private MakeActivity value;
        public OnClickListenerImpl3 setValue(MakeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to loadImage; it is attached to imgAction.
            value.loadImage(arg0); 
        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private MakeActivity value;
        public OnClickListenerImpl4 setValue(MakeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to loadText; it is attached to tvAction, so a text view here
            // starts a load as well as an image view.
            value.loadText(arg0); 
        }
    }
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private MakeActivity value;
        public OnClickListenerImpl5 setValue(MakeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to closeMyStudy; it is attached to ivNoteClose.
            value.closeMyStudy(arg0); 
        }
    }
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private MakeActivity value;
        public OnClickListenerImpl6 setValue(MakeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to switchStudy; it is attached to ivWordBookName.
            value.switchStudy(arg0); 
        }
    }
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private MakeActivity value;
        public OnClickListenerImpl7 setValue(MakeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to createMyStudy; it is attached to ivNoteCreate.
            value.createMyStudy(arg0); 
        }
    }
    public static class OnClickListenerImpl8 implements android.view.View.OnClickListener{
        private MakeActivity value;
        public OnClickListenerImpl8 setValue(MakeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to switchImage; it is attached to tvStudyMode.
            value.switchImage(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
