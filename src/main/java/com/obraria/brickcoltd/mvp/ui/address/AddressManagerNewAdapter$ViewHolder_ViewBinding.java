/*
 * Fills the ViewHolder's view fields and later clears them. The constructor finds each field's
 * view by id inside the row and casts it to the field's type. unbind nulls every field once and
 * refuses to run a second time.
 */
package com.obraria.brickcoltd.mvp.ui.address;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraria.brickcoltd.R;

public class AddressManagerNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddressManagerNewAdapter.ViewHolder target;

  public AddressManagerNewAdapter$ViewHolder_ViewBinding(AddressManagerNewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or has the wrong view type, and its
    // message names the quoted field.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivDef = Utils.findRequiredViewAsType(source, R.id.iv_def, "field 'ivDef'", ImageView.class);
    target.llDef = Utils.findRequiredViewAsType(source, R.id.ll_def, "field 'llDef'", LinearLayout.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddressManagerNewAdapter.ViewHolder target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tvAddress = null;
    target.ivDef = null;
    target.llDef = null;
    target.tvEdit = null;
    target.tvDelete = null;
    target.llAll = null;
  }
}
