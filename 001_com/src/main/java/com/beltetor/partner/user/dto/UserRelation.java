/*
 * Wraps a bitmask of follow relations. Bit 0x01 marks following and bit 0x02 marks follower, and
 * each is tested by masking, so a value of 3 means both and 0 means neither.
 */
package com.beltetor.partner.user.dto;

import java.io.Serializable;

/**
 * 用户关注关系
 */

public class UserRelation implements Serializable {
  public static final int OPTIONS_FOLLOWING = 0x01;
  public static final int OPTIONS_FOLLOWER = 0x01 << 1;

  public void setValue(int value) {
      this.value = value;
  }

  /**
   * 类似bitmask的概念，按位表示各种关系
   */
  private int value;

  private UserRelation(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public boolean isFollowing() {
    return (getValue() & OPTIONS_FOLLOWING) == OPTIONS_FOLLOWING;
  }

  public boolean isFollower() {
    return (getValue() & OPTIONS_FOLLOWER) == OPTIONS_FOLLOWER;
  }
}
