/*
 * Lazily created singleton whose single check accepts an email string only when it is non-empty
 * and wholly matches Android's built-in email address pattern.
 */
package iCode.utility;

import android.text.TextUtils;

public class ValidationUtility {
    private static ValidationUtility validationUtility = null;

    public static ValidationUtility getInstance() {
        if (validationUtility == null) {
            validationUtility = new ValidationUtility();
        }
        return validationUtility;
    }

    public boolean validateEmail(String emailID) {
        return !(TextUtils.isEmpty(emailID)) && android.util.Patterns.EMAIL_ADDRESS.matcher(emailID).matches();
    }
}
