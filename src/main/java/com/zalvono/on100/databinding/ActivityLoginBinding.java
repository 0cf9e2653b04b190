/*
 * Binds the login screen layout. Each view with an id is a final field set once by the
 * constructor, and mActivity holds the LoginActivity that the layout's expressions call. A
 * concrete subclass supplies setActivity, and the static inflate and bind methods build or attach
 * the binding for activity_login.
 */
package com.zalvono.on100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvono.on100.LoginActivity;

/**
 * Holds the views of the activity_login layout plus the LoginActivity variable.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout RelMBody;

  @NonNull
  public final RelativeLayout RelMBodyNotice;

  @NonNull
  public final RelativeLayout RelMBottomBar;

  @NonNull
  public final RelativeLayout RelMLogin;

  @NonNull
  public final RelativeLayout RelMTopBar;

  /**
   * The top and bottom bars are typed as plain View, so views inside them are found with
   * findViewById, as StudyActivity does with its own top bar.
   */
  @NonNull
  public final View appBottmBar;

  @NonNull
  public final View appTopBar;

  @NonNull
  public final CheckBox autoLogin;

  /**
   * Id and password fields; the binding only exposes them and checks nothing.
   */
  @NonNull
  public final EditText edtLID;

  @NonNull
  public final EditText edtLPass;

  @NonNull
  public final TextView tvLJoin;

  @NonNull
  public final TextView tvLLogin;

  @Bindable
  protected LoginActivity mActivity;

  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout RelMBody, RelativeLayout RelMBodyNotice, RelativeLayout RelMBottomBar,
      RelativeLayout RelMLogin, RelativeLayout RelMTopBar, View appBottmBar, View appTopBar,
      CheckBox autoLogin, EditText edtLID, EditText edtLPass, TextView tvLJoin, TextView tvLLogin) {
    // _localFieldCount is the number of observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.RelMBody = RelMBody;
    this.RelMBodyNotice = RelMBodyNotice;
    this.RelMBottomBar = RelMBottomBar;
    this.RelMLogin = RelMLogin;
    this.RelMTopBar = RelMTopBar;
    this.appBottmBar = appBottmBar;
    this.appTopBar = appTopBar;
    this.autoLogin = autoLogin;
    this.edtLID = edtLID;
    this.edtLPass = edtLPass;
    this.tvLJoin = tvLJoin;
    this.tvLLogin = tvLLogin;
  }

  /**
   * Implemented by the concrete binding, which stores the activity and schedules a rebind.
   */
  public abstract void setActivity(@Nullable LoginActivity Activity);

  @Nullable
  public LoginActivity getActivity() {
    return mActivity;
  }

  /**
   * Uses the default component. When attachToRoot is true, the inflated root is added to root.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, com.zalvono.on100.R.layout.activity_login, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is not attached and gets no layout params from a
   * parent.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, com.zalvono.on100.R.layout.activity_login, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_login; the cast assumes that layout.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument replaces the default that the one-argument bind uses.
   */
  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginBinding)bind(component, view, com.zalvono.on100.R.layout.activity_login);
  }
}
