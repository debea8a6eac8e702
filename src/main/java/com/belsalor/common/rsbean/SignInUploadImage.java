/*
 * Result of a sign-in image upload, carrying only the id of the stored file.
 */
package com.belsalor.common.rsbean;

public class SignInUploadImage {

    public String fileId;

    @Override
    public String toString() {
        return "SignInUploadImage{" +
                "fileId='" + fileId + '\'' +
                '}';
    }
}
