/*
 * Fixed message texts and a response key, exposed as public static final strings so callers read
 * them without creating an instance.
 */
package com.altenor.checkndial;

public class ConstantValues {
    //========================================MESSAGES===========================================
        public static final String FORGETPASSWORD="Forgot Password";
        public static final String VERIFY_FORGOTOTP="";
        public static final String No_INTERNET="No Internet Access.";
        public static final String TAG_RESPONSE="ErrorMessage";
}
