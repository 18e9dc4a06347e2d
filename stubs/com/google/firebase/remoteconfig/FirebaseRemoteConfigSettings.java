// Stand-in for Firebase Remote Config's settings (not served). Holds nothing: the stand-in
// FirebaseRemoteConfig never fetches. Only the members the app calls.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    public static class Builder {
        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
