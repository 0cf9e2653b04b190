/*
 * Declares the typed view holder for the activity_board layout: one final field for each view the
 * binding captures, plus the BoardActivity variable that click handlers are bound to. The static
 * inflate and bind methods build an instance either by inflating the layout or from an already
 * inflated root, and hand the work to ViewDataBinding. The concrete subclass implements
 * setActivity and attaches the listeners.
 */
package com.zalvono.on100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvono.on100.BoardActivity;
import com.zalvono.on100.R;

/**
 * Each view field is set once in the constructor and never reassigned, so it always refers to the
 * same view of one inflated layout.
 */
public abstract class ActivityBoardBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout RelBoard;

  @NonNull
  public final RelativeLayout RelBoardBody;

  @NonNull
  public final RelativeLayout RelContent;

  @NonNull
  public final ConstraintLayout RelMAdsBar;

  @NonNull
  public final RelativeLayout RelMBody;

  @NonNull
  public final RelativeLayout RelMTopBar;

  /**
   * appAdsBar and appTopBar are typed only as View, so callers must cast them or use plain View
   * methods to reach their content.
   */
  @NonNull
  public final View appAdsBar;

  @NonNull
  public final View appTopBar;

  @NonNull
  public final EditText edContent;

  @NonNull
  public final EditText edTitle;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ScrollView scrlview;

  @NonNull
  public final Spinner spType;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWriter;

  @NonNull
  public final View vwClose;

  /**
   * Holds the last activity passed to setActivity; it is null until then, and getActivity returns
   * it as it stands.
   */
  @Bindable
  protected BoardActivity mActivity;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the views arrive in
   * parameter order and are stored unchanged.
   */
  protected ActivityBoardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout RelBoard, RelativeLayout RelBoardBody, RelativeLayout RelContent,
      ConstraintLayout RelMAdsBar, RelativeLayout RelMBody, RelativeLayout RelMTopBar,
      View appAdsBar, View appTopBar, EditText edContent, EditText edTitle, ImageView ivImage,
      ScrollView scrlview, Spinner spType, TextView tvCancel, TextView tvContent, TextView tvSave,
      TextView tvTitle, TextView tvWriter, View vwClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.RelBoard = RelBoard;
    this.RelBoardBody = RelBoardBody;
    this.RelContent = RelContent;
    this.RelMAdsBar = RelMAdsBar;
    this.RelMBody = RelMBody;
    this.RelMTopBar = RelMTopBar;
    this.appAdsBar = appAdsBar;
    this.appTopBar = appTopBar;
    this.edContent = edContent;
    this.edTitle = edTitle;
    this.ivImage = ivImage;
    this.scrlview = scrlview;
    this.spType = spType;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
    this.tvWriter = tvWriter;
    this.vwClose = vwClose;
  }

  public abstract void setActivity(@Nullable BoardActivity Activity);

  @Nullable
  public BoardActivity getActivity() {
    return mActivity;
  }

  /**
   * With attachToRoot false, the root only supplies layout parameters, and the returned binding's
   * root view is not added to it.
   */
  @NonNull
  public static ActivityBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBoardBinding>inflateInternal(inflater, R.layout.activity_board, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root view gets no layout parameters from a
   * parent until it is added somewhere.
   */
  @NonNull
  public static ActivityBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBoardBinding>inflateInternal(inflater, R.layout.activity_board, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_board, using the default binding component.
   */
  public static ActivityBoardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBoardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBoardBinding)bind(component, view, R.layout.activity_board);
  }
}
