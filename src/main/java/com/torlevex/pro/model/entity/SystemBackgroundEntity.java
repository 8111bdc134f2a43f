/*
 * Describes a card background entry with an id, a card_background_id and the card fields that go
 * with it: person, company, title, contact details, url and QR code, plus integer vip and display
 * values. Unlike ShareCardEntity, no field has an initializer, so strings start as null and the
 * ints and the float start at zero until a setter runs.
 */
package com.torlevex.pro.model.entity;

public class SystemBackgroundEntity {
    /**
     * id and card_background_id are separate ints; nothing in this class ties one to the other, so
     * a caller has to pick the one its lookup expects.
     */
    private int id;
    private int card_background_id;
    private String name;
    private String enterprise_name;

    private String head_portrait;
    private float star;
    private String enterprise_title;
    /**
     * A String, as in ShareCardEntity, so the value copies across between the two without
     * conversion.
     */
    private String title_id;
    private String description;
    private int vip;
    private int display;

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    /**
     * These fields sit after the display accessors, but placement inside the class body changes
     * nothing: they are ordinary instance fields like the ones declared above.
     */
    private String mobile;
    private String email;
    private String url;
    private String qrCode;

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public float getStar() {
        return star;
    }

    public void setStar(float star) {
        this.star = star;
    }

    public String getEnterprise_title() {
        return enterprise_title;
    }

    public void setEnterprise_title(String enterprise_title) {
        this.enterprise_title = enterprise_title;
    }

    public String getTitle_id() {
        return title_id;
    }

    public void setTitle_id(String title_id) {
        this.title_id = title_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getCard_background_id() {
        return card_background_id;
    }

    public void setCard_background_id(int card_background_id) {
        this.card_background_id = card_background_id;
    }
}
