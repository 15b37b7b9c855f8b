/*
 * Lets ButterKnife bind PolicyActivity's annotated views and click handlers by handing the target,
 * finder and source to a PolicyActivityBinding.
 */
package com.dalmevex.photopencilpro.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PolicyActivityBinding;

public final class PolicyActivity_ViewBinder implements ViewBinder<PolicyActivity> {
  @Override
  public Unbinder bind(Finder finder, PolicyActivity target, Object source) {
    return new PolicyActivityBinding<>(target, finder, source);
  }
}
