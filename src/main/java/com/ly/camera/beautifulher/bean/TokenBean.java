/*
 * Mutable holder with public fields that callers read and write directly: the token, the user's
 * ids, VIP state and profile. VIP start time is a long, while the claim and end times are strings.
 */
package com.ly.camera.beautifulher.bean;

/**
 * The signed-in user as the token, login and binding calls answer it.
 * isVip: 0 none, 3 expired, other values VIP; loginStatus: 1 signed in with a phone, 0 device only.
 */
public class TokenBean {
    public String token;
    public String jiguangId;
    public String phone;
    public int isVip;
    public long firstOpenVipTimeStamp;
    public String wxOpenid;
    public int loginStatus;
    public String claimVipTime;
    public String vipEndTime;
    public String nickname;
    public String headPicture;

    /**
     * A plain getter over the isVip field; the codes it returns are the ones described above.
     */
    public int isVip() {
        return isVip;
    }
}
