/*
 * Base binding for activity_view: it passes the component, root and field count to ViewDataBinding
 * and adds no views of its own.
 */
package com.zalvono.on100.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the activity_view layout: a root view only, with no variables.
 */
public abstract class ActivityViewBinding extends ViewDataBinding {

  protected ActivityViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
