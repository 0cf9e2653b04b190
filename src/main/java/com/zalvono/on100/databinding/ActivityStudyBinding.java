/*
 * Binds the study screen. Each view with an id becomes a final field set once in the constructor,
 * and mActivity holds the StudyActivity bound through setActivity. StudyActivity shows or hides
 * tvNext, tvCheck and edWord by mode, and writes the word, pronunciation, meaning and progress
 * texts through these fields.
 */
package com.zalvono.on100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvono.on100.R;
import com.zalvono.on100.StudyActivity;

/**
 * Base binding for the activity_study layout: every view with an id and the bound StudyActivity.
 */
public abstract class ActivityStudyBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout LinStudyMenu;
    @NonNull
    public final RelativeLayout RelMAdsBar;
    @NonNull
    public final RelativeLayout RelMBody;
    @NonNull
    public final RelativeLayout RelMTopBar;
    /**
     * Included bars typed as plain View; StudyActivity finds the ad view and the top bar icons
     * inside them by id.
     */
    @NonNull
    public final View appAdsBar;
    @NonNull
    public final View appTopBar;
    /**
     * Answer input, shown only in test mode and cleared for each word.
     */
    @NonNull
    public final EditText edWord;
    @NonNull
    public final TextView tvCheck;
    @NonNull
    public final TextView tvClose;
    @NonNull
    public final TextView tvGroupName;
    @NonNull
    public final TextView tvMeaning;
    /**
     * tvNext is shown in study mode and tvCheck in test mode, never both at once.
     */
    @NonNull
    public final TextView tvNext;
    /**
     * Shows the position as current / total, counting from 1.
     */
    @NonNull
    public final TextView tvProgress;
    @NonNull
    public final TextView tvPronSymbol;
    @NonNull
    public final TextView tvWord;
    /**
     * Set through setActivity, which onCreate calls right after inflating the layout.
     */
    @Bindable
    protected StudyActivity mActivity;
    protected ActivityStudyBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout LinStudyMenu, RelativeLayout RelMAdsBar, RelativeLayout RelMBody, RelativeLayout RelMTopBar, View appAdsBar, View appTopBar, EditText edWord, TextView tvCheck, TextView tvClose, TextView tvGroupName, TextView tvMeaning, TextView tvNext, TextView tvProgress, TextView tvPronSymbol, TextView tvWord) {
        // _localFieldCount is the number of observable fields the concrete subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.LinStudyMenu = LinStudyMenu;
        this.RelMAdsBar = RelMAdsBar;
        this.RelMBody = RelMBody;
        this.RelMTopBar = RelMTopBar;
        this.appAdsBar = appAdsBar;
        this.appTopBar = appTopBar;
        this.edWord = edWord;
        this.tvCheck = tvCheck;
        this.tvClose = tvClose;
        this.tvGroupName = tvGroupName;
        this.tvMeaning = tvMeaning;
        this.tvNext = tvNext;
        this.tvProgress = tvProgress;
        this.tvPronSymbol = tvPronSymbol;
        this.tvWord = tvWord;
    }

    /**
     * Implemented by the concrete subclass, which stores the activity and schedules a rebind.
     */
    public abstract void setActivity(@Nullable com.zalvono.on100.StudyActivity Activity);
    @Nullable
    public com.zalvono.on100.StudyActivity getActivity() {
        return mActivity;
    }

    /**
     * Uses the default component. When attachToRoot is true, the inflated root is added to root.
     */
    @NonNull
    public static ActivityStudyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityStudyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityStudyBinding>inflateInternal(inflater, R.layout.activity_study, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the result is not attached and gets no layout params from a
     * parent.
     */
    @NonNull
    public static ActivityStudyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityStudyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityStudyBinding>inflateInternal(inflater, R.layout.activity_study, null, false, component);
    }
    /**
     * Wraps a view already inflated from activity_study; the cast assumes that layout.
     */
    public static ActivityStudyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The component argument replaces the default that the one-argument bind uses.
     */
    @Deprecated
    public static ActivityStudyBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityStudyBinding)bind(component, view, R.layout.activity_study);
    }
}
