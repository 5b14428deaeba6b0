/*
 * Holds the address-list answer: the inherited base fields plus data, one AddressBean per saved
 * address with its id, contact name, phone and address text. AddressBean is Serializable, so a
 * single entry can travel in an Intent or Bundle.
 */
package com.cybebex.meishuang.module.self.model;

import com.cybebex.meishuang.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/** The user's service addresses (MyAddressAct). */
public class AddressListBean extends BaseResponse {
  private List<AddressBean> data;

  public List<AddressBean> getData() { return data; }

  public static class AddressBean implements Serializable {
    private String id;
    private String name;
    private String phone;
    private String address;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getPhone() { return phone; }
    public String getAddress() { return address; }
  }
}
