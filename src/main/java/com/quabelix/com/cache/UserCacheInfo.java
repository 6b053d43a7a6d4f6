package com.quabelix.com.cache;

import com.google.gson.Gson;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "UserCacheInfo")
public class UserCacheInfo {
  /**
   * Assigned by the database on insert; objects built by parse keep 0 unless the JSON supplies an
   * id.
   */
  @DatabaseField(generatedId = true)
  private int id;

  @DatabaseField(index = true)
  private String userId;

  @DatabaseField
  private String nickName;

  @DatabaseField
  private String avatarUrl;

  @DatabaseField
  private String remarkName;

  /**
   * The column is declared non-null, and because the field is a primitive it defaults to 0 when
   * the JSON omits it.
   */
  @DatabaseField(canBeNull = false)
  private long expiredDate;

  /**
   * A new Gson instance is created on each call; malformed JSON throws JsonSyntaxException instead
   * of returning a partial object.
   */
  public static UserCacheInfo parse(String jsonStr) {
    return new Gson().fromJson(jsonStr, UserCacheInfo.class);
  }

  public String getAvatarUrl() {
    return avatarUrl;
  }

  public long getExpiredDate() {
    return expiredDate;
  }

  public int getId() {
    return id;
  }

  public String getNickName() {
    return nickName;
  }

  public String getRemarkName() {
    return remarkName;
  }

  public String getUserId() {
    return userId;
  }

  public void setAvatarUrl(String avatarUrl) {
    this.avatarUrl = avatarUrl;
  }

  public void setExpiredDate(long expiredDate) {
    this.expiredDate = expiredDate;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setNickName(String nickName) {
    this.nickName = nickName;
  }

  public void setRemarkName(String remarkName) {
    this.remarkName = remarkName;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  @Override
  public String toString() {
    return "UserCacheInfo{" +
        "id=" + id +
        ", userId=\'" + userId + '\'' +
        ", nickName=\'" + nickName + '\'' +
        ", avatarUrl=\'" + avatarUrl + '\'' +
        ", remarkName=\'" + remarkName + '\'' +
        ", expiredDate=" + expiredDate +
        '}';
  }
}
