/*
 * Holds the user as returned by both login calls and getUserInfo, so one type serves sign-in and
 * profile refresh. Only type is an int; every other field, score and money included, is a string.
 * province, city and area share their names with the fields SelfDataTool.modifyAddress sends.
 */
package com.cybebex.meishuang.module.self.model;

import com.cybebex.meishuang.base.BaseResponse;

/** The user (login, register and user-info answers). type 1: not a VIP. sex "1" male, "2" female. */
public class RegisterResult extends BaseResponse {
  private String uid;
  private String token;
  private String phone;
  private String nick;
  private String head;
  private String sex;
  private int type;
  private String score;
  private String money;
  private String province;
  private String city;
  private String area;

  public String getUid() { return uid; }
  public String getToken() { return token; }
  public String getPhone() { return phone; }
  public String getNick() { return nick; }
  public String getHead() { return head; }
  public String getSex() { return sex; }
  public int getType() { return type; }
  public String getScore() { return score; }
  public String getMoney() { return money; }
  public String getProvince() { return province; }
  public String getCity() { return city; }
  public String getArea() { return area; }
}
