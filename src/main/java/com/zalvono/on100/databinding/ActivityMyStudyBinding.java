/*
 * Holds typed references to the views of the activity_my_study layout, together with the
 * MyStudyActivity variable the layout binds to. The static inflate and bind factories obtain a
 * concrete binding through ViewDataBinding and DataBindingUtil, using R.layout.activity_my_study.
 * A subclass must implement setActivity, which is expected to store mActivity and schedule a
 * rebind. The constructor only stores the views it is given, so callers must pass them in
 * parameter order.
 */
package com.zalvono.on100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvono.on100.MyStudyActivity;
import com.zalvono.on100.R;

public abstract class ActivityMyStudyBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout RelMAdsBar;
    @NonNull
    public final RelativeLayout RelMBody;
    @NonNull
    public final RelativeLayout RelMBodyContent;
    @NonNull
    public final RelativeLayout RelMBodyMenu;
    @NonNull
    public final RelativeLayout RelMBodyMyContent;
    @NonNull
    public final RelativeLayout RelMBodyStudy;
    @NonNull
    public final RelativeLayout RelMBottomBar;
    @NonNull
    public final RelativeLayout RelMTopBar;
    @NonNull
    public final View appAdsBar;
    @NonNull
    public final View appBottmBar;
    @NonNull
    public final View appTopBar;
    @NonNull
    public final ImageView ivCloseStudy;
    @NonNull
    public final ImageView ivMakeList;
    @NonNull
    public final ImageView ivMyStudyMode;
    @NonNull
    public final ImageView ivStudyFind;
    @NonNull
    public final ImageView ivStudyMode;
    @NonNull
    public final ListView lvEngList;
    @NonNull
    public final ListView lvMyStudyList;
    @Bindable
    protected MyStudyActivity mActivity;
    /**
     * Views are matched to fields by position only, so two views of the same type swapped by the
     * caller would compile and still be wrong.
     */
    protected ActivityMyStudyBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout RelMAdsBar, RelativeLayout RelMBody, RelativeLayout RelMBodyContent, RelativeLayout RelMBodyMenu, RelativeLayout RelMBodyMyContent, RelativeLayout RelMBodyStudy, RelativeLayout RelMBottomBar, RelativeLayout RelMTopBar, View appAdsBar, View appBottmBar, View appTopBar, ImageView ivCloseStudy, ImageView ivMakeList, ImageView ivMyStudyMode, ImageView ivStudyFind, ImageView ivStudyMode, ListView lvEngList, ListView lvMyStudyList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.RelMAdsBar = RelMAdsBar;
        this.RelMBody = RelMBody;
        this.RelMBodyContent = RelMBodyContent;
        this.RelMBodyMenu = RelMBodyMenu;
        this.RelMBodyMyContent = RelMBodyMyContent;
        this.RelMBodyStudy = RelMBodyStudy;
        this.RelMBottomBar = RelMBottomBar;
        this.RelMTopBar = RelMTopBar;
        this.appAdsBar = appAdsBar;
        this.appBottmBar = appBottmBar;
        this.appTopBar = appTopBar;
        this.ivCloseStudy = ivCloseStudy;
        this.ivMakeList = ivMakeList;
        this.ivMyStudyMode = ivMyStudyMode;
        this.ivStudyFind = ivStudyFind;
        this.ivStudyMode = ivStudyMode;
        this.lvEngList = lvEngList;
        this.lvMyStudyList = lvMyStudyList;
    }

    /**
     * Implementations decide how the new activity is stored and when the bound views are
     * refreshed.
     */
    public abstract void setActivity(@Nullable com.zalvono.on100.MyStudyActivity Activity);
    @Nullable
    public com.zalvono.on100.MyStudyActivity getActivity() {
        return mActivity;
    }

    /**
     * Uses the default component. With attachToRoot true, the inflated layout is added to root.
     */
    @NonNull
    public static ActivityMyStudyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMyStudyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMyStudyBinding>inflateInternal(inflater, R.layout.activity_my_study, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and no attachment, so the top view's layout parameters are not
     * resolved against a container.
     */
    @NonNull
    public static ActivityMyStudyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMyStudyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityMyStudyBinding>inflateInternal(inflater, R.layout.activity_my_study, null, false, component);
    }
    /**
     * Binds a view that was already inflated from activity_my_study instead of inflating a new
     * one.
     */
    public static ActivityMyStudyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMyStudyBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view belongs to activity_my_study, which is the layout id passed to
        // bind.
        return (ActivityMyStudyBinding)bind(component, view, R.layout.activity_my_study);
    }
}
