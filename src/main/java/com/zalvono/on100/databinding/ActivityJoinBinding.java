/*
 * Holds typed references to the views of the activity_join layout that have ids, plus a bindable
 * JoinActivity variable, and offers static inflate and bind factories for that layout. Each
 * factory supplies the layout resource and lets ViewDataBinding produce the concrete binding;
 * ActivityJoinBindingImpl below fills the view fields through the protected constructor and
 * implements setActivity. Callers get a binding from one factory, use the view fields directly and
 * pass a JoinActivity to setActivity so its click handlers get attached.
 */
package com.zalvono.on100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvono.on100.JoinActivity;

public abstract class ActivityJoinBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ImgHelpNickname;

  @NonNull
  public final ImageView ImgHelpPass;

  @NonNull
  public final View ImgHelpRePass;

  @NonNull
  public final LinearLayout LinJoinbody;

  @NonNull
  public final RelativeLayout RelJoinbodyRaw;

  @NonNull
  public final RelativeLayout RelMBody;

  @NonNull
  public final RelativeLayout RelMBodyContent;

  @NonNull
  public final RelativeLayout RelMBodyNotice;

  @NonNull
  public final RelativeLayout RelMBottomBar;

  @NonNull
  public final RelativeLayout RelMTopBar;

  @NonNull
  public final View appBottmBar;

  @NonNull
  public final View appTopBar;

  @NonNull
  public final CheckBox chkAccept;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtNickname;

  @NonNull
  public final EditText edtPass;

  @NonNull
  public final EditText edtRePass;

  @NonNull
  public final TextView tvJoinMember;

  @NonNull
  public final TextView tvRaw;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserLogin;

  @Bindable
  protected JoinActivity mActivity;

  /**
   * Stores each view exactly as the subclass passes it, by parameter order; the subclass pulls
   * them from its mapped bindings array, so swapping two parameters of the same type would still
   * compile but point a field at the wrong view. _localFieldCount tells ViewDataBinding how many
   * observable fields to track, and the subclass passes 0.
   */
  protected ActivityJoinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ImgHelpNickname, ImageView ImgHelpPass, View ImgHelpRePass,
      LinearLayout LinJoinbody, RelativeLayout RelJoinbodyRaw, RelativeLayout RelMBody,
      RelativeLayout RelMBodyContent, RelativeLayout RelMBodyNotice, RelativeLayout RelMBottomBar,
      RelativeLayout RelMTopBar, View appBottmBar, View appTopBar, CheckBox chkAccept,
      EditText edtEmail, EditText edtNickname, EditText edtPass, EditText edtRePass,
      TextView tvJoinMember, TextView tvRaw, TextView tvTitle, TextView tvUserLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ImgHelpNickname = ImgHelpNickname;
    this.ImgHelpPass = ImgHelpPass;
    this.ImgHelpRePass = ImgHelpRePass;
    this.LinJoinbody = LinJoinbody;
    this.RelJoinbodyRaw = RelJoinbodyRaw;
    this.RelMBody = RelMBody;
    this.RelMBodyContent = RelMBodyContent;
    this.RelMBodyNotice = RelMBodyNotice;
    this.RelMBottomBar = RelMBottomBar;
    this.RelMTopBar = RelMTopBar;
    this.appBottmBar = appBottmBar;
    this.appTopBar = appTopBar;
    this.chkAccept = chkAccept;
    this.edtEmail = edtEmail;
    this.edtNickname = edtNickname;
    this.edtPass = edtPass;
    this.edtRePass = edtRePass;
    this.tvJoinMember = tvJoinMember;
    this.tvRaw = tvRaw;
    this.tvTitle = tvTitle;
    this.tvUserLogin = tvUserLogin;
  }

  /**
   * The subclass stores the activity, marks the binding dirty and schedules a rebind; null is
   * accepted and leaves both the join and login texts without click listeners.
   */
  public abstract void setActivity(@Nullable JoinActivity Activity);

  /**
   * Returns whatever setActivity stored last, or null before the first call.
   */
  @Nullable
  public JoinActivity getActivity() {
    return mActivity;
  }

  /**
   * Inflates activity_join under the optional parent with the default binding component; with
   * attachToRoot true the new views are also added to root.
   */
  @NonNull
  public static ActivityJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The parent-taking overloads end here, passing the layout id so ViewDataBinding can inflate
   * activity_join and return the matching binding.
   */
  @NonNull
  @Deprecated
  public static ActivityJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityJoinBinding>inflateInternal(inflater, com.zalvono.on100.R.layout.activity_join, root, attachToRoot, component);
  }

  /**
   * No parent is given and nothing is attached, so the caller must install the returned root view
   * itself, for example as an activity's content view.
   */
  @NonNull
  public static ActivityJoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the overload above but with an explicit component; the parent is null and attachToRoot
   * is false.
   */
  @NonNull
  @Deprecated
  public static ActivityJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityJoinBinding>inflateInternal(inflater, com.zalvono.on100.R.layout.activity_join, null, false, component);
  }

  /**
   * Wraps a view hierarchy already inflated from activity_join instead of inflating a new one.
   */
  @NonNull
  public static ActivityJoinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityJoinBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from activity_join, since ViewDataBinding picks the
    // binding class by that layout id.
    return (ActivityJoinBinding)bind(component, view, com.zalvono.on100.R.layout.activity_join);
  }
}
