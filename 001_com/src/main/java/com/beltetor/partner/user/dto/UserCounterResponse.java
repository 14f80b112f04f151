/*
 * Holds a user's counters as nullable boxed fields. LoginHelper converts this object to JSON, adds
 * a cart count of 0 and nests it in the host's user object.
 */
package com.beltetor.partner.user.dto;

import java.io.Serializable;

/**
 * 用户计数器
 */

public class UserCounterResponse implements Serializable {
  private Long userId;
  // 关注人数
  private Long contactCount;
  // 版本号
  private Integer version;

  public Long getUserId() {
    return userId;
  }

  public void setUserId(Long userId) {
    this.userId = userId;
  }

  public Long getContactCount() {
    return contactCount;
  }

  public void setContactCount(Long contactCount) {
    this.contactCount = contactCount;
  }

  public Integer getVersion() {
    return version;
  }

  public void setVersion(Integer version) {
    this.version = version;
  }
}
