/*
 * Binds the eleven row views of an address-change list item into an
 * OrderEditAddressListAdapter.ViewHolder and clears them again. The constructor looks up each view
 * by resource id inside the inflated row and assigns it to the matching holder field. unbind nulls
 * those same fields and can run only once per binding.
 */
package com.obraria.brickcoltd.mvp.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraria.brickcoltd.R;

public class OrderEditAddressListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder whose fields were filled, so unbind can clear them; once it is null, the
   * bindings count as cleared.
   */
  private OrderEditAddressListAdapter.ViewHolder target;

  public OrderEditAddressListAdapter$ViewHolder_ViewBinding(
      OrderEditAddressListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required and type-checked, and the quoted field name is used in the error
    // raised when the id is missing from the layout or the view has another type.
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.tvStateName = Utils.findRequiredViewAsType(source, R.id.tv_state_name, "field 'tvStateName'", TextView.class);
    target.tvStateDes = Utils.findRequiredViewAsType(source, R.id.tv_state_des, "field 'tvStateDes'", TextView.class);
    target.llState = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'llState'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOldName = Utils.findRequiredViewAsType(source, R.id.tv_old_name, "field 'tvOldName'", TextView.class);
    target.tvOldAddress = Utils.findRequiredViewAsType(source, R.id.tv_old_address, "field 'tvOldAddress'", TextView.class);
    target.tvNewName = Utils.findRequiredViewAsType(source, R.id.tv_new_name, "field 'tvNewName'", TextView.class);
    target.tvNewAddress = Utils.findRequiredViewAsType(source, R.id.tv_new_address, "field 'tvNewAddress'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderEditAddressListAdapter.ViewHolder target = this.target;
    // A second unbind throws here, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the check above catches any later
    // call.
    this.target = null;

    // Nulling each field releases the holder's references to the row's views.
    target.ivState = null;
    target.tvStateName = null;
    target.tvStateDes = null;
    target.llState = null;
    target.tvPrice = null;
    target.tvOldName = null;
    target.tvOldAddress = null;
    target.tvNewName = null;
    target.tvNewAddress = null;
    target.tvPayType = null;
    target.tvPayTime = null;
  }
}
