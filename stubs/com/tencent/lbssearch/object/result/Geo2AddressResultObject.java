// A stand-in for the Tencent LBS search SDK's Geo2AddressResultObject: the address of a point.
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;

public class Geo2AddressResultObject extends BaseObject {

    public ReverseAddressResult result;

    public static class ReverseAddressResult {
        public String address;
        public AddressComponent address_component;
    }

    public static class AddressComponent {
        public String province;
        public String city;
        public String district;
        public String street;
        public String street_number;
    }
}
