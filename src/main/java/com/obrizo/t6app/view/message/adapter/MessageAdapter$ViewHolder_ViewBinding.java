/*
 * Connects the six views of a message group row to the fields of MessageAdapter.ViewHolder, and
 * clears them again in unbind. Each lookup takes the row's root view, a resource id and the
 * field's class. It fails for a missing or wrongly typed view rather than leaving the field null.
 */
package com.obrizo.t6app.view.message.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrizo.t6app.R;

public class MessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageAdapter.ViewHolder target;

  @UiThread
  public MessageAdapter$ViewHolder_ViewBinding(MessageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemMessageLl = Utils.findRequiredViewAsType(source, R.id.item_message_ll, "field 'itemMessageLl'", LinearLayout.class);
    target.itemMessageImg = Utils.findRequiredViewAsType(source, R.id.item_message_img, "field 'itemMessageImg'", ImageView.class);
    target.itemMessageTitle = Utils.findRequiredViewAsType(source, R.id.item_message_title, "field 'itemMessageTitle'", TextView.class);
    target.itemMessageContent = Utils.findRequiredViewAsType(source, R.id.item_message_content, "field 'itemMessageContent'", TextView.class);
    // The card view field is declared as a LinearLayout, so the layout must use that class or a
    // subclass under this id, or the type check fails.
    target.itemMessageCardView = Utils.findRequiredViewAsType(source, R.id.item_message_CardView, "field 'itemMessageCardView'", LinearLayout.class);
    target.itemMessageUnRead = Utils.findRequiredViewAsType(source, R.id.item_message_unRead, "field 'itemMessageUnRead'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.ViewHolder target = this.target;
    // Clearing target first means a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the two lists of fields must be kept
    // matching.
    target.itemMessageLl = null;
    target.itemMessageImg = null;
    target.itemMessageTitle = null;
    target.itemMessageContent = null;
    target.itemMessageCardView = null;
    target.itemMessageUnRead = null;
  }
}
