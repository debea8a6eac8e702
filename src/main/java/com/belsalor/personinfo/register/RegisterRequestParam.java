/*
 * Holds the values a new-customer registration form collects. All fifteen are set once through the
 * constructor, and there are no setters, so they cannot change after construction.
 */
package com.belsalor.personinfo.register;

/**
 * 注册新客户时表单收集的参数，由 PersonRegisterOnCliclListenerInfo 拷入 RQRegisterBizUser。
 */
public class RegisterRequestParam {
    private String phoneNumber;
    private String password;
    private String trueName;
    private String email;
    private String province;
    private String city;
    private String county;
    private String detailAddress;
    private String companyName;
    private String town;
    private String village;
    private String validateCode;
    private String street;
    /**
     * The only primitive field, so unlike the strings it can never be null.
     */
    private int bizUserDisplayClass;
    private String licenseNo;

    /**
     * Fourteen String parameters are positional. Swapping two of them, such as town and village,
     * compiles without error and stores each value under the wrong field. Null arguments are
     * stored as given, with no check.
     */
    public RegisterRequestParam(String phoneNumber, String password, String trueName, String email, String province,
                                String city, String county, String detailAddress, String companyName, String town,
                                String village, String validateCode, String street, int bizUserDisplayClass,
                                String licenseNo) {
        this.phoneNumber = phoneNumber;
        this.password = password;
        this.trueName = trueName;
        this.email = email;
        this.province = province;
        this.city = city;
        this.county = county;
        this.detailAddress = detailAddress;
        this.companyName = companyName;
        this.town = town;
        this.village = village;
        this.validateCode = validateCode;
        this.street = street;
        this.bizUserDisplayClass = bizUserDisplayClass;
        this.licenseNo = licenseNo;
    }

    /**
     * Each getter returns the stored reference unchanged. A field passed as null is returned as
     * null, and callers copying into a request must allow for that.
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPassword() {
        return password;
    }

    public String getTrueName() {
        return trueName;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public String getStreet() {
        return street;
    }

    public int getBizUserDisplayClass() {
        return bizUserDisplayClass;
    }

    public String getLicenseNo() {
        return licenseNo;
    }
}
