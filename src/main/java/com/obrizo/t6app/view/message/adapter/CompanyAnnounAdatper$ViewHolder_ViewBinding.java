/*
 * Connects the six views of a company announcement row to the fields of
 * CompanyAnnounAdatper.ViewHolder, and disconnects them again later. The constructor finds each
 * view by resource id under the row's root view and casts it to the field's type. unbind drops the
 * holder and nulls every field, and it works only once.
 */
package com.obrizo.t6app.view.message.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrizo.t6app.R;

public class CompanyAnnounAdatper$ViewHolder_ViewBinding implements Unbinder {
  private CompanyAnnounAdatper.ViewHolder target;

  @UiThread
  public CompanyAnnounAdatper$ViewHolder_ViewBinding(CompanyAnnounAdatper.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // named class. The quoted field name goes into that error message.
    target.companyAllLl = Utils.findRequiredViewAsType(source, R.id.company_all_ll, "field 'companyAllLl'", LinearLayout.class);
    target.companyAnnounTime = Utils.findRequiredViewAsType(source, R.id.company_announ_time, "field 'companyAnnounTime'", TextView.class);
    target.companyAnnounHeard = Utils.findRequiredViewAsType(source, R.id.company_announ_heard, "field 'companyAnnounHeard'", TextView.class);
    target.companyAnnounTitle = Utils.findRequiredViewAsType(source, R.id.company_announ_title, "field 'companyAnnounTitle'", TextView.class);
    target.companyAnnounImg = Utils.findRequiredViewAsType(source, R.id.company_announ_img, "field 'companyAnnounImg'", ImageView.class);
    target.companyAnnounView = Utils.findRequiredViewAsType(source, R.id.company_announ_view, "field 'companyAnnounView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyAnnounAdatper.ViewHolder target = this.target;
    // A second call finds target already null and throws, so a binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the holder no longer keeps the row's views reachable after
    // unbinding.
    target.companyAllLl = null;
    target.companyAnnounTime = null;
    target.companyAnnounHeard = null;
    target.companyAnnounTitle = null;
    target.companyAnnounImg = null;
    target.companyAnnounView = null;
  }
}
