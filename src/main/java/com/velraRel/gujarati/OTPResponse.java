/*
 * Holds the code-check reply's status and token, each exposed only through a getter.
 */
package com.velraRel.gujarati;

/**
 * Reply of otp: status "success" and the user's token for the right code.
 */
public final class OTPResponse {

    private String status;

    private String token;

    public String getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }
}
