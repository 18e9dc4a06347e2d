// Stand-in for the ExelBid ad SDK (com.onnuridmc.exelbid; not served). Only the members the app uses.
package com.onnuridmc.exelbid.common;

public class ExelBidError {
    private final String message;

    public ExelBidError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
