/*
 * Library-restricted holder for one public login flag, false by default.
 */
package app.session;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class LoginState {

    public boolean isLogin;
}
