/*
 * Holds typed references to the views of the activity_main layout that have ids, including a
 * LineChart from the MPAndroidChart library and three ListViews, along with a bindable
 * MainActivity variable. Static inflate and bind factories supply the activity_main resource and
 * let ViewDataBinding produce the concrete subclass, which fills the view fields through the
 * protected constructor and implements setActivity. Callers obtain a binding from one factory,
 * then use the view fields directly and may attach a MainActivity with setActivity.
 */
package com.zalvono.on100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.zalvono.on100.MainActivity;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout LinSelMent;

  @NonNull
  public final RelativeLayout RelDrawingChart;

  @NonNull
  public final RelativeLayout RelMAdsBar;

  @NonNull
  public final RelativeLayout RelMBody;

  @NonNull
  public final RelativeLayout RelMBody1;

  @NonNull
  public final RelativeLayout RelMBodyContent;

  @NonNull
  public final RelativeLayout RelMBodyMenu;

  @NonNull
  public final RelativeLayout RelMBodyNoticeTitle;

  @NonNull
  public final RelativeLayout RelMBottomBar;

  @NonNull
  public final RelativeLayout RelMNew;

  @NonNull
  public final RelativeLayout RelMRankList;

  @NonNull
  public final RelativeLayout RelMRankList1;

  @NonNull
  public final RelativeLayout RelMResultList;

  @NonNull
  public final RelativeLayout RelMTopBar;

  @NonNull
  public final View appAdsBar;

  @NonNull
  public final View appBottmBar;

  @NonNull
  public final View appTopBar;

  @NonNull
  public final ImageView ivGoStudy;

  @NonNull
  public final ImageView ivGoWeb;

  @NonNull
  public final ImageView ivLogin;

  @NonNull
  public final TextView ivNew;

  @NonNull
  public final TextView ivNotice;

  /**
   * Typed as the library's LineChart, so chart data and styling can be applied to it without a
   * cast.
   */
  @NonNull
  public final LineChart linechart;

  /**
   * lvNew, lvNotice and lvRank are plain ListViews; their content depends entirely on adapters set
   * by the caller, since this class binds none.
   */
  @NonNull
  public final ListView lvNew;

  @NonNull
  public final ListView lvNotice;

  @NonNull
  public final ListView lvRank;

  @NonNull
  public final TextView tvMentee;

  @NonNull
  public final TextView tvMentor;

  @NonNull
  public final TextView tvMyScore;

  @NonNull
  public final TextView tvMyTitle;

  @NonNull
  public final TextView tvRank1;

  @NonNull
  public final TextView tvRank2;

  @NonNull
  public final TextView tvRank3;

  @NonNull
  public final TextView tvRank4;

  @Bindable
  protected MainActivity mActivity;

  /**
   * Assigns each view by parameter order; the concrete subclass must pass views in exactly this
   * order, since many parameters share a type and a swap would compile but bind the wrong view.
   * _localFieldCount is forwarded to ViewDataBinding as the number of observable fields it tracks.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout LinSelMent, RelativeLayout RelDrawingChart, RelativeLayout RelMAdsBar,
      RelativeLayout RelMBody, RelativeLayout RelMBody1, RelativeLayout RelMBodyContent,
      RelativeLayout RelMBodyMenu, RelativeLayout RelMBodyNoticeTitle, RelativeLayout RelMBottomBar,
      RelativeLayout RelMNew, RelativeLayout RelMRankList, RelativeLayout RelMRankList1,
      RelativeLayout RelMResultList, RelativeLayout RelMTopBar, View appAdsBar, View appBottmBar,
      View appTopBar, ImageView ivGoStudy, ImageView ivGoWeb, ImageView ivLogin, TextView ivNew,
      TextView ivNotice, LineChart linechart, ListView lvNew, ListView lvNotice, ListView lvRank,
      TextView tvMentee, TextView tvMentor, TextView tvMyScore, TextView tvMyTitle, TextView tvRank1,
      TextView tvRank2, TextView tvRank3, TextView tvRank4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.LinSelMent = LinSelMent;
    this.RelDrawingChart = RelDrawingChart;
    this.RelMAdsBar = RelMAdsBar;
    this.RelMBody = RelMBody;
    this.RelMBody1 = RelMBody1;
    this.RelMBodyContent = RelMBodyContent;
    this.RelMBodyMenu = RelMBodyMenu;
    this.RelMBodyNoticeTitle = RelMBodyNoticeTitle;
    this.RelMBottomBar = RelMBottomBar;
    this.RelMNew = RelMNew;
    this.RelMRankList = RelMRankList;
    this.RelMRankList1 = RelMRankList1;
    this.RelMResultList = RelMResultList;
    this.RelMTopBar = RelMTopBar;
    this.appAdsBar = appAdsBar;
    this.appBottmBar = appBottmBar;
    this.appTopBar = appTopBar;
    this.ivGoStudy = ivGoStudy;
    this.ivGoWeb = ivGoWeb;
    this.ivLogin = ivLogin;
    this.ivNew = ivNew;
    this.ivNotice = ivNotice;
    this.linechart = linechart;
    this.lvNew = lvNew;
    this.lvNotice = lvNotice;
    this.lvRank = lvRank;
    this.tvMentee = tvMentee;
    this.tvMentor = tvMentor;
    this.tvMyScore = tvMyScore;
    this.tvMyTitle = tvMyTitle;
    this.tvRank1 = tvRank1;
    this.tvRank2 = tvRank2;
    this.tvRank3 = tvRank3;
    this.tvRank4 = tvRank4;
  }

  /**
   * The concrete subclass stores the activity in mActivity and schedules a rebind; null is
   * accepted.
   */
  public abstract void setActivity(@Nullable MainActivity Activity);

  /**
   * Returns the last activity stored, or null if none has been set.
   */
  @Nullable
  public MainActivity getActivity() {
    return mActivity;
  }

  /**
   * Inflates activity_main under an optional parent using the default binding component;
   * attachToRoot decides whether the views are added to root.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * End point for the parent-taking overloads; supplies the layout id so ViewDataBinding inflates
   * activity_main and creates its binding.
   */
  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, com.zalvono.on100.R.layout.activity_main, root, attachToRoot, component);
  }

  /**
   * No parent and nothing attached, so the caller installs the returned root view itself, as with
   * setContentView.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Parent-less variant with an explicit component; attachToRoot is fixed to false.
   */
  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, com.zalvono.on100.R.layout.activity_main, null, false, component);
  }

  /**
   * Binds views already inflated from activity_main rather than inflating new ones.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when the view was inflated from activity_main, because ViewDataBinding
   * picks the binding class by that layout id.
   */
  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, com.zalvono.on100.R.layout.activity_main);
  }
}
