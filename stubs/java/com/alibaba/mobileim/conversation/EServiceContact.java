// Stand-in for the Baichuan IM customer-service contact, not the real library.
package com.alibaba.mobileim.conversation;

public class EServiceContact {
  public final String userId;
  public final int groupId;

  public EServiceContact(String userId, int groupId) {
    this.userId = userId;
    this.groupId = groupId;
  }
}
