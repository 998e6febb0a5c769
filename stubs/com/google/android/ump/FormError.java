// Plain stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform),
// which is not served here and can not be rebuilt: only the members the app calls. Consent is
// obtained with no form: the info update succeeds and no form is ever required, so the callbacks
// run at once (on the main thread) with no error.
package com.google.android.ump;

public class FormError
{
}
