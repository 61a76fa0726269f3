// Stand-in for the StartApp SDK's token codec: a bloom token is Base64 text.
package com.startapp.a.a.e;

import android.util.Base64;

public class c_2 {

    // the token's bytes, or null when the text is not Base64
    public byte[] a(String token) {
        try {
            return Base64.decode(token, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
