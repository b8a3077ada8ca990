// Stand-in for Google sign-in's account (the sign-in service is not rebuilt): the sign-in
// screen hands it back in its result Intent.
package com.google.android.gms.auth.api.signin;

import java.io.Serializable;

public class GoogleSignInAccount implements Serializable {
}
