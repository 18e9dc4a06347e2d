// Stand-in for the Huvle ad SDK (com.byappsoft.huvleadlib; not served). Only the members the app uses.
package com.byappsoft.huvleadlib;

public class ResultCode {
    private final String message;

    public ResultCode(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
