/*
 * Binds the chat room detail layout to typed fields so callers reach its eight child views without
 * looking each one up again. Both inflate overloads end in bind. bind looks up every view by
 * resource id in a fixed order, then either builds the binding through the private constructor or
 * throws with the first id it could not find. Once a binding is built, its root and fields never
 * change, so it stays tied to the one view tree it was made from.
 */
package com.example.myapplicationhuantest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.myapplicationhuantest.R;
import com.hyphenate.chatdemo.common.widget.ArrowItemView;
import com.hyphenate.easeui.widget.EaseTitleBar;

public final class DemoActivityChatChatRoomDetailBinding implements ViewBinding {
  /**
   * Holds the same view that was passed to bind, cast to ConstraintLayout; getRoot returns this
   * instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ArrowItemView itemChatRoomAdmins;

  @NonNull
  public final ArrowItemView itemChatRoomDescription;

  @NonNull
  public final ArrowItemView itemChatRoomId;

  @NonNull
  public final ArrowItemView itemChatRoomMembers;

  @NonNull
  public final ArrowItemView itemChatRoomName;

  @NonNull
  public final ArrowItemView itemChatRoomOwner;

  @NonNull
  public final EaseTitleBar titleBar;

  @NonNull
  public final TextView tvChatRoomRefund;

  private DemoActivityChatChatRoomDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ArrowItemView itemChatRoomAdmins, @NonNull ArrowItemView itemChatRoomDescription,
      @NonNull ArrowItemView itemChatRoomId, @NonNull ArrowItemView itemChatRoomMembers,
      @NonNull ArrowItemView itemChatRoomName, @NonNull ArrowItemView itemChatRoomOwner,
      @NonNull EaseTitleBar titleBar, @NonNull TextView tvChatRoomRefund) {
    this.rootView = rootView;
    this.itemChatRoomAdmins = itemChatRoomAdmins;
    this.itemChatRoomDescription = itemChatRoomDescription;
    this.itemChatRoomId = itemChatRoomId;
    this.itemChatRoomMembers = itemChatRoomMembers;
    this.itemChatRoomName = itemChatRoomName;
    this.itemChatRoomOwner = itemChatRoomOwner;
    this.titleBar = titleBar;
    this.tvChatRoomRefund = tvChatRoomRefund;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DemoActivityChatChatRoomDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemoActivityChatChatRoomDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // Attaching is left to the next step, so when attachToParent is true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.demo_activity_chat_chat_room_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static DemoActivityChatChatRoomDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, id still holds its resource id for the error below.
    int id;
    missingId: {
      id = R.id.item_chat_room_admins;
      // findViewById searches rootView and all its descendants and casts the match to the declared
      // type. A view with this id but another class fails with ClassCastException instead of the
      // error below.
      ArrowItemView itemChatRoomAdmins = rootView.findViewById(id);
      if (itemChatRoomAdmins == null) {
        break missingId;
      }

      id = R.id.item_chat_room_description;
      ArrowItemView itemChatRoomDescription = rootView.findViewById(id);
      if (itemChatRoomDescription == null) {
        break missingId;
      }

      id = R.id.item_chat_room_id;
      ArrowItemView itemChatRoomId = rootView.findViewById(id);
      if (itemChatRoomId == null) {
        break missingId;
      }

      id = R.id.item_chat_room_members;
      ArrowItemView itemChatRoomMembers = rootView.findViewById(id);
      if (itemChatRoomMembers == null) {
        break missingId;
      }

      id = R.id.item_chat_room_name;
      ArrowItemView itemChatRoomName = rootView.findViewById(id);
      if (itemChatRoomName == null) {
        break missingId;
      }

      id = R.id.item_chat_room_owner;
      ArrowItemView itemChatRoomOwner = rootView.findViewById(id);
      if (itemChatRoomOwner == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_chat_room_refund;
      TextView tvChatRoomRefund = rootView.findViewById(id);
      if (tvChatRoomRefund == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; a root of another type
      // passes every lookup above and fails only here.
      return new DemoActivityChatChatRoomDetailBinding((ConstraintLayout) rootView,
          itemChatRoomAdmins, itemChatRoomDescription, itemChatRoomId, itemChatRoomMembers,
          itemChatRoomName, itemChatRoomOwner, titleBar, tvChatRoomRefund);
    }
    // Example: if item_chat_room_owner is absent, the first five lookups succeed and id is left as
    // R.id.item_chat_room_owner. getResourceName then yields a package:type/entry name ending in
    // id/item_chat_room_owner for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
