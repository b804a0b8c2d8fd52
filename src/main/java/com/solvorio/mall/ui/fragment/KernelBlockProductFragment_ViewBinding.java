/*
 * Binds a KernelBlockProductFragment's view fields to views found under a given root view, and
 * clears them again when unbind runs. The constructor looks up each id with
 * Utils.findRequiredViewAsType, which fails at once if a view is missing or has another type.
 * unbind nulls the same eight fields and may run only once per binding.
 */
package com.solvorio.mall.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvorio.mall.R;
import com.solvorio.mall.ui.view.BackTileView;
import com.solvorio.mall.ui.view.refreshview.CustomRefreshView;

public class KernelBlockProductFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment, held until unbind; null marks a binding that has already been cleared.
   */
  private KernelBlockProductFragment target;

  @UiThread
  public KernelBlockProductFragment_ViewBinding(KernelBlockProductFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", CustomRefreshView.class);
    target.textViewFilterAll = Utils.findRequiredViewAsType(source, R.id.textViewFilterAll, "field 'textViewFilterAll'", TextView.class);
    target.textViewFilterPeople = Utils.findRequiredViewAsType(source, R.id.textViewFilterPeople, "field 'textViewFilterPeople'", TextView.class);
    target.textViewFilterSale = Utils.findRequiredViewAsType(source, R.id.textViewFilterSale, "field 'textViewFilterSale'", TextView.class);
    target.lineFilterPrice = Utils.findRequiredViewAsType(source, R.id.lineFilterPrice, "field 'lineFilterPrice'", LinearLayout.class);
    target.textViewFilterPrice = Utils.findRequiredViewAsType(source, R.id.textViewFilterPrice, "field 'textViewFilterPrice'", TextView.class);
    target.textViewFilterMore = Utils.findRequiredViewAsType(source, R.id.textViewFilterMore, "field 'textViewFilterMore'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", BackTileView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KernelBlockProductFragment target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding keeps no link to the
    // fragment afterwards.
    this.target = null;

    target.recyclerView = null;
    target.textViewFilterAll = null;
    target.textViewFilterPeople = null;
    target.textViewFilterSale = null;
    target.lineFilterPrice = null;
    target.textViewFilterPrice = null;
    target.textViewFilterMore = null;
    target.titleView = null;
  }
}
