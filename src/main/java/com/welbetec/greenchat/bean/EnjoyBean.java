package com.welbetec.greenchat.bean;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Metadata;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 礼物
 */
@Metadata(bv = {1, 0, 3}, d1 = {"\0$\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0011\n\u0002\u0010\u000e\n\u0002\b\u0017\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\0 /2\u00020\u0001:\u0001/B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010-\u001a\u00020.R\u001a\u0010\u0003\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\bR\u001a\u0010\t\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\n\u0010\u0006\"\u0004\b\u000b\u0010\bR\u001a\u0010\f\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\r\u0010\u0006\"\u0004\b\u000e\u0010\bR\u001a\u0010\u000f\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0010\u0010\u0006\"\u0004\b\u0011\u0010\bR\u001a\u0010\u0012\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0013\u0010\u0006\"\u0004\b\u0014\u0010\bR\u001c\u0010\u0015\u001a\u0004\u0018\u00010\u0016X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0017\u0010\u0018\"\u0004\b\u0019\u0010\u001aR\u001c\u0010\u001b\u001a\u0004\u0018\u00010\u0016X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001c\u0010\u0018\"\u0004\b\u001d\u0010\u001aR\u001a\u0010\u001e\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001f\u0010\u0006\"\u0004\b \u0010\bR\u001c\u0010!\u001a\u0004\u0018\u00010\u0016X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\"\u0010\u0018\"\u0004\b#\u0010\u001aR\u001c\u0010$\u001a\u0004\u0018\u00010\u0016X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b%\u0010\u0018\"\u0004\b&\u0010\u001aR\u001a\u0010'\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b(\u0010\u0006\"\u0004\b)\u0010\bR\u001a\u0010*\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b+\u0010\u0006\"\u0004\b,\u0010\b\u00a8\u00060"}, d2 = {"Lcom/welbetec/greenchat/bean/EnjoyBean;", "", "()V", "actionCode", "", "getActionCode", "()I", "setActionCode", "(I)V", "buyerMoney", "getBuyerMoney", "setBuyerMoney", "id", "getId", "setId", "minGrade", "getMinGrade", "setMinGrade", "money", "getMoney", "setMoney", "pictureName", "", "getPictureName", "()Ljava/lang/String;", "setPictureName", "(Ljava/lang/String;)V", "pictureUrl", "getPictureUrl", "setPictureUrl", "sellerIncome", "getSellerIncome", "setSellerIncome", "smallPictureUrl", "getSmallPictureUrl", "setSmallPictureUrl", "svgFileUrl", "getSvgFileUrl", "setSvgFileUrl", "totalFee", "getTotalFee", "setTotalFee", "type", "getType", "setType", "toJson", "Lorg/json/JSONObject;", "Companion", "app_release"}, k = 1, mv = {1, 1, 13})
public final class EnjoyBean {
    private int actionCode;
    private int id;
    private int money;
    private String pictureName;
    private String pictureUrl;
    private String smallPictureUrl;
    private int totalFee;
    private int sellerIncome;
    private int buyerMoney;
    private String svgFileUrl;
    private int type;
    private int minGrade;

    @Metadata(bv = {1, 0, 3}, d1 = {"\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\n\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\n\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u000b\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\f\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\r\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u000e"}, d2 = {"Lcom/welbetec/greenchat/bean/EnjoyBean$Companion;", "", "()V", "GIFT_ACTION_CODE", "", "GIFT_BUYER_MONEY", "GIFT_ID", "GIFT_MONEY", "GIFT_PIC_NAME", "GIFT_PIC_SMALL_URL", "GIFT_PIC_URL", "GIFT_SELLER_INCOME", "GIFT_SVGA", "GIFT_TOTAL_FEE", "app_release"}, k = 1, mv = {1, 1, 13})
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final String GIFT_ACTION_CODE = "actionCode";
    public static final String GIFT_ID = "id";
    public static final String GIFT_MONEY = "money";
    public static final String GIFT_PIC_NAME = "picName";
    public static final String GIFT_PIC_URL = "picUrl";
    public static final String GIFT_PIC_SMALL_URL = "picSmallUrl";
    public static final String GIFT_TOTAL_FEE = "totalFee";
    public static final String GIFT_SELLER_INCOME = "sellerIncome";
    public static final String GIFT_BUYER_MONEY = "buyerMoney";
    public static final String GIFT_SVGA = "svga";
    public static final EnjoyBean.Companion Companion = new EnjoyBean.Companion((DefaultConstructorMarker)null);

    public final int getActionCode() {
        return this.actionCode;
    }

    public final void setActionCode(int actionCode) {
        this.actionCode = actionCode;
    }

    public final int getId() {
        return this.id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final int getMoney() {
        return this.money;
    }

    public final void setMoney(int money) {
        this.money = money;
    }

    public final String getPictureName() {
        return this.pictureName;
    }

    public final void setPictureName(String pictureName) {
        this.pictureName = pictureName;
    }

    public final String getPictureUrl() {
        return this.pictureUrl;
    }

    public final void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public final String getSmallPictureUrl() {
        return this.smallPictureUrl;
    }

    public final void setSmallPictureUrl(String smallPictureUrl) {
        this.smallPictureUrl = smallPictureUrl;
    }

    public final int getTotalFee() {
        return this.totalFee;
    }

    public final void setTotalFee(int totalFee) {
        this.totalFee = totalFee;
    }

    public final int getSellerIncome() {
        return this.sellerIncome;
    }

    public final void setSellerIncome(int sellerIncome) {
        this.sellerIncome = sellerIncome;
    }

    public final int getBuyerMoney() {
        return this.buyerMoney;
    }

    public final void setBuyerMoney(int buyerMoney) {
        this.buyerMoney = buyerMoney;
    }

    public final String getSvgFileUrl() {
        return this.svgFileUrl;
    }

    public final void setSvgFileUrl(String svgFileUrl) {
        this.svgFileUrl = svgFileUrl;
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final int getMinGrade() {
        return this.minGrade;
    }

    public final void setMinGrade(int minGrade) {
        this.minGrade = minGrade;
    }

    public final JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("actionCode", this.actionCode);
            jsonObject.put("id", this.id);
            jsonObject.put("money", this.money);
            jsonObject.put("picName", this.pictureName);
            jsonObject.put("picUrl", this.pictureUrl);
            jsonObject.put("picSmallUrl", this.smallPictureUrl);
            jsonObject.put("totalFee", this.totalFee);
            jsonObject.put("sellerIncome", this.sellerIncome);
            jsonObject.put("buyerMoney", this.buyerMoney);
            jsonObject.put("svga", this.svgFileUrl);
            jsonObject.put("pictureName", this.pictureName);
            jsonObject.put("pictureUrl", this.pictureUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
