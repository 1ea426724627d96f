// Stand-in for Facebook Login (a sign-in service that cannot be reached here): the error type of
// the login callback; the stand-in's login never fails.
package com.facebook;

public class FacebookException extends RuntimeException {
}
