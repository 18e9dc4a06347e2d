// Stand-in for the ExelBid ad SDK (com.onnuridmc.exelbid; not served). Which views of the app's layout show the native
// ad's parts. Only the members the app calls.
package com.onnuridmc.exelbid.common;

import android.view.View;

public class NativeViewBinder {

    public static class Builder {
        public Builder(View root) {
        }

        public Builder callToActionButtonId(int id) {
            return this;
        }

        public Builder titleTextViewId(int id) {
            return this;
        }

        public Builder textTextViewId(int id) {
            return this;
        }

        public Builder mainImageId(int id) {
            return this;
        }

        public Builder iconImageId(int id) {
            return this;
        }

        public NativeViewBinder build() {
            return new NativeViewBinder();
        }
    }
}
