/* Stand-in for Firebase's FirebaseInstanceId: there is no token server here, so no token exists. */
package com.google.firebase.iid;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** Always null: no server has issued a token. */
    public String getToken() {
        return null;
    }
}
