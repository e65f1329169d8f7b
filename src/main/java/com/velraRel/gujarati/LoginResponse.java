/*
 * Holds the login reply's status and message. SubmitEmailCallback opens OTPActivity without
 * reading either field.
 */
package com.velraRel.gujarati;

/**
 * Reply of login, which sends a verification code for the e-mail.
 */
public final class LoginResponse {

    private String status;

    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
