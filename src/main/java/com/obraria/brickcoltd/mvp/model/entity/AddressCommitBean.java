/*
 * Eight plain String fields, each with a getter and a setter, plus clearBean to blank them all at
 * once. Nothing is checked or converted on the way in or out.
 */
package com.obraria.brickcoltd.mvp.model.entity;

/**
 * The values of one tab (zone "86" or "82") of the old address add/edit form, kept while the user
 * switches tabs; used by AddressAddActivity and AddressEditActivity. Not a server reply.
 */
public class AddressCommitBean {

    /**
     * A new instance starts with every field null. After clearBean every field is the empty
     * string, so a null check tells a never-filled tab apart from a cleared one.
     */
    private String useName;
    private String phone;
    private String phoneZone;
    private String address;
    private String addressDetail;
    private String addressDetailHint;
    private String identify;
    private String tipHint;

    /**
     * Sets all eight fields to "" instead of null, so every getter returns "" after a clear. A
     * field added to the class must also be reset here, or its old value survives the clear.
     */
    public void clearBean() {
        useName = "";
        phone = "";
        phoneZone = "";
        address = "";
        addressDetail = "";
        addressDetailHint = "";
        identify = "";
        tipHint = "";
    }

    public String getUseName() {
        return useName;
    }

    public void setUseName(String useName) {
        this.useName = useName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoneZone() {
        return phoneZone;
    }

    public void setPhoneZone(String phoneZone) {
        this.phoneZone = phoneZone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getAddressDetailHint() {
        return addressDetailHint;
    }

    public void setAddressDetailHint(String addressDetailHint) {
        this.addressDetailHint = addressDetailHint;
    }

    public String getIdentify() {
        return identify;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }

    public String getTipHint() {
        return tipHint;
    }

    public void setTipHint(String tipHint) {
        this.tipHint = tipHint;
    }
}
