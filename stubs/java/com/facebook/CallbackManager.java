// Stand-in for Facebook Login (a sign-in service that cannot be reached here): the callback
// manager the login callback is registered with; the stand-in's login answers it directly.
package com.facebook;

public interface CallbackManager {

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
            };
        }
    }
}
