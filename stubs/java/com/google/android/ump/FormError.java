// Stand-in for the consent SDK's form error (the ad service is not rebuilt).
package com.google.android.ump;

public class FormError {
}
