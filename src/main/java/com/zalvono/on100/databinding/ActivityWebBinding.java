/*
 * Declares the views and the activity variable of the activity_web layout, plus the static ways to
 * obtain a binding for it. The inflate overloads all end in ViewDataBinding.inflateInternal with
 * R.layout.activity_web. bind casts what ViewDataBinding.bind returns for an existing view.
 * Overloads without a component fall back to DataBindingUtil.getDefaultComponent. Subclasses
 * supply setActivity, which stores mActivity for getActivity to read back.
 */
package com.zalvono.on100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvono.on100.WebActivity;

/**
 * Holds the views of the activity_web layout plus the WebActivity variable.
 */
public abstract class ActivityWebBinding extends ViewDataBinding {
  @NonNull
  public final View appAdsBar;

  @NonNull
  public final View appTopBar;

  @NonNull
  public final ImageView ivCloseWeb;

  @NonNull
  public final WebView webView;

  @Bindable
  protected WebActivity mActivity;

  /**
   * The four views are final and assigned exactly once, from the slots the subclass maps.
   */
  protected ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View appAdsBar, View appTopBar, ImageView ivCloseWeb, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appAdsBar = appAdsBar;
    this.appTopBar = appTopBar;
    this.ivCloseWeb = ivCloseWeb;
    this.webView = webView;
  }

  public abstract void setActivity(@Nullable WebActivity Activity);

  @Nullable
  public WebActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, com.zalvono.on100.R.layout.activity_web, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must place the root in a
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, com.zalvono.on100.R.layout.activity_web, null, false, component);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_web.
    return (ActivityWebBinding)bind(component, view, com.zalvono.on100.R.layout.activity_web);
  }
}
